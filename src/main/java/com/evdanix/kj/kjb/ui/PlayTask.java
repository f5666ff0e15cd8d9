package com.evdanix.kj.kjb.ui;

import android.os.Environment;

import java.io.File;

/** The play thread: the recorded voice (duiakj/myvoice/voice.aac) plays, or stops when it plays; a voice that can't play is told. */
class PlayTask implements Runnable {
    private final PushToActivity activity;

    PlayTask(PushToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        play(activity, new File(Environment.getExternalStorageDirectory(), "duiakj/myvoice/voice.aac").getPath());
    }

    /** Stops the screen's player when it plays, else plays the address (a file or a link) with a new one. */
    static void play(final PushToActivity activity, String source) {
        activity.mediaPlayer = PlayRecordClickListener.toggle(activity.mediaPlayer, source);
        PushToActivity.playing = activity.mediaPlayer != null && activity.mediaPlayer.isPlaying();
        if (activity.mediaPlayer == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showTooShortToast();
                }
            });
        }
    }
}
