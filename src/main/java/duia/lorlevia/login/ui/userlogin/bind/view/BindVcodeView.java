package duia.lorlevia.login.ui.userlogin.bind.view;

import duia.lorlevia.login.core.base.mvp.MvpView;

/**
 * The phone-bind pages that ask for input (the phone, the nickname) as their presenters talk to them.
 */
public class BindVcodeView {

    /** Page 0: the phone to bind; a code was sent to it (type 1 a text, 2 a voice code). */
    public interface BindPhoneView extends MvpView {
        String getInputphone();

        void onError();

        void sendSucess(String mInputPhone, int type);
    }

    /** Page 2: the nickname of the bound account; a taken one comes back with suggestions. */
    public interface BindSetNickView extends MvpView {
        String getInputNick();

        int getUserId();

        void onError();

        void failNick(String nick);

        void updateUserName(String inputNick);
    }
}
