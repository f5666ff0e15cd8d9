package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.ImageView;

import com.evdanix.kj.kjb.util.FileUtils;

/** The pushed topic's voice tapped: it plays from the server (its icon selected while it plays), or stops. */
class PushVoiceClickListener implements View.OnClickListener {
    private final PushToActivity activity;
    private final ImageView icon;

    PushVoiceClickListener(PushToActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        PlayTask.play(activity, FileUtils.getImageUrl(activity.topic.getAudio(), ""));
        icon.setSelected(PushToActivity.playing);
    }
}
