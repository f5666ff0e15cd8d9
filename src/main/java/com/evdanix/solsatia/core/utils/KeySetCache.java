/*
 * Holds a process-wide set of string keys in one lazily created singleton, stored as a HashMap
 * whose value repeats each key. add, remove and contains only look at key presence, so adding a
 * key twice keeps one entry.
 */
package com.evdanix.solsatia.core.utils;

import java.util.HashMap;

public class KeySetCache {
    private HashMap<String, String> entries;

    private KeySetCache() {
        entries = new HashMap<String, String>();
    }

    private static class InstanceHolder {
        private final static KeySetCache INSTANCE = new KeySetCache();

        private static KeySetCache getInstance() {
            return INSTANCE;
        }
    }

    public static final KeySetCache getInstance() {
        return InstanceHolder.getInstance();
    }


    public void add(String key) {
        entries.put(key, key);
    }

    public void remove(String key) {
        entries.remove(key);
    }

    public boolean contains(String key) {
        return entries.containsKey(key);
    }

}
