// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a media stream of the room (this
// device's camera or another member's), with its owner, whether it is our own, and its audio and video switches. No
// camera or call can be had here, so it draws nothing and has no camera settings but those it is given.
package com.bokecc.sskt.base;

import android.hardware.Camera;

import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;
import com.intel.webrtc.base.RemoteScreenStream;
import com.intel.webrtc.base.Stream;
import com.intel.webrtc.conference.RemoteMixedStream;

public class CCStream {
    private Stream stream;
    private String userid;
    private boolean self;
    private boolean hasAudio;
    private boolean hasVideo;
    private boolean improve;
    private Camera.Parameters cameraParameters;
    private CCSurfaceRenderer renderer;

    public Stream getStream() {
        return stream;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public String getStreamId() {
        return stream.getId();
    }

    /** 2: the conference's mixed stream, 3: a shared screen, 1: a member's camera. */
    public int getStreamType() {
        if (stream instanceof RemoteMixedStream) {
            return 2;
        }
        return stream instanceof RemoteScreenStream ? 3 : 1;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public boolean isRemoteIsLocal() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setAttributes(boolean improve) {
        this.improve = improve;
    }

    public void enableAudio() {
        hasAudio = true;
    }

    public void disableAudio() {
        hasAudio = false;
    }

    public void enableVideo() {
        hasVideo = true;
    }

    public void disableVideo() {
        hasVideo = false;
    }

    public Camera.Parameters getCameraParameters() {
        return cameraParameters;
    }

    public void setCameraParameters(Camera.Parameters cameraParameters) {
        this.cameraParameters = cameraParameters;
    }

    public void attach(CCSurfaceRenderer renderer) {
        this.renderer = renderer;
    }

    public void detach(CCSurfaceRenderer renderer) {
        if (this.renderer == renderer) {
            this.renderer = null;
        }
    }
}
