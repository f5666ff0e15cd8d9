package com.evdanix.kj.kjb.ui;

import android.view.View;

/** Back in the forum's "send" list: the list closes (so do its title, its right button and its control button, which extend this). */
class BackPopClickListener implements View.OnClickListener {
    final KjbMainActivity activity;

    BackPopClickListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeCatePop(v);
    }
}
