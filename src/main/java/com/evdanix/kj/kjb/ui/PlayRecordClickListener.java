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
        activity.mediaPlayer = toggle(activity.mediaPlayer, source);
        if (activity.mediaPlayer == null) {
            activity.showVoiceTooShortToast();
        }
    }

    /** Stops the player when it plays (and gives it back), else plays the address with a new one; null when that fails. */
    static MediaPlayer toggle(MediaPlayer player, String source) {
        if (player != null && player.isPlaying()) {
            player.stop();
            return player;
        }
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(source);
            player.prepare();
            player.start();
            return player;
        } catch (IOException | RuntimeException e) {
            player.release();
            return null;
        }
    }
}
