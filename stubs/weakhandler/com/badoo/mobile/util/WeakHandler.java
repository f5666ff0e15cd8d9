// Stand-in for badoo's WeakHandler (not served): a Handler on the calling thread's looper.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler {
    private final Handler handler;

    public WeakHandler() {
        handler = new Handler(Looper.myLooper());
    }

    public WeakHandler(Handler.Callback callback) {
        // Queued messages keep the callback strongly reachable here, unlike badoo's weak
        // references.
        handler = new Handler(Looper.myLooper(), callback);
    }

    public final boolean post(Runnable r) {
        return handler.post(r);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
