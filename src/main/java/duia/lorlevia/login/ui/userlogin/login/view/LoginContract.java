/*
 * Collects, as nested interfaces, the contracts between the login screens and the code that drives
 * them. Each view interface extends BaseView and mixes getters, which hand over the screen's
 * current input (account, password, mobile, captcha, token, URL), with callbacks that deliver
 * results. Those results are mostly a UserInfoEntity, sometimes paired with a mobile flag or with
 * VIP or student data. The interfaces that do not extend BaseView are plain listeners for dialogs
 * and sheets, and OneKeyLoginCallback builds on OneKeyLoginListener by adding the agree click.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import duia.lorlevia.login.core.model.StudentIEntity;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;
import mvp.BaseView;

/**
 * Holder only: it has no state or methods of its own, and its members are referenced as
 * LoginContract.X.
 */
public class LoginContract {


    /**
     * 登录成功回传信息
     */
    public interface LoginDataView extends BaseView {

        void onUserInfoReady(UserInfoEntity entity);

        int getLoginType();

        void onLoginFinished();

        void onUserInfoVerified(int mobileLocal, UserInfoEntity info);

        String getLoginToken();

        void showLoading();

        void onSubmitSuccess();

    }


    /**
     * 跟新到手机号
     */
    public interface BindView extends BaseView {

        void onAccountBound(int mobileLocal, UserInfoEntity info);

        void onUserInfoUpdated(UserInfoEntity info);

        String getMobile();

        void onBindFailed();

        String getCaptcha();

    }


    public interface PhoneLoginView extends BaseView {

        void onPhoneLoginSuccess(int mobileLocal, UserInfoEntity info);

        void onCodeSent(int code, int count);

        String getPhoneNumber();

        void onCountdownChanged(int currentCount, int maxCount);

        String getVerifyCode();

        void onPhoneUserInfoLoaded(UserInfoEntity info);

    }


    /**
     * 手机短信登录
     */
    public interface SmsLoginView extends BaseView {

        void onVerifySuccess(int mobileLocal, UserInfoEntity info);

        void onUserInfoReceived(UserInfoEntity info);

        String getUrl();

        String getAccessToken();

        void onStatusChanged(int status, int loginType);

        void showLoading();


    }


    /**
     * 三方登陆
     */
    public interface LoginVerifyView extends BaseView {

        void onLoginTypeChanged(int loginType);

        String getAccount();

        String getPassword();

        void onLoginSucceeded(UserInfoEntity info);

        void onForgetPassword();

        void onLoginClick();

    }


    /**
     * Has the same account, password, success and forgot-password members as LoginVerifyView, but
     * not the login-type and login-click callbacks.
     */
    public interface PasswordLoginView extends BaseView {

        /**
         * 获取输入账户
         */
        String getAccount();

        /**
         * 获取输入密码
         */
        String getPassword();

        /**
         * 登录成功
         */
        void onLoginSucceeded(UserInfoEntity userInfo);

        /**
         * 忘记密码
         */
        void onForgetPassword();
    }

    /**
     * The password login page (LoginPWFragment): account and password in, the signed-in user, the
     * single-sign-on state (-4) or a failure out.
     */
    public interface LoginView extends BaseView {
        String getInputAccount();

        String getInputPw();

        void LoginSucce(UserInfoEntity userInfoEntity);

        void singleSignOn(int type, UserInfoEntity userInfoEntity, String thirdAuthorAction, String thirdOtherPackage);

        void loginError();

        String getThirdAuthorAction();

        String getThirdOtherPackage();
    }

    public interface LoginSuccessView extends BaseView {
        void onLoginSuccess();  // 登录成功

        void onLoginFailure();  // 登录失败
    }


    /**
     * Unlike SimpleDialogCallback, it carries a separate finish method besides the two button
     * answers.
     */
    public interface DialogCallback {

        void onConfirm();

        void onCancel();

        void finish();

    }

    public interface SimpleDialogCallback {

        void onOpenClick();

        void onCloseClick();

    }

    /**
     * Implementers must provide all three OneKeyLoginListener methods as well as onAgreeClick.
     */
    public interface OneKeyLoginCallback extends OneKeyLoginListener {
        void onAgreeClick();
    }


    /**
     * In SYSJJLoginFragmentDialog, onOneKeyLoginClick fires only once the privacy box is checked
     * and the network is connected, while onOtherLoginClick fires on every throttled tap with no
     * checks.
     */
    public interface OneKeyLoginListener {
        void onOneKeyLoginClick();

        void onOtherLoginClick();

        void finish();
    }


    /**
     * Its callbacks come in three widths: user info alone, user info with VIP data, and user info
     * with student data. The user id is read from the view itself.
     */
    public interface UserInfoView extends BaseView {
        void onUserInfoLoaded(UserInfoEntity userInfo);

        void onUserInfoAndVipLoaded(UserInfoEntity userInfo, UserVipEntity userVip);

        void setSubmitEnabled(boolean isEnabled);

        int getUserId();

        void onStudentInfoLoaded(UserInfoEntity userInfo, StudentIEntity studentInfo);
    }

    /**
     * Answer of the one-key login's privacy sheet (OnekeyPrivaceDialog).
     */
    public interface PrivacyDialogListener {
        void onAgree();

        void onDisagree();
    }

}
