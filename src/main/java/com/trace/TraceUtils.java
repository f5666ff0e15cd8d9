package com.trace;

import android.util.Log;

/** The stack trace of a failure as text, for the log. */
public class TraceUtils {

    public static String getStackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
