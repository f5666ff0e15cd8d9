package com.evdanix.kj.kjb.ui;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;

/**
 * The registration's button: with a well-formed email, a user name and a password of at least 6 characters,
 * registers (the answer goes to the screen's handler); else tells what is wrong.
 */
class RegistClickListener implements View.OnClickListener {
    private final RegistActivity activity;

    RegistClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String email = activity.emailEt.getText().toString().trim();
        String username = activity.usernameEt.getText().toString().trim();
        String password = activity.passwdEt.getText().toString();
        String problem = null;
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            problem = "请输入正确的邮箱";
        } else if (TextUtils.isEmpty(username)) {
            problem = "请输入用户名";
        } else if (password.length() < 6) {
            problem = "密码至少6位";
        }
        if (problem != null) {
            Toast.makeText(activity, problem, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.progressBar.setVisibility(View.VISIBLE);
        new ApiClient().regist(email, username, password, activity.handler);
    }
}
