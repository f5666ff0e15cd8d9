// Stand-in for xUtils 2's LogUtils under its shrunk name (the library is not served).
package com.lidroid.xutils.util;

public class d_2 {
    /** e(msg, tr). */
    public static void d(String content, Throwable tr) {
        LogUtils.e(content, tr);
    }
}
