// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the server's answer to
// an external (push) output request; none arrives here.
package com.intel.webrtc.conference;

public class ExternalOutputAck {
}
