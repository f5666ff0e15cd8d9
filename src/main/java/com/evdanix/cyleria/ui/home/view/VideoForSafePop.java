/*
 * A full-screen PopupWindow whose content is a black FrameLayout holding a centred VideoView with
 * the URL given at construction. play starts the video and records that it did. pause acts only
 * after that. dismiss stops playback before the window closes.
 */
package com.evdanix.cyleria.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.VideoView;

/**
 * The insurance page's safety video: a full-width pop-up playing the video at the page's URL,
 * paused and resumed by the page as the network changes.
 */
public class VideoForSafePop extends PopupWindow {
    private final VideoView videoView;
    /**
     * Set by play and never cleared, so pause does nothing until the first play.
     */
    private boolean started;

    public VideoForSafePop(Context context, String videoUrl) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // A null URL leaves the view without a source.
        if (videoUrl != null) {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Not focusable, so the page behind the pop-up keeps key focus.
        setFocusable(false);
    }

    public void play() {
        started = true;
        videoView.start();
    }

    public void pause() {
        if (started) {
            videoView.pause();
        }
    }

    @Override
    public void dismiss() {
        // Playback is stopped first so the player does not go on after the pop-up is gone.
        videoView.stopPlayback();
        super.dismiss();
    }
}
