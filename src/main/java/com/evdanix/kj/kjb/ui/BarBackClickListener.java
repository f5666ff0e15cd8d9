package com.evdanix.kj.kjb.ui;

import android.view.View;

/** Back on the forum main screen: it closes. */
class BarBackClickListener implements View.OnClickListener {
    private final KjbMainActivity activity;

    BarBackClickListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
