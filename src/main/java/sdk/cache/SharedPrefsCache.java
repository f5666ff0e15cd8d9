/*
 * Static helpers that read and write long and string values in the private SharedPreferences file
 * ZzxCache, and remove keys by prefix. Every write uses commit, which blocks until the data is
 * stored. The put and get methods catch exceptions, log them through Logger.log with the
 * logEnabled flag, and fall back to false, 0 or an empty string.
 */
package sdk.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import config.SdkConfig;

import java.util.Iterator;

import logging.Logger;

@SuppressLint({"ApplySharedPref"})
public class SharedPrefsCache {
    public static final String LOG_TAG = "com.duiasdk.j.a";
    public static final Boolean logEnabled;

    public SharedPrefsCache() {
    }

    public static void clearByPrefix(Context applicationContext, String prefix) {
        // Unlike the other helpers, this method catches nothing, so a failure reaches the caller.
        SharedPreferences settings = applicationContext.getSharedPreferences("ZzxCache", 0);
        Editor editor = settings.edit();
        Iterator keyIterator = settings.getAll().keySet().iterator();

        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            // An empty prefix matches every key and clears the whole file. All removals are
            // applied by the single commit below.
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }

        editor.commit();
    }

    public static void putLong(Context applicationContext, String key, Long value) {
        try {
            SharedPreferences settings = applicationContext.getSharedPreferences("ZzxCache", 0);
            Editor editor = settings.edit();
            // A null value fails when unboxed to long, and the exception is caught and only
            // logged.
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            Logger.log(LOG_TAG, e.getMessage(), logEnabled);
        }
    }

    public static boolean putString(Context applicationContext, String key, String value) {
        try {
            SharedPreferences settings = applicationContext.getSharedPreferences("ZzxCache", 0);
            Editor editor = settings.edit();
            editor.putString(key, value);
            return editor.commit();
        } catch (Exception e) {
            Logger.log(LOG_TAG, e.getMessage(), logEnabled);
            return false;
        }
    }

    public static Long getLong(Context applicationContext, String key) {
        Long value = 0L;

        try {
            SharedPreferences settings = applicationContext.getSharedPreferences("ZzxCache", 0);
            // Yields 0 when the key is missing. The catch also yields 0 when the stored value is
            // not a long, since getLong throws ClassCastException then.
            value = settings.getLong(key, 0L);
        } catch (Exception e) {
            Logger.log(LOG_TAG, e.getMessage(), logEnabled);
        }

        return value;
    }

    public static String getString(Context applicationContext, String key) {
        String value = "";

        try {
            SharedPreferences settings = applicationContext.getSharedPreferences("ZzxCache", 0);
            // An absent key yields the empty-string default.
            value = settings.getString(key, value);
        } catch (Exception e) {
            Logger.log(LOG_TAG, e.getMessage(), logEnabled);
        }

        return value;
    }

    static {
        // Copied once when the class loads, so later changes to SdkConfig.logEnabled are not seen
        // here.
        logEnabled = SdkConfig.logEnabled;
    }
}
