/*
 * Singleton to be installed as the default uncaught exception handler. init remembers the handler
 * it replaces, so uncaughtException can log first and then chain to it.
 */
package com.evdanix.reportcrash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception before handing it on to the handler that was there.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final CrashReporter INSTANCE = new CrashReporter();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The check stops a second init from storing this handler as previous, which would make
        // uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CrashReporter", "uncaught in " + t.getName(), e);
        // With no earlier handler, the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
