// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the result of a request.
package com.bokecc.sdk.mobile.live.net.request.callback;

public abstract class RequestCallback2<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(int errorCode, String message);
}
