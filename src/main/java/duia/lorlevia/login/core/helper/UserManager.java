package duia.lorlevia.login.core.helper;

import duia.lorlevia.login.core.model.UserInfoEntity;

/**
 * The logged-in user, as LoginUserInfoHelper holds it.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfoEntity getUserInfo() {
        return LoginUserInfoHelper.getInstance().getUserInfo();
    }

    public UserInfoEntity getUser() {
        return getUserInfo();
    }

    public int getUserId() {
        return LoginUserInfoHelper.getInstance().getUserId();
    }

    /** The user's student id; one student record serves every sku. */
    public int getStudentId(long skuId) {
        return LoginUserInfoHelper.getInstance().getStudentId();
    }

    /** Logs the user out: the stored user and sid are cleared. */
    public void clearUserInfo() {
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }
}
