package duia.lorlevia.login.ui.userlogin.login.helper;

import android.content.Context;

import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager;

/**
 * Logs in the user a registration just made, as any login does.
 */
public class LoginInfoHelper {
    public static void saveUser(Context context, UserInfoEntity user) {
        LoginSuccessManager.getInstance().startLogin(context, user);
    }
}
