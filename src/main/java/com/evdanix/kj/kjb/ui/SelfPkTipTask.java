package com.evdanix.kj.kjb.ui;

import java.util.TimerTask;

/** A hint popup of the duel list ("can't duel yourself", ...) is closed a second after it shows, and the hint timer stops. */
class SelfPkTipTask extends TimerTask {
    private final CallWarListActivity activity;

    SelfPkTipTask(CallWarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        cancel();
        activity.hintTimer.cancel();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                }
            }
        });
    }
}
