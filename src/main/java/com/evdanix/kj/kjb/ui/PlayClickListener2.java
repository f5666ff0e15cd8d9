package com.evdanix.kj.kjb.ui;

import android.os.Environment;
import android.view.View;

import java.io.File;

/** Play on the new topic screen: its recorded voice plays, or stops when it plays. */
class PlayClickListener2 implements View.OnClickListener {
    private final SendNewsActivity activity;

    PlayClickListener2(SendNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mediaPlayer = PlayRecordClickListener.toggle(activity.mediaPlayer,
                new File(Environment.getExternalStorageDirectory(), "duiakj/myvoice/voice.aac").getPath());
        if (activity.mediaPlayer == null) {
            activity.showToast("录音无法播放");
        }
    }
}
