/*
 * Handles the password change's answer: progress is hidden either way; on success the returned
 * user is stored through InfoHandler.storeUser, a confirmation is toasted and the page closes,
 * while a failure or exception toasts its text and leaves the page open for another try.
 */
package com.evdanix.lorlevia.ui.user;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/** The password change's answer: the user is stored anew and the page closes; a refusal is shown. */
class PasswordEditHandler extends ServerHandler {
    final UserInfoPasswordEditActivity activity;

    PasswordEditHandler(UserInfoPasswordEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        activity.progressBar.setVisibility(View.GONE);
        // A null user in the answer is skipped by storeUser, yet the page still confirms and
        // closes.
        InfoHandler.storeUser((Users) response.getSerializable(ResponseCons.RESINFO));
        ToastUtils.show(activity, activity.getString(R.string.user_password_changed), 0);
        activity.finish();
    }

    @Override
    public void onFail(String errMsg) {
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
