package duia.lorlevia.login.ui.userlogin.auth.view;

import duia.lorlevia.login.core.base.mvp.MvpView;
import duia.lorlevia.login.core.model.UserInfoEntity;

/**
 * The code page and the plan page of a third-party user's registration (the multi-page auth flow) as
 * their presenters talk to them.
 */
public class AuthContract {

    /** Page 1: the code received; it is handed on to the pages that register. */
    public interface LoginView extends MvpView {
        String getInputCode();

        String getInputPhone();

        void VerifyCodeSeccess(String code);

        void VerifyCodeError();
    }

    /** Last page: registers the third-party user with what the pages before collected. */
    public interface BindSetNickView extends MvpView {
        String getInputCode();

        String getInputPhone();

        String getInputPW();

        String getInputNick();

        String getWX();

        int getIsPlan();

        void showLoading();

        void onError();

        void thirdUserRegisSuccess(UserInfoEntity bean);
    }
}
