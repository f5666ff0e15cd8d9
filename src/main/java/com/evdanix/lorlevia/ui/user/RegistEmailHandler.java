package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/**
 * The sign-up's answer: the new user is stored as the signed-in one and the page closes; a refusal is shown.
 * The page's progress (R.id.progressBar) is looked up when the answer comes: the handler is made before the
 * page's views are injected.
 */
class RegistEmailHandler extends ServerHandler {
    private final Activity activity;

    RegistEmailHandler(Activity activity) {
        this.activity = activity;
    }

    private void hideProgress() {
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        hideProgress();
        InfoHandler.storeUser((Users) response.getSerializable(ResponseCons.RESINFO));
        activity.finish();
    }

    @Override
    public void onFail(String errMsg) {
        hideProgress();
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
