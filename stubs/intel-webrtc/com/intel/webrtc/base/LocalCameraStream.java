// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the stream of this
// device's camera and microphone. The camera can't be had here: the stream holds its settings and attributes, and
// switching cameras reports failure.
package com.intel.webrtc.base;

import java.util.HashMap;
import java.util.UUID;

public class LocalCameraStream extends LocalStream {
    private final LocalCameraStreamParameters parameters;
    private HashMap<String, String> attributes;

    public LocalCameraStream(LocalCameraStreamParameters parameters) {
        super(UUID.randomUUID().toString(), parameters.video, parameters.audio);
        this.parameters = parameters;
    }

    public void setAttributes(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }

    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    public void switchCamera(ActionCallback<Boolean> callback) {
        callback.onFailure(new WoogeenException("no camera to switch to"));
    }

    public void close() {
    }
}
