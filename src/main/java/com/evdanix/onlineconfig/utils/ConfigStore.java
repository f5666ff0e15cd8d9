package com.evdanix.onlineconfig.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named store of the update check's cached answers (version and internal-build info as JSON), kept
 * in the app's SharedPreferences file of that name.
 */
public class ConfigStore {

    private final SharedPreferences preferences;

    private ConfigStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Null when there is no context yet (the application has not started). */
    public static ConfigStore create(Context context, String name) {
        if (context == null) {
            return null;
        }
        return new ConfigStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The stored value, or "" when none is stored. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
