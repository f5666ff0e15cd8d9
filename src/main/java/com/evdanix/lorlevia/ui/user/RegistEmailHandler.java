package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.entity.base.dao.UsersDao;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/** The sign-up's answer: the new user is stored as the signed-in one and the page closes; a refusal is shown. */
class RegistEmailHandler extends ServerHandler {
    private final Activity activity;
    private final DuiaLogoProgress progressBar;

    RegistEmailHandler(RegistByEmailActivity activity) {
        this(activity, activity.progressBar);
    }

    RegistEmailHandler(Activity activity, DuiaLogoProgress progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        progressBar.setVisibility(View.GONE);
        Users user = (Users) response.getSerializable(ResponseCons.RESINFO);
        if (user != null) {
            user.setIsLive(1);
            UsersDao.newInstance().add(user);
            LorleVia.getInstance().setCurrentUser(user);
        }
        activity.finish();
    }

    @Override
    public void onFail(String errMsg) {
        progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
