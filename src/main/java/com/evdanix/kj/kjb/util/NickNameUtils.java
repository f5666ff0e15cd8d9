package com.evdanix.kj.kjb.util;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.db.UserDao;

/** The forum's nickname of this device's user: the stored forum user's name ("" when none is stored). */
public final class NickNameUtils {
    private NickNameUtils() {
    }

    public static String getNickName(Context context) {
        User user = UserDao.selectUser(context);
        return user != null && user.getUsername() != null ? user.getUsername() : "";
    }
}
