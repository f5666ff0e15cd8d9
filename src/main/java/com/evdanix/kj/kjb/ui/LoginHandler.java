/*
 * Handles the login answer on the main looper, ignoring other request codes and a finishing
 * screen. After hiding the progress bar, it either shows the error text in msg.obj or saves the
 * returned user through UserDao. It also records the user's id in AppSession and returns RESULT_OK
 * to the caller.
 */
package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.db.UserDao;

/** The sign-in's answer: the forum user is kept as the signed-in one and the screen closes; a failure is told. */
class LoginHandler extends Handler {
    private final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 != ApiClient.LOGIN || activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        if (msg.what != ApiClient.OK) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        // On success msg.obj is cast to User; any other object there would throw here.
        User user = (User) msg.obj;
        UserDao.saveOrUpUser(activity, user);
        AppSession.setUserId(user.getId());
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
