/*
 * Typed getters and putters work directly on the SharedPreferences opened in the constructor. The
 * generic get and put, and the static getData and putData, share read and write. Those two pick
 * the accessor from the runtime class of the default or value: Boolean, Integer, Long or Float,
 * and otherwise the toString form. Every write uses apply, which updates memory at once and writes
 * to disk later, so an immediate read sees the new value.
 */
package com.evdanix.tool_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preference file: typed reads with defaults and writes applied at once. The static
 * getData/putData read and write the app's default file, choosing the type from the value given.
 */
public class SpUtils {

    /**
     * The same file name as PrefUtils uses, so getData, putData and PrefUtils share values.
     */
    private static final String DEFAULT_NAME = "duia_share_config";

    private final SharedPreferences sp;

    public SpUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key yields "", not null.
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** The value under key, of the type of defValue; defValue when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        // The cast is unchecked: the stored type follows defValue, so a key written as one type
        // and read with another type's default makes SharedPreferences throw ClassCastException.
        return (T) read(sp, key, defValue);
    }

    public void put(String key, Object value) {
        write(sp, key, value);
    }

    public static Object getData(Context context, String key, Object defValue) {
        return read(context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE), key, defValue);
    }

    public static void putData(Context context, String key, Object value) {
        write(context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE), key, value);
    }

    private static Object read(SharedPreferences sp, String key, Object defValue) {
        if (defValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Integer) return sp.getInt(key, (Integer) defValue);
        if (defValue instanceof Long) return sp.getLong(key, (Long) defValue);
        if (defValue instanceof Float) return sp.getFloat(key, (Float) defValue);
        // Any other default, such as a Double, reads as a string with the default's toString; a
        // null default reads a string defaulting to null.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    private static void write(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // The same order as read: a Double 1.5 is stored as the string "1.5" and must be read back
        // with a String default.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }
}
