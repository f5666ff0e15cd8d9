package com.evdanix.kj.kjb.ui;

import android.view.MotionEvent;
import android.view.View;

/** The record button held: the new topic's voice records while it is down, its loudness read; let go, it stops. */
class RecordTouchListener2 implements View.OnTouchListener {
    private final SendNewsActivity activity;

    RecordTouchListener2(SendNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.startRecording();
            activity.startVolumeThread();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.stopRecording();
        }
        return true;
    }
}
