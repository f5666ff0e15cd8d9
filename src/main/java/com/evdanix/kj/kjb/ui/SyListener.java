package com.evdanix.kj.kjb.ui;

import android.view.View;

import com.evdanix.kj.kjb.fragment.SyCallback;

/** A page's list swiped up hides the forum main screen's head (1); swiped down shows it again (2). */
class SyListener implements SyCallback {
    private final KjbMainActivity activity;

    SyListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHideStateChanged(int state) {
        activity.inclucd.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
    }
}
