/*
 * Reads and writes strings and longs in one private settings file that the question bank shares
 * across its screens.
 */
package com.example.duia.olqbank.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The question bank's own settings file (sync times, the question database version of each sku). */
public final class SharedPrefsUtil {
    /**
     * Every call reads and writes this one file, so keys must be unique across the module.
     */
    private static final String FILE = "olqbank_prefs";

    private SharedPrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory value at once and writes it to disk later, so a get right
        // after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
