// Stand-in for WebRTC's MediaStream (org.webrtc, not served): a peer's stream and its tracks. No WebRTC engine runs
// here, so no stream and no track is ever made.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<Object> audioTracks = new ArrayList<>();
    public final List<Object> videoTracks = new ArrayList<>();
}
