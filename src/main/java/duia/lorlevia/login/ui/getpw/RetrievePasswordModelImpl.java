/*
 * Implements the password-recovery model by building calls on the login API service and handing
 * each call, with its callbacks, to deploy from the base model. The phone number and verification
 * code are trimmed and RSA-encrypted with a fixed key string before they are sent, and the new
 * password goes through unchanged. Callers get no return value; outcomes reach them only through
 * the callbacks.
 */
package duia.lorlevia.login.ui.getpw;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.api.LoginApiService;
import loginresult.LoginResultEntity;

public class RetrievePasswordModelImpl extends BaseMvpModel<LoginApiService> implements RetrievePasswordContract.RetrievePasswordModel{
    @Override
    protected LoginApiService initApi() {
        // The service created here is the one getApi returns to both request methods.
        return ServiceGenerator.getService(LoginApiService.class);
    }

    @Override
    public void obtainVCode(String phone, int type, MVPModelCallbacks<LoginResultEntity> callbacks) {
        // Along with the encrypted phone and the caller's type, resendVerifyCode receives the
        // fixed values 1 and 2. phone must be non-null, since trim is called on it.
        deploy(getApi().resendVerifyCode(CommonUtils2.rsaEncryptString(phone.trim(), "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="),1,type,2),callbacks);
    }

    @Override
    public void forgetPassword(String phone, String verifyCode, String password, MVPModelCallbacks<String> callbacks) {
        // The verification code is trimmed and encrypted like the phone. password is neither
        // trimmed nor encrypted, so any spaces the user typed are kept.
        deploy(getApi().forgetPassword(CommonUtils2.rsaEncryptString(phone.trim(), "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="),CommonUtils2.rsaEncryptString(verifyCode.trim(),"MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="),password),callbacks);

    }



}
