package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.view.View;

/** The title bar's back button: closes the screen. */
class BackClickListener2 implements View.OnClickListener {
    private final Activity activity;

    BackClickListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
