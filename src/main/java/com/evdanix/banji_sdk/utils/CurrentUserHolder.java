package com.evdanix.banji_sdk.utils;

import com.evdanix.banji_sdk.db.UsersDao;
import com.evdanix.lorlevia.entity.business.user.Users;

/** The signed-in user of the old app: the stored Users row marked live (is_live), read when asked. */
public class CurrentUserHolder {
    private static final CurrentUserHolder INSTANCE = new CurrentUserHolder();

    public static CurrentUserHolder getInstance() {
        return INSTANCE;
    }

    public Users getCurrentUser() {
        return UsersDao.newInstance().queryByLive();
    }

    public Users getUser() {
        return getCurrentUser();
    }

    public boolean isLogin() {
        return getCurrentUser() != null;
    }
}
