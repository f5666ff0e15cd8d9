/*
 * Sends a password change for a user to the login API and hands the server's string reply to the
 * caller's callback.
 */
package duia.lorlevia.login.ui.userinfo.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.lorlevia.login.api.LoginApiService;

/**
 * 密码保存接口层
 */
public class PasswordModelImpl extends BaseMvpModel<LoginApiService> implements UserInfoModelContracts.PasswordModelContract {

    @Override
    protected LoginApiService initApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    @Override
    public void updatePassword(int id, String password, String newPassword, MVPModelCallbacks<String> callback) {
        // Both password values are forwarded unchanged; this layer does no hashing or validation.
        deploy(getApi().updateUserPassword(id,password,newPassword),callback);
    }
}
