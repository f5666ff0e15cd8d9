// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the conference client's
// settings, the ICE (STUN/TURN) servers its peer connections would use.
package com.intel.webrtc.conference;

import org.webrtc.PeerConnection;

import java.util.List;

public class ConferenceClientConfiguration {
    private List<PeerConnection.IceServer> iceServers;

    public void setIceServers(List<PeerConnection.IceServer> iceServers) {
        this.iceServers = iceServers;
    }
}
