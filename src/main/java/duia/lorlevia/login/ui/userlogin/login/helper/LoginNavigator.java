package duia.lorlevia.login.ui.userlogin.login.helper;

import android.app.Activity;

import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager;

/**
 * After a login page has the user: LoginSuccessManager finishes the login (student and VIP info,
 * storage, broadcasts); the login pages close back to the screen that asked for the login.
 */
public class LoginNavigator {
    private static final LoginNavigator INSTANCE = new LoginNavigator();

    public static LoginNavigator getInstance() {
        return INSTANCE;
    }

    public void navigate(Activity activity, UserInfoEntity user) {
        LoginSuccessManager.getInstance().startLogin(activity, user);
    }

    public void loginSuccess(Activity activity, UserInfoEntity user) {
        navigate(activity, user);
    }

    public void handleLoginSuccess(Activity activity, UserInfoEntity user) {
        navigate(activity, user);
    }

    public void navigateAfterLogin(Activity activity, UserInfoEntity user) {
        navigate(activity, user);
    }

    /** Closes the login page; the main screen lies under it. */
    public void finishLogin(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public void goToMain(Activity activity) {
        finishLogin(activity);
    }
}
