// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the client's error.
package com.intel.webrtc.base;

public class WoogeenException extends Exception {
    public WoogeenException(String message) {
        super(message);
    }
}
