// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the preferred video and
// audio codecs.
package com.intel.webrtc.base;

public class MediaCodec {
    public enum VideoCodec {
        H264, VP8, VP9
    }

    public enum AudioCodec {
    }
}
