// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the outcome of one request to the
// media service.
package com.bokecc.sskt.base.net;

public interface EasyCallback {
    void onResponse(EasyCall call, EasyResponse response);

    void onFailure(EasyCall call, Throwable throwable);
}
