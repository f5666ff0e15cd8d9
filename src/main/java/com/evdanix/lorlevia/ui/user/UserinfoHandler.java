package com.evdanix.lorlevia.ui.user;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.entity.base.dao.UsersDao;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/** The answer to completing the user's nickname, e-mail and password: stores the user as signed in and closes. */
class UserinfoHandler extends ServerHandler {
    final CompleteUserinfoActivity activity;

    UserinfoHandler(CompleteUserinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        activity.progressBar.setVisibility(View.GONE);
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
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
