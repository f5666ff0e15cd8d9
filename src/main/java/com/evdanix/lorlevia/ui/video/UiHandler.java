package com.evdanix.lorlevia.ui.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The player's screen updates: 1 the time and the seek bar (again every 200 ms until the screen closes), 2 the video is
 * shown (the error picture hidden, the control bar shown), 3 the video could not be played (the error picture).
 */
class UiHandler extends Handler {
    private final CoursePlayerActivity activity;

    UiHandler(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int position = activity.mVV.getCurrentPosition() / 1000;
                int duration = activity.mVV.getDuration() / 1000;
                activity.updateTextViewWithTimeFormat(activity.mCurrPostion, position);
                activity.updateTextViewWithTimeFormat(activity.mDuration, Math.max(duration, 0));
                activity.mProgress.setMax(Math.max(duration, 0));
                activity.mProgress.setProgress(position);
                if (!activity.isFinishing()) {
                    sendEmptyMessageDelayed(1, 200);
                }
                break;
            case 2:
                activity.conn_error_img.setVisibility(View.GONE);
                activity.updateControlBar(true);
                break;
            case 3:
                activity.conn_error_img.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
