package com.evdanix.kj.kjb.ui;

import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

/** Play on the new topic screen: its recorded voice plays, or stops when it plays. */
class PlayClickListener2 implements View.OnClickListener {
    private final SendNewsActivity activity;

    PlayClickListener2(SendNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            return;
        }
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
        activity.mediaPlayer = new MediaPlayer();
        try {
            activity.mediaPlayer.setDataSource(
                    new File(Environment.getExternalStorageDirectory(), "duiakj/myvoice/voice.aac").getPath());
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            activity.showToast("录音无法播放");
        }
    }
}
