// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the result of a request.
package com.bokecc.sdk.mobile.live.network.http.callback;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String reason);
}
