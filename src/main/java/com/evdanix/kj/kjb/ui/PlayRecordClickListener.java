package com.evdanix.kj.kjb.ui;

import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

/** Play under the reply box: the recorded voice plays, or stops when it plays. */
class PlayRecordClickListener implements View.OnClickListener {
    private final NewsDetailActivity activity;

    PlayRecordClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        play(activity, new File(Environment.getExternalStorageDirectory(), "duiakj/myvoice/voice.aac").getPath());
    }

    /** Stops the screen's player when it plays, else plays the address (a file or a link) with a new one. */
    static void play(NewsDetailActivity activity, String source) {
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            return;
        }
        activity.mediaPlayer = new MediaPlayer();
        try {
            activity.mediaPlayer.setDataSource(source);
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            activity.showVoiceTooShortToast();
        }
    }
}
