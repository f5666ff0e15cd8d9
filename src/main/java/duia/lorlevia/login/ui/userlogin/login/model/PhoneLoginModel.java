/*
 * Sends verification-code requests and third-party logins through a LoginApiService from
 * ServiceGenerator. Each request encrypts its first string argument with an embedded RSA key
 * string and places a constant 1 right after it.
 */
package duia.lorlevia.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.model.UserInfoEntity;
import loginresult.LoginResultEntity;

public class PhoneLoginModel extends BaseMvpModel<LoginApiService> implements LoginModelContracts.CodeContract, LoginModelContracts.ThirdPartyContract {
    /**
     * Only the phone number is encrypted; type and app pass through unchanged to sendVerifyCode.
     */
    @Override
    public void fetchVerifyCode(String phone, int type, int app, final MVPModelCallbacks<LoginResultEntity> loginModelCallbacks) {
        deploy(getApi().sendVerifyCode(CommonUtils2.rsaEncryptString(phone, "MFwwDQNLQpVDbhuMUEIETWAUGpHrBULYPIG27HjkFdKUy8G3sjxhyvySnX+rDpSpGxx15qDjUrwebp6C/HuACAHF7icB7pKpuPyUGTd193WvDAR8/CJT882TItLWCE=="), 1, type, app), loginModelCallbacks);
    }

    @Override
    protected LoginApiService initApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    /**
     * The interface's thirdPartyToken is received as loginType and sent in plain text, as is the
     * last string, signNum, received here as loginParam.
     */
    @Override
    public void loginByThirdParty(String loginArg, String loginType, int type, String loginParam, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().changeLogin(CommonUtils2.rsaEncryptString(loginArg, "MFwwDQNLQpVDbhuMUEIETWAUGpHrBULYPIG27HjkFdKUy8G3sjxhyvySnX+rDpSpGxx15qDjUrwebp6C/HuACAHF7icB7pKpuPyUGTd193WvDAR8/CJT882TItLWCE=="), 1, loginType, type, loginParam), callbacks);
    }
}
