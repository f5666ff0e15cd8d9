package com.evdanix.kj.kjb.ui;

import android.widget.PopupWindow;

/** The forum's "send" list closed: its control button's turning stops. */
class PopDismissListener implements PopupWindow.OnDismissListener {
    private final KjbMainActivity activity;

    PopDismissListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.contrlIv != null) {
            activity.contrlIv.clearAnimation();
        }
    }
}
