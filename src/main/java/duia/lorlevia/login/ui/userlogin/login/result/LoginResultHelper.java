package duia.lorlevia.login.ui.userlogin.login.result;

import android.content.Context;

import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.helper.LoginInfoHelper;

/**
 * Logs in the user a registration just made.
 */
public class LoginResultHelper {
    public static void saveLoginInfo(Context context, UserInfoEntity user) {
        LoginInfoHelper.saveUser(context, user);
    }
}
