/*
 * Static get and put helpers over one private SharedPreferences file, shared by all callers
 * through the cached prefs field. Getters return the given default when the key is absent. The
 * Sync variants use commit, which writes to disk before returning. The Async variants use apply,
 * which updates memory at once and writes in the background.
 */
package com.evdanix.novicetips;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static String prefName = "duia_prompt_view";
    /**
     * Opened lazily by whichever call comes first. Later calls ignore their Context argument and
     * reuse this instance.
     */
    private static SharedPreferences prefs;

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        // Per SharedPreferences.getBoolean, this throws ClassCastException if the key holds a
        // value of another type.
        return prefs.getBoolean(key, defaultValue);
    }
    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        return prefs.getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        // Returns defaultValue, which may itself be null, when the key is missing.
        return prefs.getString(key, defaultValue);
    }

    public static void putBooleanSync(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        // PromptView uses this variant, so a dismissal is on disk before the call returns; commit
        // blocks the calling thread for the write.
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putBooleanAsync(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        // apply returns before the disk write, but a read right afterwards still sees the new
        // value from memory.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putIntSync(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }

    public static void putIntAsync(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static void putLongSync(Context context, String key, long value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        prefs.edit().putLong(key, value).commit();
    }

    public static void putLongAsync(Context context, String key, long value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        prefs.edit().putLong(key, value).apply();
    }

    public static void putStringSync(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }

    public static void putStringAsync(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).apply();
    }

}
