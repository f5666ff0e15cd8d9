// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): a peer connection's
// statistics. No peer connection is made here, so none is ever reported.
package com.intel.webrtc.base;

public class ConnectionStats {
}
