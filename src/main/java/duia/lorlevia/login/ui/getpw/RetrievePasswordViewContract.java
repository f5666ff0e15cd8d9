/*
 * Declares the view contracts for the password flow. The retrieve-password view supplies the phone
 * and receives code-sent, reset and error events. The phone view and the input view expose getters
 * for what the user typed, along with loading, reset-success and error callbacks.
 */
package duia.lorlevia.login.ui.getpw;

import mvp.BaseView;

public class RetrievePasswordViewContract {
    public interface RetrievePasswordView extends BaseView {
        /**
         * Receives the same phone and type that the code request was made with.
         */
        void onVCodeSent(String phone,int type);

        String getPhone();

        void onPasswordReset();

        void onError();
    }
    public interface PhoneView extends BaseView{
        void showLoading();

        void showPhone(String email);

        String getPhone();

        String getPasswordInput();
    }

    public interface RetrievePasswordInputView extends BaseView{
        String getNewPassword();
        void onResetSuccess();
        String getVerifyCode();
        String getConfirmPassword();
        void onError();
    }

}
