// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): a media stream of a
// conference and the observers told of its changes.
package com.intel.webrtc.base;

import java.util.ArrayList;
import java.util.List;

public abstract class Stream {
    public interface StreamObserver {
    }

    protected final List<StreamObserver> observers = new ArrayList<>();
    protected final String id;
    protected String name;
    protected final boolean hasVideo;
    protected final boolean hasAudio;

    protected Stream(String id, boolean hasVideo, boolean hasAudio) {
        this.id = id;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public boolean hasAudio() {
        return hasAudio;
    }
}
