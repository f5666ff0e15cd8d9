// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): what a player reports; each event does nothing
// unless overridden.
package com.bokecc.sdk.mobile.live.player;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

public abstract class PlayerEvent {
    public void onPrepared() {
    }

    public void onBufferUpdate(int percent) {
    }

    public void onBufferSpeed(float speed) {
    }

    public void onCompletion() {
    }

    public void onSeekComplete() {
    }

    public void onInfo(int what, int extra) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onError(int errCode, DWLiveException e) {
    }

    public void onPlayStateChange(DWBasePlayer.State state) {
    }
}
