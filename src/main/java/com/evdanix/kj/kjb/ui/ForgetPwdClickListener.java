/*
 * Routes the password-reset screen's taps by view id. Back closes the screen, and clear empties
 * the email field. Next checks the trimmed email, shows the progress bar and starts the reset
 * request; the answer later reaches the activity's handler, which hides the bar again.
 */
package com.evdanix.kj.kjb.ui;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.api.ApiClient;

/** The password reset's buttons: back, clear the email, and next (asks for the reset mail of a well-formed email). */
class ForgetPwdClickListener implements View.OnClickListener {
    private final ForgetPwdByEmailActivity activity;

    ForgetPwdClickListener(ForgetPwdByEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.bar_back) {
            activity.finish();
        } else if (id == IdRes.forgetpwd_email_clear_tv) {
            activity.clearEmail();
        } else if (id == IdRes.fergetpwd_email_next_tv) {
            String email = activity.emailEdit.getText().toString().trim();
            // The pattern must match the whole trimmed text, so an empty field also fails. In that
            // case only the toast shows and no request is sent.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(activity, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.progressBar.setVisibility(View.VISIBLE);
            new ApiClient().forgetPassword(email, activity.handler);
        }
    }
}
