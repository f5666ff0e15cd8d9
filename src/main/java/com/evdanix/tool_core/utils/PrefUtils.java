package com.evdanix.tool_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.tool_core.helper.AppContext;

/**
 * Editing the app's default preference file in one step: take an editor, change it, apply it.
 */
public class PrefUtils {

    private static final String NAME = "duia_share_config";

    /** An editor of the default file; with clear, every value is removed when it is applied. */
    public static SharedPreferences.Editor getEditor(boolean clear) {
        SharedPreferences.Editor editor = AppContext.getApplication()
                .getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        return clear ? editor.clear() : editor;
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
