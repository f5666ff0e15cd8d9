/*
 * Toggles the topic's audio through PlayClickListener.play, which starts or stops the activity's
 * shared MediaPlayer, then updates the icon.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.ImageView;

import com.evdanix.kj.kjb.util.FileUtils;

/** The topic's voice plays (or stops); its icon shows whether it plays. */
class HeadVoiceClickListener implements View.OnClickListener {
    private final SollezoNewsDetailActivity activity;
    private final ImageView icon;

    HeadVoiceClickListener(SollezoNewsDetailActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        PlayClickListener.play(activity, FileUtils.getImageUrl(activity.topic.getAudio(), ""));
        // The icon ends up selected only when a player exists and is playing after the toggle, so
        // a stop or a failed start leaves it unselected.
        icon.setSelected(activity.mediaPlayer != null && activity.mediaPlayer.isPlaying());
    }
}
