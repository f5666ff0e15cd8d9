package com.evdanix.video.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The older video screens' settings (whether to download on a mobile network, the feedback prompt, ...). */
public final class SpUtil {
    private static final String NAME = "video";

    private SpUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
