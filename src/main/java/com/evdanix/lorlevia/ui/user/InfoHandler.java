package com.evdanix.lorlevia.ui.user;

import android.os.Bundle;

import com.evdanix.lorlevia.entity.base.dao.UsersDao;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;

/** The profile's answer: the signed-in user is stored anew and the page shows it. */
class InfoHandler extends ServerHandler {
    final UserInfoActivity activity;

    InfoHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        storeUser((Users) response.getSerializable(ResponseCons.RESINFO));
        activity.refreshUserInfo();
    }

    /** Keeps the answered user as the signed-in one. */
    static void storeUser(Users user) {
        if (user != null) {
            user.setIsLive(1);
            UsersDao.newInstance().add(user);
            LorleVia.getInstance().setCurrentUser(user);
        }
    }
}
