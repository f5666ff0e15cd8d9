package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.ImageView;

import com.evdanix.kj.kjb.entity.PostsContent;
import com.evdanix.kj.kjb.util.FileUtils;

/** The post's voice tapped: it plays from the server (its icon selected while it plays), or stops. */
class VoicePlayClickListener implements View.OnClickListener {
    private final NewsDetailActivity activity;
    private final ImageView icon;
    private final PostsContent content;

    VoicePlayClickListener(NewsDetailActivity activity, ImageView icon, PostsContent content) {
        this.activity = activity;
        this.icon = icon;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        PlayRecordClickListener.play(activity, FileUtils.getImageUrl(content.getAudio(), ""));
        icon.setSelected(activity.mediaPlayer != null && activity.mediaPlayer.isPlaying());
    }
}
