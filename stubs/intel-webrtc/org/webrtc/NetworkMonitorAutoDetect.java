// Stand-in for WebRTC's NetworkMonitorAutoDetect (org.webrtc, not served): the kinds of network connection it reports.
package org.webrtc;

public class NetworkMonitorAutoDetect {
    public enum ConnectionType {
        CONNECTION_NONE
    }
}
