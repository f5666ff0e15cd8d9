/*
 * Carries out PasswordLoginContract with the same three request mappings as OneKeyLoginModel, but
 * obtains its LoginApiService from ServiceGenerator. No argument is encrypted here.
 */
package duia.lorlevia.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.model.UserInfoEntity;

public class SmsLoginModel extends BaseMvpModel<LoginApiService> implements LoginModelContracts.PasswordLoginContract {

    @Override
    protected LoginApiService initApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    /**
     * Positions bind to the interface, so its classType arrives as loginType and its loginType as
     * classType; loginByWechat therefore receives the interface's classType third and its
     * loginType fifth.
     */
    @Override
    public void loginByPassword(boolean isWithCode, int loginType, final String account, int classType, final String credential, String verifyCode, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByWechat(credential, verifyCode, loginType, account, classType, isWithCode), callbacks);
    }

    /**
     * The interface's app, source and smsCode positions arrive as loginType, classType and
     * verifyCode, and the phone number is sent unencrypted.
     */
    @Override
    public void loginByMobile(String phoneNumber, int loginType, int classType, String verifyCode, int type, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByOtherAccount(phoneNumber, loginType, classType, verifyCode, type), callbacks);
    }

    @Override
    public void loginByAccount(String account, int loginType, int classType, String credential, int type, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByOtherAccountFace(account, loginType, classType, credential, type), callbacks);
    }


}
