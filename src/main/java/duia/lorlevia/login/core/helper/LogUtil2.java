/*
 * Writes info-level lines to the xlog logger under one login-module tag; log and logInfo pass
 * straight to info.
 */
package duia.lorlevia.login.core.helper;

import com.tencent.mars.xlog.Log;

/**
 * 登录模块日志, under one tag.
 */
public class LogUtil2 {
    static final String TAG = "login模块";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }
}
