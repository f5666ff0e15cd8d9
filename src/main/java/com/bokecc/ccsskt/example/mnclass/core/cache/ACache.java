package com.bokecc.ccsskt.example.mnclass.core.cache;

import android.content.Context;

import java.io.File;

/**
 * The small-class module's key/value file cache: the app's cache (tool_core's ACache) under this
 * module's name.
 */
public class ACache {
    private final com.evdanix.tool_core.net.ACache cache;

    private ACache(com.evdanix.tool_core.net.ACache cache) {
        this.cache = cache;
    }

    public static ACache get(Context context) {
        return new ACache(com.evdanix.tool_core.net.ACache.get(context));
    }

    public static ACache get(File dir, long maxSize, int maxCount) {
        return new ACache(com.evdanix.tool_core.net.ACache.get(dir, maxSize, maxCount));
    }

    public void put(String key, String value) {
        cache.put(key, value);
    }

    public void put(String key, String value, int saveTimeSeconds) {
        cache.put(key, value, saveTimeSeconds);
    }

    public String getAsString(String key) {
        return cache.getAsString(key);
    }
}
