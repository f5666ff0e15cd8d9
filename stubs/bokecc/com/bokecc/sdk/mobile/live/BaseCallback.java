// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the answer of an SDK call.
package com.bokecc.sdk.mobile.live;

public interface BaseCallback<T> {
    void onSuccess(T result);
}
