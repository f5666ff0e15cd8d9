// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): a stream another member of
// the conference publishes. No conference server can be had, so none arrives here.
package com.intel.webrtc.base;

import org.webrtc.MediaStream;

import java.util.HashMap;

public class RemoteStream extends Stream {
    protected MediaStream mediaStream;
    protected HashMap<String, String> attributes;

    protected RemoteStream(String id, boolean hasVideo, boolean hasAudio) {
        super(id, hasVideo, hasAudio);
    }

    public void setMediaStream(MediaStream mediaStream) {
        this.mediaStream = mediaStream;
    }

    public HashMap<String, String> getAttributes() {
        return attributes;
    }
}
