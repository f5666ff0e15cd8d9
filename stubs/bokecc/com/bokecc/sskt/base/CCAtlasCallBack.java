// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the result of one call of the
// media client (CCAtlasClient): the value, or an error code and its text.
package com.bokecc.sskt.base;

public interface CCAtlasCallBack<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMsg);
}
