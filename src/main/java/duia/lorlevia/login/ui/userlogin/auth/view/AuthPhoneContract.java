package duia.lorlevia.login.ui.userlogin.auth.view;

import duia.lorlevia.login.core.base.mvp.MvpView;

/**
 * The first page of a third-party user's registration (phone and nickname) as its presenter talks
 * to it.
 */
public class AuthPhoneContract {

    public interface AuthPhoneView extends MvpView {
        String getInputPhone();

        String getInputNick();

        /** The nickname is taken; the names the server suggests, as a list's text ("[a, b, c]"). */
        void repeatNick(String userNames);

        /** The nickname is free. */
        void succeedNick();

        /** A code was sent to the phone (type 1 a text, 2 a voice code). */
        void succeedSendCode(String nickName, String phone, int type);

        void onError();
    }
}
