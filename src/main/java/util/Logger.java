package util;

import android.util.Log;

/**
 * The liveness SDK's log, off as in a release build.
 */
public class Logger {
    public static boolean enabled = false;

    private Logger() {
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
