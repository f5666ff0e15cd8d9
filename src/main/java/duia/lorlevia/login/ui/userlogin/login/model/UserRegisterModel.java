/*
 * Backs the registration, password-reset, code and one-key flows: each method builds one
 * LoginApiService request, from MyServiceGenerator, and hands it with the callbacks to the
 * inherited deploy. The mobile number, or the token for one-key login, is RSA-encrypted with an
 * embedded public key string; other arguments, passwords included, are sent as given. Most
 * requests place a constant 1 right after the encrypted value.
 */
package duia.lorlevia.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.AppInfoHelper;
import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.model.OnekeyUserInfoEntity;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.net.MyServiceGenerator;
import loginresult.LoginResultEntity;

public class UserRegisterModel extends BaseMvpModel<LoginApiService> implements LoginModelContracts.RegisterContract {
    /**
     * Same argument layout as resetPassword, but sent to loginByMessage instead of
     * loginByFaceMessage.
     */
    @Override
    public void registerUser(String mobile, String captcha, int mobileType, String password, int type, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByMessage(CommonUtils2.rsaEncryptString(mobile, "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="), 1, captcha, mobileType, password, type), callbacks);
    }

    @Override
    protected LoginApiService initApi() {
        return MyServiceGenerator.getService(LoginApiService.class);
    }

    /**
     * Places the String type between two constant 1 values after the encrypted mobile.
     */
    @Override
    public void getVerifyCode(String mobile, String type, MVPModelCallbacks<String> callbacks) {
        deploy(getApi().checkVerifyCodeWithEncryption(CommonUtils2.rsaEncryptString(mobile, "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="), 1, type, 1), callbacks);
    }

    /**
     * The interface's verifyCode, application, newPassword and smsType positions arrive here as
     * captcha, mobileType, password and type.
     */
    @Override
    public void resetPassword(String mobile, String captcha, int mobileType, String password, int type, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByFaceMessage(CommonUtils2.rsaEncryptString(mobile, "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="), 1, captcha, mobileType, password, type), callbacks);
    }

    /**
     * The one request in this class without the constant 1; the interface's classType and app
     * arrive as mobileType and type.
     */
    @Override
    public void getCaptcha(String mobile, int mobileType, int type, MVPModelCallbacks<LoginResultEntity> callbacks) {
        deploy(getApi().sendCode(CommonUtils2.rsaEncryptString(mobile, "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="), mobileType, type), callbacks);
    }

    /**
     * The interface's type and registType positions arrive swapped, as registType and type; the
     * request also adds the version name from AppInfoHelper, and the int captcha goes last.
     */
    @Override
    public void oneKeyLogin(String token, String password, int captcha, int registType, String mobile, int type, MVPModelCallbacks<OnekeyUserInfoEntity> callbacks) {
        deploy(getApi().loginByFaceV2(CommonUtils2.rsaEncryptString(token, "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="), password, registType, type, AppInfoHelper.getVersionName2(), mobile, captcha), callbacks);
    }
}
