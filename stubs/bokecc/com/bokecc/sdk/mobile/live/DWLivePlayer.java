// Stand-in for the CC (bokecc) live SDK's player (not served): the SDK's ijkplayer-based player; the
// ijkplayer stand-in hands it on to Android's MediaPlayer. The live service can't be had, so no
// stream is ever given to it.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLivePlayer extends IjkMediaPlayer {

    public DWLivePlayer(Context context) {
        super();
    }

    /** The SDK's play statistics of the room; none are sent here. */
    public void initStatisticsParams(java.util.Map<String, String> params) {
    }
}
