// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): a member of the
// conference; no conference is joined here, so none is reported.
package com.intel.webrtc.conference;

public class User {
}
