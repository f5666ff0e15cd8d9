// Stand-in for the CC (bokecc) live SDK (not served): the SDK's HTTP logging level, which the replay player sets.
package com.bokecc.sdk.mobile.live.util;

public class HttpUtil {
    public enum HttpLogLevel {
        NONE, GENERAL, DETAIL
    }

    public static HttpLogLevel LOG_LEVEL = HttpLogLevel.NONE;
}
