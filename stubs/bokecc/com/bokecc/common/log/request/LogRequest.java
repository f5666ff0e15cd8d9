// Stand-in for the CC (bokecc) SDKs' common part (not served; the tree holds part of it): one log upload to
// the CC log service. That service can't be had from here, so each upload fails: the listener (if any) hears
// onRequestFailed on the main thread.
package com.bokecc.common.log.request;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.common.http.listener.RequestListener;

import java.util.HashMap;

public class LogRequest {

    public static final int CODE_NO_SERVICE = -1;

    public LogRequest(String business, String sdkVer, HashMap<String, Object> baseParams,
                      HashMap<String, Object> params, RequestListener listener) {
        this(null, 0, business, sdkVer, baseParams, params, listener);
    }

    public LogRequest(int platform, String business, String sdkVer, HashMap<String, Object> baseParams,
                      HashMap<String, Object> params, RequestListener listener) {
        this(null, platform, business, sdkVer, baseParams, params, listener);
    }

    public LogRequest(String tag, int platform, String business, String sdkVer, HashMap<String, Object> baseParams,
                      HashMap<String, Object> params, final RequestListener listener) {
        if (listener != null) {
            final String what = business;
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onRequestFailed(CODE_NO_SERVICE, "the CC log service is not reachable: " + what));
        }
    }
}
