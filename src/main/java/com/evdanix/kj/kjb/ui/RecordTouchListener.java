package com.evdanix.kj.kjb.ui;

import android.view.MotionEvent;
import android.view.View;

/** The reply's record button held: the voice records while it is down; let go, it stops. */
class RecordTouchListener implements View.OnTouchListener {
    private final NewsDetailActivity activity;

    RecordTouchListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.startVoiceRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.stopVoiceRecord();
        }
        return true;
    }
}
