package duia.lorlevia.login.ui.userlogin.bind.view;

import duia.lorlevia.login.core.base.mvp.MvpView;

/**
 * The phone-bind code page as its presenter talks to it: the code binds the phone to the user.
 */
public class BindViewContract {

    public interface BindVcodeView extends MvpView {
        String getInputCode();

        String getInputPhone();

        int getUserId();

        void verifyError();

        void verifySuccess(String logintype);
    }
}
