// Stand-in for the CC (bokecc) live SDK's replay player (not served): like DWLivePlayer, the SDK's
// ijkplayer-based player, which the ijkplayer stand-in hands on to Android's MediaPlayer (its play
// position and length are what the program reads). The replay service can't be had.
package com.bokecc.sdk.mobile.live.replay;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWReplayPlayer extends IjkMediaPlayer {
}
