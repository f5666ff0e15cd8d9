// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): a stream this device
// publishes to the conference.
package com.intel.webrtc.base;

public class LocalStream extends Stream {
    protected LocalStream(String id, boolean hasVideo, boolean hasAudio) {
        super(id, hasVideo, hasAudio);
    }
}
