/*
 * Reads and writes typed values in named SharedPreferences files through static methods.
 * SharedPreferences instances are kept per file name in a static map, so each file is opened once
 * and every later call reuses that instance. A null or empty file name means the default file. A
 * read takes the key from the requested file when it is present there. If the key is missing and
 * the file is the common or the qbank file, the read falls back to the other file of that pair;
 * otherwise it returns the caller's default. Writes touch only the requested file: the *Sync
 * methods use commit and the *Async methods use apply.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PreferenceUtils {

    /**
     * The file used whenever the file name is null or empty.
     */
    private static String sDefaultPrefsName = "duia_share_config";

    /**
     * The common and qbank files serve as read fallbacks for each other.
     */
    private static String sCommonPrefsName = "duia_share_common";

    private static String sQbankPrefsName = "qbank-setting";

    /**
     * PREFS_CACHE
     */
    private static Map<String, SharedPreferences> sPrefsCache = new HashMap<>();

    /**
     * 获取值
     *
     * @param context         上下文
     * @param fileName        文件名
     * @param key             当前键
     * @param defaultValueone 返回默认的值
     */
    public static boolean getBooleanInFile(Context context, String fileName, String key, boolean defaultValueone) {
        SharedPreferences sp = getPreferences(context, fileName);
        // The contains check separates a stored value from an absent key, so that only absent keys
        // go to the fallback file.
        if (sp.contains(key)) {
            return sp.getBoolean(key, defaultValueone);
        } else if (sCommonPrefsName.equals(fileName) || sQbankPrefsName.equals(fileName)) {
            return getPreferencesMapped(context, fileName).getBoolean(key, defaultValueone);
        } else {
            return defaultValueone;
        }
    }

    /**
     * A null file name routes to the default file.
     */
    public static boolean getBoolean2(Context context, String key, boolean defaultValueone) {
        return getBooleanInFile(context, null, key, defaultValueone);
    }


    public static int getInt2(Context context, String key, int defaultValueone) {
        return getIntInFile(context, null, key, defaultValueone);
    }

    /**
     * 获取值
     *
     * @param context         上下文
     * @param fileName        文件名
     * @param key             当前键
     * @param defaultValueone 返回默认的值
     */
    public static int getIntInFile(Context context, String fileName, String key, int defaultValueone) {
        SharedPreferences sp = getPreferences(context, fileName);
        if (sp.contains(key)) {
            return sp.getInt(key, defaultValueone);
        } else if (sCommonPrefsName.equals(fileName) || sQbankPrefsName.equals(fileName)) {
            return getPreferencesMapped(context, fileName).getInt(key, defaultValueone);
        } else {
            return defaultValueone;
        }
    }

    public static long getLong2(Context context, String key, long defaultValueone) {
        return getLongInFile(context, null, key, defaultValueone);
    }

    /**
     * 获取值
     *
     * @param context         上下文
     * @param fileName        文件名
     * @param key             当前键
     * @param defaultValueone 返回默认的值
     */
    public static long getLongInFile(Context context, String fileName, String key, long defaultValueone) {
        SharedPreferences sp = getPreferences(context, fileName);
        if (sp.contains(key)) {
            return sp.getLong(key, defaultValueone);
        } else if (sCommonPrefsName.equals(fileName) || sQbankPrefsName.equals(fileName)) {
            return getPreferencesMapped(context, fileName).getLong(key, defaultValueone);
        } else {
            return defaultValueone;
        }
    }

    /**
     * 公共文件与题库文件互为后备
     */
    private static SharedPreferences getPreferencesMapped(Context context, String fileName) {
        // The mapping is symmetric: common maps to qbank and qbank maps to common. Any other name
        // maps to itself.
        String mappedFileName = fileName;
        if (sCommonPrefsName.equals(fileName)) {
            mappedFileName = sQbankPrefsName;
        } else if (sQbankPrefsName.equals(fileName)) {
            mappedFileName = sCommonPrefsName;
        }
        SharedPreferences sp;
        // The Context is used only the first time a file is opened; after that the cached instance
        // is returned, whatever Context is passed.
        if (sPrefsCache.containsKey(mappedFileName)) {
            sp = sPrefsCache.get(mappedFileName);
        } else {
            sp = context.getSharedPreferences(mappedFileName, Context.MODE_PRIVATE);
            sPrefsCache.put(mappedFileName, sp);
        }
        return sp;
    }

    private static SharedPreferences getPreferences(Context context, String fileName) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(fileName)) {
            fileName = sDefaultPrefsName;
        }

        SharedPreferences sp;
        if (sPrefsCache.containsKey(fileName)) {
            sp = sPrefsCache.get(fileName);
        } else {
            sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            sPrefsCache.put(fileName, sp);
        }
        return sp;
    }


    public static String getString2(Context context, String key, String defaultValueone) {
        return getStringInFile(context, null, key, defaultValueone);
    }

    /**
     * 获取值
     *
     * @param context         上下文
     * @param fileName        文件名
     * @param key             当前键
     * @param defaultValueone 返回默认的值
     */
    public static String getStringInFile(Context context, String fileName, String key, String
            defaultValueone) {
        SharedPreferences sp = getPreferences(context, fileName);
        if (sp.contains(key)) {
            return sp.getString(key, defaultValueone);
        } else if (sCommonPrefsName.equals(fileName) || sQbankPrefsName.equals(fileName)) {
            return getPreferencesMapped(context, fileName).getString(key, defaultValueone);
        } else {
            return defaultValueone;
        }
    }

    /**
     * 保存字段，此方法保证同步
     */
    public static void saveBooleanInFileSync(Context context, String fileName, String key, boolean bool) {
        SharedPreferences sp = getPreferences(context, fileName);
        Editor mEditor = sp.edit().putBoolean(key, bool);
        // commit writes to disk on the calling thread before it returns; its success flag is
        // discarded.
        mEditor.commit();
    }


    public static void saveBooleanSync(Context context, String key, boolean bool) {
        saveBooleanInFileSync(context, null, key, bool);
    }

    /**
     * 保存字段，此方法不保证同步
     */
    public static void saveBooleanInFileAsync(Context context, String fileName, String key, boolean bool) {
        SharedPreferences sp = getPreferences(context, fileName);
        Editor mEditor = sp.edit().putBoolean(key, bool);
        // apply updates the in-memory values at once and writes to disk in the background.
        mEditor.apply();
    }


    /**
     * 保存share_config 里的字段，此方法不保证同步
     */
    public static void saveBooleanAsync(Context context, String key, boolean bool) {
        saveBooleanInFileAsync(context, null, key, bool);
    }

    public static void saveIntSync(Context context, String key, int bool) {
        saveIntInFileSync(context, null, key, bool);
    }

    /**
     * 保存值到文件，注意：保证同步
     *
     * @param context 上下文
     * @param key     当前键
     * @param bool    值
     */
    public static void saveIntInFileSync(Context context, String fileName, String key, int bool) {
        SharedPreferences sp = getPreferences(context, fileName);
        Editor mEditor = sp.edit().putInt(key, bool);
        mEditor.commit();
    }

    public static void saveIntAsync(Context context, String key, int bool) {
        saveIntInFileAsync(context, null, key, bool);
    }

    /**
     * 保存值到文件，注意：不保证同步
     *
     * @param context 上下文
     * @param key     当前键
     * @param bool    值
     */
    public static void saveIntInFileAsync(Context context, String fileName, String key, int bool) {
        SharedPreferences sp = getPreferences(context, fileName);
        Editor mEditor = sp.edit().putInt(key, bool);
        mEditor.apply();
    }

    public static void saveLongSync(Context context, String key, long bool) {
        saveLongInFileSync(context, null, key, bool);
    }


    /**
     * 保存值到文件，注意：保证同步
     *
     * @param context 上下文
     * @param key     当前键
     * @param bool    值
     */
    public static void saveLongInFileSync(Context context, String fileName, String key, long bool) {
        SharedPreferences sp = getPreferences(context, fileName);
        Editor mEditor = sp.edit().putLong(key, bool);
        mEditor.commit();
    }

    public static void saveLongAsync(Context context, String key, long bool) {
        saveLongInFileAsync(context, null, key, bool);
    }


    /**
     * 保存值到文件，注意：不保证同步
     *
     * @param context 上下文
     * @param key     当前键
     * @param bool    值
     */
    public static void saveLongInFileAsync(Context context, String fileName, String key, long bool) {
        SharedPreferences sp = getPreferences(context, fileName);
        Editor mEditor = sp.edit().putLong(key, bool);
        mEditor.apply();
    }

    public static void saveStringSync(Context context, String key, String value) {
        saveStringInFileSync(context, null, key, value);
    }

    /**
     * 保存值到文件，注意：保证同步
     *
     * @param context 上下文
     * @param key     当前键
     * @param value   值
     */
    public static void saveStringInFileSync(Context context, String fileName, String key, String
            value) {
        SharedPreferences sp = getPreferences(context, fileName);
        Editor mEditor = sp.edit().putString(key, value);
        mEditor.commit();
    }

    public static void saveStringAsync(Context context, String key, String value) {
        saveStringInFileAsync(context, null, key, value);
    }

    /**
     * 保存值到文件，注意：不保证同步
     *
     * @param context 上下文
     * @param key     当前键
     * @param value   值
     */
    public static void saveStringInFileAsync(Context context, String fileName, String key, String
            value) {
        SharedPreferences sp = getPreferences(context, fileName);
        Editor mEditor = sp.edit().putString(key, value);
        mEditor.apply();
    }

    /** Saves a boolean, int or long as such, anything else as its text. */
    public static void put(Context context, String fileName, String key, Object value) {
        // Booleans, Integers and Longs go to the typed synchronous writers. Anything else is
        // stored as text, so a Float 1.5f is saved as "1.5" and null is saved as "null".
        if (value instanceof Boolean) {
            saveBooleanInFileSync(context, fileName, key, (Boolean) value);
        } else if (value instanceof Integer) {
            saveIntInFileSync(context, fileName, key, (Integer) value);
        } else if (value instanceof Long) {
            saveLongInFileSync(context, fileName, key, (Long) value);
        } else {
            saveStringInFileSync(context, fileName, key, String.valueOf(value));
        }
    }
}
