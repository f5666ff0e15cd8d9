package com.evdanix.qbank.question_bank.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old question bank's small settings (first-practice tips, the titles already sent for help); the older video
 * module's download screen keeps its two (downloads on a mobile network, the feedback prompt) here too.
 */
public final class SpUtil {
    private static final String NAME = "question_bank";

    private SpUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
