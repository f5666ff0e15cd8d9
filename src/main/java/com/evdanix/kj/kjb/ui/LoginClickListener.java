/*
 * Reads the sign-in form and requires both fields to be filled. It then shows the progress bar and
 * starts ApiClient.login; LoginHandler receives the answer on the activity's handler and hides the
 * bar.
 */
package com.evdanix.kj.kjb.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;

/** The sign-in button: with an email and a password given, signs in (the answer goes to the screen's handler). */
class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String email = activity.emailEdit.getText().toString().trim();
        // Unlike the email, the password is not trimmed. Surrounding spaces stay part of it, and a
        // password of only spaces passes the emptiness check.
        String password = activity.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(activity, "请输入邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.progressBar.setVisibility(View.VISIBLE);
        new ApiClient().login(email, password, activity.handler);
    }
}
