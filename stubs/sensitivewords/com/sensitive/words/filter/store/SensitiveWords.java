// Stand-in for the sensitive-words store (not served): the word lists come from a service that can't be reached
// here, so no list is stored under any key.
package com.sensitive.words.filter.store;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SensitiveWords {
    private static SensitiveWords instance;
    private final Map<String, String> lists = new HashMap<>();

    public static synchronized SensitiveWords getInstance(Context context) {
        if (instance == null) {
            instance = new SensitiveWords();
        }
        return instance;
    }

    public String getString(String key) {
        return lists.get(key);
    }
}
