// Stand-in for WebRTC's SdpObserver (org.webrtc, not served): told when creating or setting a session description
// succeeds or fails.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
