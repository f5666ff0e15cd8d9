package duia.living.sdk.core.helper.common;

import com.tencent.mars.xlog.Log;

/** The live module's log: the message, whether it is kept, and where it was written (to xlog). */
public class LoggerHelper {

    public static void e(String msg, String tag, boolean keep, String where) {
        Log.e(msg, tag, keep, where);
    }
}
