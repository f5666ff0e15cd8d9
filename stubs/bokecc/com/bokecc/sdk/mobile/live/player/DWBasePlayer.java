// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the player's states.
package com.bokecc.sdk.mobile.live.player;

public class DWBasePlayer {
    public enum State {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSED, BUFFERING, COMPLETED, ERROR
    }
}
