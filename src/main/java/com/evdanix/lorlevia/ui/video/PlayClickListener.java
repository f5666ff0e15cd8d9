package com.evdanix.lorlevia.ui.video;

import android.view.View;

/** The play/pause button: pauses a playing video, else plays it on. */
class PlayClickListener implements View.OnClickListener {
    private final CoursePlayerActivity activity;

    PlayClickListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mVV.isPlaying()) {
            activity.mVV.pause();
        } else {
            activity.mVV.start();
        }
    }
}
