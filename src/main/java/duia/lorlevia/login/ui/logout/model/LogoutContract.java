package duia.lorlevia.login.ui.logout.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import loginresult.LoginResultEntity;
import mvp.BaseView;

public class LogoutContract {
    public interface SendCodeModel {
        /**
         * The parameter order is phone then verifyCode.
         */
        void sendVerifyCode(String phone, String verifyCode, int type ,
                MVPModelCallbacks<String> callbacks);
    }

    public interface VerifyCodeModel {
        /**
         * The first parameter is named authKey here.
         */
        void verifyCode(String authKey, int faceType, int delType, MVPModelCallbacks<LoginResultEntity> callbacks);
    }

    /** What LogoutPresenter asks of its screen. */
    public interface FaceCheckView extends BaseView {
        String getPhone();

        void onSendCodeSuccess(int type);

        void resetSendState();

        String getMobileRsa();

        void showLogoutResult(String auth, String phone, String mobileRsa);

        void hideLoading();
    }

    /**
     * The account-deletion screen that sends the code and then hands over to the code screen, which
     * takes the code and the deletion step.
     */
    public interface LogoutView extends FaceCheckView {
        String getPasswordInput();

        void onSendCodeStart();

        void onSendCodeError();

        void onFaceCheckResult(String video, String verify, String result);

        @Override
        default void resetSendState() {
            onSendCodeError();
        }

        @Override
        default String getMobileRsa() {
            return getPasswordInput();
        }

        @Override
        default void showLogoutResult(String auth, String phone, String mobileRsa) {
            onFaceCheckResult(auth, phone, mobileRsa);
        }

        /** This screen shows no loading of its own. */
        @Override
        default void hideLoading() {
        }
    }
}
