package com.evdanix.kj.kjb.ui;

import android.view.View;

/** Play under the reply box: the play thread plays the recorded voice, or stops it ({@link PlayTask}). */
class PushPlayClickListener implements View.OnClickListener {
    private final PushToActivity activity;

    PushPlayClickListener(PushToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPlayThread();
    }
}
