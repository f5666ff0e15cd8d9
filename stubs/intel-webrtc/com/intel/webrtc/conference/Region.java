// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): where one stream sits in
// the mixed stream's layout (relative to the viewport).
package com.intel.webrtc.conference;

public class Region {
    public final int id;
    public final String streamId;
    public final double left;
    public final double top;
    public final double relativeSize;

    public Region(int id, String streamId, double left, double top, double relativeSize) {
        this.id = id;
        this.streamId = streamId;
        this.left = left;
        this.top = top;
        this.relativeSize = relativeSize;
    }
}
