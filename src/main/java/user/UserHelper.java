package user;

import app.facade.UserInfoHelper;

/**
 * The current user's id as the class-report requests send it.
 */
public class UserHelper {

    public static long getUserCId() {
        return UserInfoHelper.getUserId2();
    }
}
