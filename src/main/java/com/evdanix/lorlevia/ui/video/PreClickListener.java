package com.evdanix.lorlevia.ui.video;

import android.view.View;

/** The back button: plays the course's lecture before the current one, if any. */
class PreClickListener implements View.OnClickListener {
    private final CoursePlayerActivity activity;

    PreClickListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.videoIds.indexOf(activity.getCurrentVideoId()) - 1;
        if (index >= 0) {
            activity.setUrlPlay(activity.videoIds.get(index));
            activity.serverHandler.sendEmptyMessage(17);
        }
    }
}
