// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the result of one
// asynchronous call.
package com.intel.webrtc.base;

public interface ActionCallback<T> {
    void onSuccess(T result);

    void onFailure(WoogeenException e);
}
