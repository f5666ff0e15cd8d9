package duia.lorlevia.core.utils;

import android.util.Log;

/** The older core's debug log: messages under the core's tag, or under a tag given. */
public class LogUtils2 {
    private static final String TAG = "DuiaCore";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void printLog(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    /** The log kept in the app's log file (the xlog). */
    public static class FileLogger {
        public static void log(String tag, String message) {
            com.tencent.mars.xlog.Log.i(tag, message);
        }
    }
}
