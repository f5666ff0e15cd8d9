package com.evdanix.library.duia_utils;

import android.content.Context;

/**
 * The preference helper under the name the question bank and some screens import; its members are
 * those of {@link PreferenceUtils}, and getInt/putInt/getString/putString(context, file, key, value)
 * hand on to its file-aware forms.
 */
public class SharedPrefUtils extends PreferenceUtils {

    public static int getInt(Context context, String fileName, String key, int defaultValue) {
        return getIntInFile(context, fileName, key, defaultValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        saveIntInFileSync(context, fileName, key, value);
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        return getStringInFile(context, fileName, key, defaultValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        saveStringInFileSync(context, fileName, key, value);
    }
}
