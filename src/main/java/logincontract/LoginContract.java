package logincontract;

import duia.lorlevia.login.ui.logout.model.LogoutContract;

import mvp.BaseView;

/**
 * The account-deletion code screen (LogoutVerifyCodeActivity): it sends the code again, takes it, and
 * goes on to the face check. Its presenter is LogoutPresenter, whose calls map onto this screen's.
 */
public class LoginContract {

    public interface LogoutView extends BaseView {
        String getPhoneNumber();

        String getInputCode();

        void showLoadSuccess();

        void showLoadComplete();
    }

    public interface FaceCheckView extends LogoutView, LogoutContract.FaceCheckView {
        void onSendCodeResult(int type);

        void onFaceCheckRequired(String token, String phone, String vcode);

        @Override
        default String getPhone() {
            return getPhoneNumber();
        }

        @Override
        default void onSendCodeSuccess(int type) {
            onSendCodeResult(type);
        }

        @Override
        default void resetSendState() {
            showLoadSuccess();
        }

        @Override
        default String getMobileRsa() {
            return getInputCode();
        }

        @Override
        default void showLogoutResult(String auth, String phone, String mobileRsa) {
            onFaceCheckRequired(auth, phone, mobileRsa);
        }

        @Override
        default void hideLoading() {
            showLoadComplete();
        }
    }
}
