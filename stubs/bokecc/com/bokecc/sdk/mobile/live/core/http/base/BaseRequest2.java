// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a request to the CC live
// service. That service can't be had from here, so each request fails: the listener hears
// onRequestFailed on the main thread, and passes it on to the callback.
package com.bokecc.sdk.mobile.live.core.http.base;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.common.http.listener.RequestListener;

import java.util.Map;

public abstract class BaseRequest2<T> {
    public static final int CODE_NO_SERVICE = -1;

    protected final RequestCallback2<T> callback;
    /** The last HTTP status; 0 while no response came. */
    protected int httpCode;
    protected int timeout = 10 * 1000;

    protected BaseRequest2(RequestCallback2<T> callback) {
        this.callback = callback;
    }

    protected void setTimeout(int timeoutMillis) {
        this.timeout = timeoutMillis;
    }

    protected void onGet(String url, Map<String, String> params, final RequestListener listener) {
        final String what = url;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onRequestFailed(CODE_NO_SERVICE, "the live service is not reachable: " + what));
    }

    protected void onPost(String url, Map<String, String> params, RequestListener listener) {
        onGet(url, params, listener);
    }
}
