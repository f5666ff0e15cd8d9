// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): thread checks.
package com.bokecc.sdk.mobile.live.util;

import android.os.Looper;

public class ThreadUtils {

    /** Throws when not called on the main thread. */
    public static void checkIsOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
