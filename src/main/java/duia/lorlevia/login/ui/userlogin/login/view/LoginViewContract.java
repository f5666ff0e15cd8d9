package duia.lorlevia.login.ui.userlogin.login.view;

import duia.lorlevia.login.core.model.UserInfoEntity;
import mvp.BaseView;

/**
 * The code-login page (LoginMsgFragment) as LoginVerificationPresenter talks to it.
 */
public class LoginViewContract {

    public interface LoginMsgView extends BaseView {
        String getInputPhone();

        String getInputCode();

        /** The code login went through. */
        void codeLoginSucess(UserInfoEntity user);

        /** A code went out: sendType 1 text, 2 voice; state the purpose it was sent for (1 login, 6 register). */
        void sendSucess(int sendType, int state);

        /** The send was refused with the server's state (-6: the number is registered already). */
        void sendError(int sendType, int errorType);

        /** The code is for a registration: the phone and code go on to the register pages. */
        void verifyCode2Register(String phone, String code);

        void loginError();
    }
}
