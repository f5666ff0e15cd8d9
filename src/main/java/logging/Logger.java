package logging;

import android.text.TextUtils;
import android.util.Log;

/**
 * The helpers' log: a message goes to Android's log when its caller's switch is on.
 */
public class Logger {

    public static void log(String tag, String message, Boolean enabled) {
        if (Boolean.TRUE.equals(enabled) && message != null) {
            Log.e(tag, message);
        }
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
