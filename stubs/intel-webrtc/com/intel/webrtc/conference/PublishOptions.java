// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): how a local stream is
// published (codec, maximum bandwidths).
package com.intel.webrtc.conference;

import com.intel.webrtc.base.MediaCodec;

public class PublishOptions {
    private MediaCodec.VideoCodec videoCodec;
    private int maxVideoBandwidth;
    private int maxAudioBandwidth;

    public void setVideoCodec(MediaCodec.VideoCodec codec) {
        this.videoCodec = codec;
    }

    public void setMaximumVideoBandwidth(int bandwidth) {
        this.maxVideoBandwidth = bandwidth;
    }

    public void setMaximumAudioBandwidth(int bandwidth) {
        this.maxAudioBandwidth = bandwidth;
    }
}
