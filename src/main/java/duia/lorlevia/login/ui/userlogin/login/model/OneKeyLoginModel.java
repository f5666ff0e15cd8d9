/*
 * Carries out SmsLoginContract by turning each call into a LoginApiService request and handing
 * that request, with the caller's callbacks, to the inherited deploy. Its service comes from
 * MyServiceGenerator rather than ServiceGenerator, and no argument is encrypted before sending.
 */
package duia.lorlevia.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.model.OnekeyUserInfoEntity;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.net.MyServiceGenerator;

public class OneKeyLoginModel extends BaseMvpModel<LoginApiService> implements LoginModelContracts.SmsLoginContract {

    @Override
    protected LoginApiService initApi() {
        return MyServiceGenerator.getService(LoginApiService.class);
    }

    /**
     * Parameters bind by position, so the interface's classType arrives as loginType and its
     * loginType as classType; credential and verifyCode are placed first in the loginByWechat
     * request.
     */
    @Override
    public void loginWithPassword(boolean isWithCode, int loginType, final String account, int classType, final String credential, String verifyCode, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByWechat(credential, verifyCode, loginType, account, classType, isWithCode), callbacks);
    }

    @Override
    public void loginWithMobile(String phoneNumber, int loginType, int classType, String verifyCode, int type, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByOtherAccount(phoneNumber, loginType, classType, verifyCode, type), callbacks);
    }

    @Override
    public void loginWithAccount(String account, int loginType, int classType, String credential, int type, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByOtherAccountFace(account, loginType, classType, credential, type), callbacks);
    }

    /**
     * The interface's type, source and info positions arrive here as captcha, registType and
     * password, and a constant 1 is appended after mobile in the verifyLogin request.
     */
    @Override
    public void loginOneKey(String token, int captcha, int registType, String password, String mobile, MVPModelCallbacks<OnekeyUserInfoEntity> callbacks) {
        deploy(getApi().verifyLogin(token, captcha, registType, password, mobile,1), callbacks);
    }
}
