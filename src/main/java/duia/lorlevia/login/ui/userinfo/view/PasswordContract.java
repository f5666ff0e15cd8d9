package duia.lorlevia.login.ui.userinfo.view;

import mvp.BaseView;

/**
 * The password change of ChangePwActivity: the view gives the user and the two passwords and hears
 * when the server has taken the new one.
 */
public class PasswordContract {

    public interface ChangePwView extends BaseView {
        int getMyUserId();

        String getOldPassWord();

        String getNewPassWord();

        void changePwSuccess();
    }
}
