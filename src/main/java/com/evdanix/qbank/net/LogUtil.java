/*
 * Writes log text at level 4 through OkHttp's Platform logger, after class loading has first
 * touched the log configuration's initializer.
 */
package com.evdanix.qbank.net;

import okhttp3.internal.platform.Platform;

public final class LogUtil {
    static {
        LogConfig.LogInitializer initializer = LogConfig.LogInitializer.INSTANCE;
    }

    public static void log2(String s) {
        Platform.get().log(4, s, null);
    }
}
