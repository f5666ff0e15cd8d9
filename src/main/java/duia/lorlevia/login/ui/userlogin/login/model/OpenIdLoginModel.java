/*
 * Sends open-ID and union-ID logins to LoginApiService, RSA-encrypting both identifiers with the
 * same embedded public key string before the request is deployed with the caller's callbacks. Both
 * methods use one argument layout: encrypted first ID, constant 1, encrypted second ID, type,
 * nickname, then LoginConstants.LOGINTYPE.
 */
package duia.lorlevia.login.ui.userlogin.login.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.model.UserInfoEntity;

public class OpenIdLoginModel extends BaseMvpModel<LoginApiService> implements LoginModelContracts.OpenIdContract {

    @Override
    protected LoginApiService initApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }


    /**
     * The interface's shopId position is received as type and forwarded unchanged; only the two
     * IDs are encrypted, and the nickname is sent as given.
     */
    @Override
    public void loginByOpenId(String openId, String unionId, int type, String nikeName, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByFace(CommonUtils2.rsaEncryptString(openId, "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="), 1
                , CommonUtils2.rsaEncryptString(unionId, "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="), type, nikeName, LoginConstants.LOGINTYPE), callbacks);
    }

    /**
     * The interface declares unionId first, but here that first position is named openId, so
     * whatever the caller passes first is encrypted into the first field of the loginByPassword
     * request.
     */
    @Override
    public void loginByUnionId(String openId, String unionId, int type, String nikeName, MVPModelCallbacks<UserInfoEntity> callbacks) {
        deploy(getApi().loginByPassword(CommonUtils2.rsaEncryptString(openId, "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="), 1
                , CommonUtils2.rsaEncryptString(unionId, "MFwwDQMUGqLQmgiPZCKCHFMEKoUiQHXMNXA53GpoOsMQr6M9vhckkbwMqB+pOoNcYnb41nCwQgyafj7X/RpWCGAK7zgW7gCmdOeMRWs938EjEAW6/QKU145QUlXGNG=="), type, nikeName, LoginConstants.LOGINTYPE), callbacks);
    }

}
