package com.evdanix.living_sdk.core.helper;

import android.util.Log;

/**
 * The live module's log: a line with the module's tag, or with the tag given, to the Android log.
 */
public class DuiaLogger {

    private static final String TAG = "DUIA_LIVING";

    public static final DuiaLogger INSTANCE = new DuiaLogger();
    public static final DuiaLogger logger = INSTANCE;
    public static final DuiaLogger TagLogger = INSTANCE;

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
