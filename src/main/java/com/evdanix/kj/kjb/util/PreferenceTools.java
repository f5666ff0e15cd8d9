package com.evdanix.kj.kjb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.kj.kjb.config.KjConfig;
import com.evdanix.tool_core.helper.AppContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The old forum's stored settings (one preferences file): texts by key, and maps of counts kept
 * as JSON under a key (the forums' "today" counts).
 */
public class PreferenceTools {
    static final String NAME = "kjb_preferences";

    private final SharedPreferences preferences;

    public PreferenceTools(Context context) {
        preferences = preferences(context);
    }

    /** The map of counts stored under key, or null when none is. */
    public Map<String, Integer> getMap(String key) {
        String json = preferences.getString(key, null);
        return json == null ? null
                : new Gson().<Map<String, Integer>>fromJson(json, new TypeToken<Map<String, Integer>>() {
                }.getType());
    }

    /** The text stored under key; "" when none is. */
    public static String getLocalSharedValue(String key) {
        Context context = KjConfig.getContext() != null ? KjConfig.getContext() : AppContext.getApplication();
        return preferences(context).getString(key, "");
    }

    public static void setLocalSharedValue(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
