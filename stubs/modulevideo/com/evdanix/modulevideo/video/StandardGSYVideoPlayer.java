// Stand-in for the video player framework's standard player (com.evdanix.modulevideo, not in the tree): the
// class the project's players extend; the behaviour is in GSYBaseVideoPlayer.
package com.evdanix.modulevideo.video;

import android.content.Context;
import android.util.AttributeSet;

import com.evdanix.modulevideo.video.base.GSYVideoPlayer;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
}
