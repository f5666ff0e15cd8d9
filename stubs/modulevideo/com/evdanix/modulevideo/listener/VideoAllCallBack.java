// Stand-in for the video player framework's all-events callback (com.evdanix.modulevideo, not in the tree): the
// player tells it when preparing a source starts (its url and title, and the player).
package com.evdanix.modulevideo.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);
}
