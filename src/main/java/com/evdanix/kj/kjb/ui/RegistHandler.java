/*
 * Handles the server's answer to a registration. On success it saves the returned user and signs
 * them in; otherwise it shows the failure text.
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

/** The registration's answer: the new forum user is kept as the signed-in one and the screen closes. */
class RegistHandler extends Handler {
    private final RegistActivity activity;

    RegistHandler(RegistActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages for other requests, or ones that arrive while the screen is finishing, are
        // ignored.
        if (msg.arg1 != ApiClient.REGIST || activity.isFinishing()) {
            return;
        }
        // The progress bar is hidden whether the answer is a success or a failure.
        activity.progressBar.setVisibility(View.GONE);
        if (msg.what != ApiClient.OK) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        // On OK the message object is the new user.
        User user = (User) msg.obj;
        // The user is stored locally and its id is made the session's id, so checks for a user id
        // of 0, such as the one for liking, see a signed-in user.
        UserDao.saveOrUpUser(activity, user);
        AppSession.setUserId(user.getId());
        Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
