package com.bokecc.ccsskt.example.mnclass.core.utils;

import android.util.Log;

/**
 * The small-class module's log: i(tag, msg) and e(msg) to the system log; X writes the same to the
 * module's second (file) log, here the system log too.
 */
public class Logger {
    private static final String TAG = "DUIA";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static class X {
        public static void i(String tag, String msg) {
            Logger.i(tag, msg);
        }

        public static void e(String msg) {
            Logger.e(msg);
        }
    }
}
