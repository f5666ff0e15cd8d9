// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a joined room's digest: whether
// its custom chat emoji are on (1).
package com.bokecc.sdk.mobile.live.pojo;

public class LiveDigestInfo {

    private int customEmojiSwitch;

    public int getCustomEmojiSwitch() {
        return customEmojiSwitch;
    }

    public void setCustomEmojiSwitch(int customEmojiSwitch) {
        this.customEmojiSwitch = customEmojiSwitch;
    }
}
