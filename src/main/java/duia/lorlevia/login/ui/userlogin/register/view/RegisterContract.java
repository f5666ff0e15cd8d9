package duia.lorlevia.login.ui.userlogin.register.view;

import duia.lorlevia.login.core.base.mvp.MvpView;
import duia.lorlevia.login.core.model.UserInfoEntity;

/**
 * The pages of the multi-page registration (phone, code, password, nickname, plan) as their presenters
 * talk to them.
 */
public class RegisterContract {

    /** Page 0: the phone number; a code was sent to it (type 1 a text, 2 a voice code). */
    public interface PhoneView extends MvpView {
        String getInputPhone();

        void sucessToObtainVCode(String phone, int type);

        void onError();
    }

    /** Page 1: the code received; it is handed on (CodeEvent) to the pages that register. */
    public interface RegisterVcodeView extends MvpView {
        String getInputVcode();

        String getPhone();

        void verifyError();

        void verifySucess(String codeStatus);
    }

    /** Page 3: the nickname; a taken one comes back with the names the server suggests. */
    public interface SetNickView extends MvpView {
        String getInputNick();

        void sucessNick(String nick);

        void failNick(String nicks);

        void registerError();
    }

    /** Last page: registers the account with what the pages before collected. */
    public interface PlanView extends MvpView {
        String getInputNick();

        String getPW();

        String getPhone();

        String getCode();

        String getWX();

        int getIsPlan();

        void showLoading();

        void registerSuccess(UserInfoEntity userInfoEntity);

        void registerError();
    }
}
