// Stand-in for WebRTC's PeerConnection (org.webrtc, not served): the native peer connection engine, which can't be had
// here. Its states and the calls the Intel conference channel makes; no peer connection is ever made.
package org.webrtc;

public abstract class PeerConnection {
    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public enum SignalingState {
        STABLE
    }

    public enum IceConnectionState {
        CONNECTED, FAILED, CLOSED
    }

    public enum IceGatheringState {
    }

    public abstract boolean addIceCandidate(IceCandidate candidate);

    public abstract void setLocalDescription(SdpObserver observer, SessionDescription sdp);

    public abstract void setRemoteDescription(SdpObserver observer, SessionDescription sdp);

    public abstract SessionDescription getRemoteDescription();
}
