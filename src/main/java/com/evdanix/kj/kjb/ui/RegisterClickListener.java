package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

/** The sign-in screen's "register": opens the registration; this screen closes. */
class RegisterClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegistActivity.class));
        activity.finish();
    }
}
