package com.evdanix.kj.kjb.ui;

import android.view.View;

import java.util.TimerTask;

/** Five seconds after a refresh, the list stops showing it refreshes, answered or not. */
class RefreshTimerTask extends TimerTask {
    private final ShaiXuanActivity activity;

    RefreshTimerTask(ShaiXuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setVisibility(View.GONE);
                activity.refreshListState();
            }
        });
    }
}
