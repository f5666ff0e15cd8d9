/*
 * Reads and writes booleans and longs in the private SharedPreferences file named by NAME. Each
 * call looks that file up through the given Context, so any Context of the app reaches the same
 * values.
 */
package com.evdanix.duiavideomiddle.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The video module's own settings (SharedPreferences "video_config"). */
public class PreferenceStore {
    private static final String NAME = "video_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background; a read right afterwards already sees the new
        // value in memory.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
