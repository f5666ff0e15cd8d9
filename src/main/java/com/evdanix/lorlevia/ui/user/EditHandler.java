/*
 * Answers a profile edit or photo upload on the edit page: progress is hidden on every outcome, a
 * success stores the returned user through InfoHandler.storeUser and redraws the page, and a
 * failure or exception toasts its text.
 */
package com.evdanix.lorlevia.ui.user;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/** The profile edit's and photo upload's answer: the user is stored anew and shown; a refusal is shown. */
class EditHandler extends ServerHandler {
    final UserInfoEditActivity activity;

    EditHandler(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        activity.progress.setVisibility(View.GONE);
        InfoHandler.storeUser((Users) response.getSerializable(ResponseCons.RESINFO));
        activity.refreshUserInfo();
    }

    @Override
    public void onFail(String errMsg) {
        activity.progress.setVisibility(View.GONE);
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        // An exception takes the failure path, toasting the error text it carries.
        onFail(error);
    }
}
