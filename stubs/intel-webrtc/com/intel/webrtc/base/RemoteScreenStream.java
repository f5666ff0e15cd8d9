// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): a screen another member
// of the conference shares. No conference server can be had, so none arrives here.
package com.intel.webrtc.base;

public class RemoteScreenStream extends RemoteStream {
    protected RemoteScreenStream(String id) {
        super(id, true, false);
    }
}
