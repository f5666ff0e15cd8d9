// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the settings a local
// camera stream is made with (audio, video, size, frame rate, which camera).
package com.intel.webrtc.base;

public class LocalCameraStreamParameters {
    public enum CameraType {
        FRONT, BACK
    }

    final boolean video;
    final boolean audio;
    int width;
    int height;
    int fps;
    CameraType camera = CameraType.FRONT;

    public LocalCameraStreamParameters(boolean video, boolean audio, boolean unused) {
        this.video = video;
        this.audio = audio;
    }

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setCamera(CameraType camera) {
        this.camera = camera;
    }
}
