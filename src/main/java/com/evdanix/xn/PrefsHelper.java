/*
 * Wraps the private SharedPreferences file xnsetting with typed static getters and setters that
 * reopen the file through the application context on every call. Writes use apply, so readers see
 * a new value at once while the disk write happens later, with no error reported.
 */
package com.evdanix.xn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 客服设置的存取（xnsetting）
 */
class PrefsHelper {

    private static final String NAME = "xnsetting";

    private PrefsHelper() {
    }

    private static SharedPreferences sp(Context context) {
        // Going through the application context keeps a passed-in Activity from being tied to the
        // store.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Uses the same store and string type as getString, so a value saved by saveDevId can also be
     * read through getString with the same key.
     */
    static String getDevId(Context context, String key, String def) {
        return getString(context, key, def);
    }

    static void saveDevId(Context context, String key, String value) {
        putString(context, key, value);
    }
}
