// Stand-in for WebRTC's DataChannel (org.webrtc, not served): a peer connection's data channel and one message of it.
// No WebRTC engine runs here, so no channel opens and no message arrives.
package org.webrtc;

public class DataChannel {
    public static class Buffer {
    }
}
