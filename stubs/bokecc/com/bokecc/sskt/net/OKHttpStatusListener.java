// Stand-in for the CC (bokecc) class SDK (not served; the tree holds part of it): what a request tells its
// caller: the answer's body, or a failure with its code and reason.
package com.bokecc.sskt.net;

public interface OKHttpStatusListener {
    void onSuccessed(String result);

    void onFailed(int code, String reason);
}
