/*
 * Maps touches on the record button to the activity's voice recording. A press starts it; a
 * release or a cancelled gesture stops it.
 */
package com.evdanix.kj.kjb.ui;

import android.view.MotionEvent;
import android.view.View;

/** Holding the record button records the reply's voice; letting go ends the recording. */
class SollezoRecordTouchListener implements View.OnTouchListener {
    private final SollezoNewsDetailActivity activity;

    SollezoRecordTouchListener(SollezoNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.startVoiceRecording();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.stopVoiceRecording();
        }
        // Returning true consumes every event, so the button keeps getting the gesture's later
        // events up to its UP or CANCEL.
        return true;
    }
}
