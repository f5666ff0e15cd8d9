/*
 * Turns one press of the record button into a recording: a press starts it and a release ends it.
 */
package com.evdanix.kj.kjb.ui;

import android.view.MotionEvent;
import android.view.View;

/** Holding the record button records the reply's voice; letting go ends the recording. */
class PushRecordTouchListener implements View.OnTouchListener {
    private final PushToActivity activity;

    PushRecordTouchListener(PushToActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A cancelled gesture also finishes recording, so a touch taken over by a parent view
            // still stops it.
            activity.startRecording();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.finishRecording();
        }
        // Returns true for every event, which keeps the up and cancel events coming to this view
        // after the down.
        return true;
    }
}
