package com.example.duia.olqbank.utils;

import android.content.Context;

import com.example.resources.AppResources;

/**
 * The question bank's theme: its index (0 day, 1 night) kept in the module's settings, and the
 * style the screens set from it. The module ships the app's one style for both.
 */
public class ThemeHelper {
    private static final String KEY = "olqbank_theme";
    private final Context context;

    public ThemeHelper(Context context) {
        this.context = context;
    }

    /** The theme index, 0 (day) when none was chosen. */
    public int getTheme() {
        return (int) SharedPrefsUtil.getLong(context, KEY, 0L);
    }

    public void setTheme(int theme) {
        SharedPrefsUtil.putLong(context, KEY, theme);
    }

    /** The style of the current theme, for Activity.setTheme. */
    public int loadTheme() {
        return AppResources.StyleRes.LorleVia;
    }
}
