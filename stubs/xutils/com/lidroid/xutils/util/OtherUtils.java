// Stand-in for xUtils 2's OtherUtils (the library is not served).
package com.lidroid.xutils.util;

public class OtherUtils {
    /**
     * Here the platform's certificate checks stay in force: the stand-in server is reached
     * through the trust store made at build time, so nothing is switched off.
     */
    public static void trustAllHttpsURLConnection() {
    }
}
