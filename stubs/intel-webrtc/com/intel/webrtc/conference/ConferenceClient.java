// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the conference client,
// told of its peer connections' results. The client and its conference server can't be had; nothing makes one here.
package com.intel.webrtc.conference;

public abstract class ConferenceClient implements ConferencePeerConnectionChannel.ConferencePeerConnectionChannelInterface {
}
