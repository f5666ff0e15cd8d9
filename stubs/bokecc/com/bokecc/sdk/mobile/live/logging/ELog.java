// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the SDK's log, to Android's log.
package com.bokecc.sdk.mobile.live.logging;

import android.util.Log;

public final class ELog {
    private ELog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
