package com.evdanix.kj.kjb.ui;

import android.view.View;

import com.evdanix.kj.kjb.util.DateUtils;

import java.util.TimerTask;

/** Opened without a network: once a second it looks again; with one, the list is asked for and the looking stops. */
class RetryTimerTask extends TimerTask {
    private final CallWarFirstActivity activity;

    RetryTimerTask(CallWarFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!DateUtils.isNetworkAvailable(activity)) {
            return;
        }
        cancel();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.listBackground.setVisibility(View.GONE);
                activity.netLayout.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.requestList(false);
            }
        });
    }
}
