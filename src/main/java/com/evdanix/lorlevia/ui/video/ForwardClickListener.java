package com.evdanix.lorlevia.ui.video;

import android.view.View;

/** The forward button: plays the course's lecture after the current one, if any. */
class ForwardClickListener implements View.OnClickListener {
    private final CoursePlayerActivity activity;

    ForwardClickListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.videoIds.indexOf(activity.getCurrentVideoId()) + 1;
        if (index > 0 && index < activity.videoIds.size()) {
            activity.setUrlPlay(activity.videoIds.get(index));
            activity.serverHandler.sendEmptyMessage(17);
        }
    }
}
