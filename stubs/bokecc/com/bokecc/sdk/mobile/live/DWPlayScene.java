// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): where the document is shown: a
// live room, an online replay or a downloaded replay.
package com.bokecc.sdk.mobile.live;

public enum DWPlayScene {
    LIVE(1), REPLAY(2), LOCAL_REPLAY(3);

    public final int value;

    DWPlayScene(int value) {
        this.value = value;
    }
}
