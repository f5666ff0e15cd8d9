// Stand-in for the Megvii (Face++) liveness SDK under its shrunk names (not served; the tree's lv5 files are the program's own): the liveness check, started with a
// business token. Preparing it needs the Face++ service and then the camera, neither of which can
// be had here, so the preparation reports failure (on the main thread) and no check runs.
package com.megvii.livenesslib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    public static final int ERR_NO_SERVICE = -1;

    private final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public void i(String bizToken, g_2 listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onPreDetectFinish(ERR_NO_SERVICE, "the liveness service is not reachable"));
        }
    }
}
