// Stand-in for the CC (bokecc) class SDK (not served; the tree holds part of it): wraps a request body so its
// upload reports progress.
package com.bokecc.sskt.net;

import okhttp3.RequestBody;

public class BodyFactory {

    public static RequestBody getBodyWithProgress(RequestBody body, ProgressListener listener) {
        return new ProgressRequestBody(body, listener);
    }
}
