// Stand-in for WebRTC's RendererCommon (org.webrtc, not served): the events a video renderer reports
// (first frame, frame size); no call stream arrives here, so none is reported.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
