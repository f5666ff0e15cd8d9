package duia.lorlevia.core.helper;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.helper.PerfectWeixinHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;

/**
 * The older core's name for the signed-in user's record (the old class module calls it): the login module's
 * LoginUserInfoHelper holds that record, and every member here reads it there.
 */
public class UserHelper2 {

    private static final UserHelper2 INSTANCE = new UserHelper2();

    public static UserHelper2 getInstance() {
        return INSTANCE;
    }

    private LoginUserInfoHelper user() {
        return LoginUserInfoHelper.getInstance();
    }

    public UserInfoEntity getUserInfo() {
        return user().getUserInfo();
    }

    public boolean isLogin() {
        return user().isLogin();
    }

    public int getUserId() {
        return user().getUserId();
    }

    public int getStudentId() {
        return user().getStudentId();
    }

    public String getLoginToken() {
        return user().getLoginToken();
    }

    public String getUserName() {
        return user().getUserName();
    }

    public String getRealName() {
        return user().getRealName();
    }

    public void setRealName(String name) {
        user().setRealName(name);
    }

    public String getStudentName() {
        return user().getStudentName();
    }

    /** Whether the user bought the class of this sku (its VIP record lists the sku). */
    public boolean isVipSku(long sku) {
        return user().isVipSku(sku);
    }

    public boolean isSkuVip(long sku) {
        return user().isVipSku(sku);
    }

    public boolean hasSku(long sku) {
        return user().isVipSku(sku);
    }

    public UserVipEntity getVipInfo() {
        return getUserInfo().getUserVipEntity();
    }

    /** Whether the user has given a WeChat number (PerfectWeixinHelper keeps it; "-1" when none). */
    public boolean isWeixinUser() {
        return !"-1".equals(PerfectWeixinHelper.getWeixin());
    }
}
