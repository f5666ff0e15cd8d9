package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.tool_core.helper.AppContext;

/** The app's own small settings (the live class already reminded of, ...), in one preferences file. */
public class SPLGUtils {
    private static final String NAME = "lorlevia_settings";
    private static volatile SPLGUtils instance;
    private final SharedPreferences prefs;

    private SPLGUtils(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPLGUtils getInstance() {
        if (instance == null) {
            synchronized (SPLGUtils.class) {
                if (instance == null) {
                    instance = new SPLGUtils(AppContext.getApplication(), NAME);
                }
            }
        }
        return instance;
    }

    /** The settings kept in another preferences file (e.g. "duia_appinfo", the user and device fields). */
    public static SPLGUtils getInstance(String name) {
        return NAME.equals(name) ? getInstance() : new SPLGUtils(AppContext.getApplication(), name);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
