/*
 * Wraps one private SharedPreferences file by name. Writes go through apply, so they reach memory
 * at once and disk later, and a read right after a put sees the new value.
 */
package com.bokecc.ccsskt.example.mnclass.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file of the small-class module.
 */
public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
