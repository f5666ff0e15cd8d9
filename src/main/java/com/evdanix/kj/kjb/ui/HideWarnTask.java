/*
 * Runs on the Timer's thread, so it posts the work to the UI thread before hiding head_ll_1,
 * because Android views may only be changed from the UI thread.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;

import java.util.TimerTask;

/** Hides the forum main screen's banner of new replies. */
class HideWarnTask extends TimerTask {
    private final KjbMainActivity activity;

    HideWarnTask(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.head_ll_1.setVisibility(View.GONE);
            }
        });
    }
}
