// Stand-in for Tencent Mars xlog's Log (not served): writes each line to Android's log (android.util.Log).
package com.tencent.mars.xlog;

public class Log {

    private Log() {
    }

    private static String text(String format, Object... args) {
        if (format == null) {
            return "";
        }
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static void v(String tag, String format, Object... args) {
        android.util.Log.v(tag, text(format, args));
    }

    public static void d(String tag, String format, Object... args) {
        android.util.Log.d(tag, text(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        android.util.Log.i(tag, text(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        android.util.Log.w(tag, text(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        android.util.Log.e(tag, text(format, args));
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        android.util.Log.e(tag, text(format, args), tr);
    }

    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }

    /** Android's log has no buffer of its own to write out. */
    public static void appenderFlush(boolean isSync) {
    }

    /**
     * This stub's appenderClose does nothing, unlike Mars xlog, where appenderClose closes the
     * xlog appender and its log file.
     */
    public static void appenderClose() {
    }
}
