/*
 * Closes the sign-in activity on tap; this listener sets no result of its own.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The sign-in screen's back button. */
class LoginBackClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
