package com.evdanix.kj.kjb.util;

import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.db.UserDao;
import com.evdanix.tool_core.helper.AppContext;

/** The forum's user names: the stored (signed-in) user's name for that user's id. */
public final class UserUtil {
    private UserUtil() {
    }

    /** The name of the user with the given id, when it is the stored user; else null. */
    public static String getUserName(int userId) {
        User user = UserDao.selectUser(AppContext.getApplication());
        return user != null && user.getId() == userId ? user.getUsername() : null;
    }
}
