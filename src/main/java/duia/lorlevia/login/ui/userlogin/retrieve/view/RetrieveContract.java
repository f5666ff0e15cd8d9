package duia.lorlevia.login.ui.userlogin.retrieve.view;

import mvp.BaseView;

/**
 * The three pages of the multi-page password reset (phone, code, new password) as their presenters
 * talk to them.
 */
public class RetrieveContract {

    /** Page 0: the phone number; a code was sent to it (type 1 a text, 2 a voice code). */
    public interface RetrievePhoneView extends BaseView {
        String getInputPhone();

        void onError();

        void sendSucce(String phone, int type);
    }

    /** Page 1: the code received; it is handed on to the new-password page. */
    public interface View2 extends BaseView {
        String getInputCode();

        String getInputPhone();

        void verifyError();

        void verifySucce(String randomKey);
    }

    /** Page 2: the new password, set with the phone and code of the pages before. */
    public interface RetrieveSetPWView extends BaseView {
        String getNewPW();

        String getPhone();

        String getCode();

        void onError();

        void NewPWsetSucce();
    }
}
