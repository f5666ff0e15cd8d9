package com.evdanix.kj.kjb.ui;

import android.os.Environment;
import android.view.View;

import java.io.File;

/** Plays the reply's recorded voice (duiakj/myvoice/voice.aac), or stops it while it plays. */
class PlayClickListener implements View.OnClickListener {
    private final SollezoNewsDetailActivity activity;

    PlayClickListener(SollezoNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        play(activity, new File(Environment.getExternalStorageDirectory(), "duiakj/myvoice/voice.aac").getPath());
    }

    /** Stops the screen's player when it plays, else plays the address (a file or a link) with a new one. */
    static void play(SollezoNewsDetailActivity activity, String source) {
        activity.mediaPlayer = PlayRecordClickListener.toggle(activity.mediaPlayer, source);
        SollezoNewsDetailActivity.isVoicePlaying = activity.mediaPlayer != null && activity.mediaPlayer.isPlaying();
        if (activity.mediaPlayer == null) {
            activity.showRecordFailedToast();
        }
    }
}
