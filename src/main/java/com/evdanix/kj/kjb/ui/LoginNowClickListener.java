package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

/** The registration's "sign in now": opens the sign-in; this screen closes. */
class LoginNowClickListener implements View.OnClickListener {
    private final RegistActivity activity;

    LoginNowClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
