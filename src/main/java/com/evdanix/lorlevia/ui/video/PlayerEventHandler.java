package com.evdanix.lorlevia.ui.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

/**
 * The player's start requests (0), on its background thread: waits until a playing video has stopped, then opens
 * the chosen video at the position it was left at and starts it. Nothing starts before a lecture is chosen.
 */
class PlayerEventHandler extends Handler {
    private final CoursePlayerActivity activity;

    PlayerEventHandler(CoursePlayerActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || TextUtils.isEmpty(activity.mVideoSource)) {
            return;
        }
        if (activity.mPlayerStatus != PlayerStatus.PLAYER_IDLE) {
            synchronized (activity.SYNC_Playing) {
                try {
                    activity.SYNC_Playing.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        activity.mVV.setVideoPath(activity.mVideoSource);
        if (activity.mLastPos > 0) {
            activity.mVV.seekTo(activity.mLastPos);
            activity.mLastPos = 0;
        }
        activity.mVV.start();
        activity.mPlayerStatus = PlayerStatus.PLAYER_PREPARING;
    }
}
