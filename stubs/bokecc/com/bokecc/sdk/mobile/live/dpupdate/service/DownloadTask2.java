// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the request for the document page's
// version and files. The CC service can't be had from here, so the request fails: the callback hears
// onFailure on the main thread.
package com.bokecc.sdk.mobile.live.dpupdate.service;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.net.request.callback.RequestCallback2;

public class DownloadTask2<T> {

    public static final int CODE_NO_SERVICE = -1;

    public DownloadTask2(final String appId, final RequestCallback2<T> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(CODE_NO_SERVICE, "the live service is not reachable: dp version of " + appId));
    }
}
