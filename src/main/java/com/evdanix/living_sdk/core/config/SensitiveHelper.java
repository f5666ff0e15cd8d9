package com.evdanix.living_sdk.core.config;

import android.content.Context;

import com.sensitive.words.filter.store.SensitiveWords;

/**
 * The live chat's sensitive words: the word list stored under a key (LIVING_OPEN_FREE for open
 * classes, LIVING_CLASS for class lessons), from the sensitive-words store.
 */
public class SensitiveHelper {

    private static SensitiveHelper instance;
    private final SensitiveWords store;

    private SensitiveHelper(Context context) {
        store = SensitiveWords.getInstance(context);
    }

    public static synchronized SensitiveHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SensitiveHelper(context);
        }
        return instance;
    }

    public String getValue(String key) {
        return store.getString(key);
    }
}
