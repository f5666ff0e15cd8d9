// Stand-in for the video player framework (com.evdanix.modulevideo, not in the tree): the player level the
// full-screen helpers hand back; everything is in GSYBaseVideoPlayer.
package com.evdanix.modulevideo.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
}
