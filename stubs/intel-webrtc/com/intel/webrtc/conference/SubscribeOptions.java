// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): how a remote stream is
// subscribed (codec, quality level).
package com.intel.webrtc.conference;

import com.intel.webrtc.base.MediaCodec;

public class SubscribeOptions {
    public enum VideoQualityLevel {
        BEST_SPEED
    }

    private MediaCodec.VideoCodec videoCodec;
    private VideoQualityLevel qualityLevel;

    public void setVideoCodec(MediaCodec.VideoCodec codec) {
        this.videoCodec = codec;
    }

    public void setVideoQualityLevel(VideoQualityLevel level) {
        this.qualityLevel = level;
    }
}
