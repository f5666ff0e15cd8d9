/*
 * Builds a full-screen player from a DuiaIjkVideoView, with a white title along the top and a
 * centred tip layer over everything, and takes the player's playback reports itself as its
 * IVideoViewCallBack. Callers set the title and start position, then hand over a path or an
 * address list. The start position is applied on the first videoPlay report. Play errors go to the
 * hosting HorizontalVideoActivity when there is one, and otherwise show the tip; tapping the tip
 * hides it and asks that activity to play again.
 */
package com.evdanix.video.ijk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView;
import com.evdanix.lorlevia.R;
import com.evdanix.video.HorizontalVideoActivity;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;

import java.util.List;

/**
 * The old video package's full-screen lecture player: the video module's ijk view with a title and a
 * tip line. A play error goes to the playing screen (HorizontalVideoActivity.errorChangeData: the other
 * line once, then the play error); a tapped error or mobile-network tip plays again (netAndPlay).
 */
public class LandIjkVideoView extends FrameLayout implements IVideoViewCallBack {

    private final DuiaIjkVideoView videoView;
    private final TextView titleView;
    private final TextView tipView;
    /**
     * Start position in milliseconds, held until the player reports play; 0 means start from the
     * beginning, and it is cleared after one seek.
     */
    private long lastPosition;
    private boolean showDis = true;

    public LandIjkVideoView(Context context) {
        this(context, null);
    }

    public LandIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new DuiaIjkVideoView(context);
        // The callback is set before anything plays, so the videoPlay and videoPlayError reports
        // of the first source reach this view.
        videoView.setVideoViewCallBack(this);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        // Children are added as video, title, tip, so the tip draws on top; while shown at full
        // size it covers the video and takes every tap.
        tipView.setVisibility(GONE);
        tipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip is hidden first; outside a HorizontalVideoActivity the tap only hides it
                // and nothing plays again.
                tipView.setVisibility(GONE);
                if (getContext() instanceof HorizontalVideoActivity) {
                    ((HorizontalVideoActivity) getContext()).netAndPlay();
                }
            }
        });
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Whether the line/definition choice is offered (not for a cached file). */
    public void setShowDis(boolean showDis) {
        this.showDis = showDis;
    }

    /** Where playing starts, in milliseconds. */
    public void setLastPosition(int position) {
        lastPosition = position;
    }

    public void setDataSource(String path) {
        // Hiding the tip first keeps an old error or mobile-network message from covering the new
        // source.
        tipView.setVisibility(GONE);
        videoView.setDataSource(path);
        videoView.start();
    }

    /** Plays the first address of the list. */
    public void setVideoUrlList(List<VideoUrlBean> list) {
        // An empty list throws IndexOutOfBoundsException; entries after the first are not used
        // here.
        setDataSource(list.get(0).getVideoUrl());
    }

    private void showTip(int text) {
        tipView.setText(text);
        tipView.setVisibility(VISIBLE);
    }

    public void showLoadError() {
        showTip(R.string.video_land_load_error);
    }

    public void showPlayError() {
        showTip(R.string.video_land_play_error);
    }

    public void showMobileNetTip() {
        showTip(R.string.video_land_mobile_net);
    }

    public void resetPlayer() {
        videoView.stopPlayback();
    }

    public int getCurrentPosition() {
        // The long position is narrowed to int, which holds up to about 24.8 days of milliseconds.
        return (int) videoView.getCurrentPosition();
    }

    public int getDuration() {
        return (int) videoView.getDuration();
    }

    public void resumeVideo() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    public void release(boolean clearTargetState) {
        videoView.stopPlayback();
    }

    public void destroyVideo() {
        videoView.stopPlayback();
    }

    @Override
    public void videoBufferEnd() {
    }

    @Override
    public void videoBufferStart() {
    }

    @Override
    public void videoPlay() {
        // Seeks only once: setLastPosition(90000) makes the first videoPlay seek to 90 s and reset
        // the field to 0, so any later videoPlay report does not seek again.
        if (lastPosition > 0) {
            videoView.seekTo(lastPosition);
            lastPosition = 0;
        }
    }

    @Override
    public void videoPlayCompleted() {
    }

    @Override
    public void videoPlayError() {
        // Inside HorizontalVideoActivity this view shows nothing itself and leaves the error to
        // errorChangeData; in any other host the play-error tip appears.
        if (getContext() instanceof HorizontalVideoActivity) {
            ((HorizontalVideoActivity) getContext()).errorChangeData();
        } else {
            showPlayError();
        }
    }

    @Override
    public void videoPlayProgress(long progress) {
    }

    @Override
    public void videoPlayTimeStr(String timeStr) {
    }

    @Override
    public void videoRender() {
    }
}
