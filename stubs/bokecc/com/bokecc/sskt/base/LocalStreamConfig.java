// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the settings of this device's
// camera stream (frame rate, camera 0 front / 1 back, resolution 1 for 1280x720, bitrates), made by its builder.
package com.bokecc.sskt.base;

public class LocalStreamConfig {
    public final boolean hasVideo = true;
    public final boolean hasAudio = true;
    public final int fps;
    public final int cameraType;
    public final int resolution;
    public final int videoBitrate;
    public final int audioBitrate;

    private LocalStreamConfig(LocalStreamConfigBuilder builder) {
        this.fps = builder.fps;
        this.cameraType = builder.cameraType;
        this.resolution = builder.resolution;
        this.videoBitrate = builder.videoBitrate;
        this.audioBitrate = builder.audioBitrate;
    }

    public static class LocalStreamConfigBuilder {
        private int fps;
        private int cameraType;
        private int resolution;
        private int videoBitrate;
        private int audioBitrate;

        public LocalStreamConfigBuilder fps(int fps) {
            this.fps = fps;
            return this;
        }

        public LocalStreamConfigBuilder cameraType(int cameraType) {
            this.cameraType = cameraType;
            return this;
        }

        public LocalStreamConfigBuilder resolution(int resolution) {
            this.resolution = resolution;
            return this;
        }

        public LocalStreamConfigBuilder videoBitrate(int videoBitrate) {
            this.videoBitrate = videoBitrate;
            return this;
        }

        public LocalStreamConfig build() {
            return new LocalStreamConfig(this);
        }
    }
}
