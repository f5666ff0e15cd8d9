/*
 * Holds one app-wide short-video view and the layout it should be placed in. Callers set both the
 * view and the container before attachToContainer, which resets the view's transform and adds it
 * full size. release pauses playback and clears both references, so attaching again needs both to
 * be set again.
 */
package com.evdanix.solsatia.core.utils;

import android.widget.RelativeLayout;

import com.evdanix.solsatia.core.view.ShortVideoView;

public class VideoViewManager {

    private static class SingletonHolder {
        private static final VideoViewManager INSTANCE = new VideoViewManager();

        static VideoViewManager getInstance() {
            return INSTANCE;
        }
    }

    public static final VideoViewManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private VideoViewManager(){

    }

    private ShortVideoView videoView;

    private RelativeLayout container;

    public ShortVideoView getVideoView(){
        return videoView;
    }


    /**
     * Calls pausePlayback on the view before dropping both references, and throws if no view was
     * set.
     */
    public void release(){
        videoView.pausePlayback();
        videoView = null;
        container = null;
    }

    public void setContainer(RelativeLayout container) {
        this.container = container;
    }

    public void setVideoView(ShortVideoView videoView) {
        this.videoView = videoView;
    }

    public void attachToContainer(){
        // The view fills the container and is centered in it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Translation and scale go back to identity, so a view that was moved or zoomed elsewhere
        // appears at its normal position and size. Corners are set to 5 and fullscreen is turned
        // off.
        videoView.setTranslationX(0);
        videoView.setTranslationY(0);
        videoView.setScaleX(1.0f);
        videoView.setScaleY(1.0f);
        videoView.setShortVideoViewCorners(5);
        videoView.setFullscreenstate(false);
        // Android's addView throws if the view still has another parent, so it must be removed
        // from its old container first.
        container.addView(videoView, params);
    }
}
