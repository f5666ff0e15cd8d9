/*
 * Sends a nickname change for a user to the login API and hands the server's list-of-strings reply
 * to the caller's callback.
 */
package duia.lorlevia.login.ui.userinfo.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

import duia.lorlevia.login.api.LoginApiService;

/**
 * 昵称保存接口层
 */
public class NicknameModelImpl extends BaseMvpModel<LoginApiService> implements UserInfoModelContracts.NicknameModelContract {

    @Override
    protected LoginApiService initApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    @Override
    public void updateNickname(int userId, String MobileRSA, String nickname, MVPModelCallbacks<List<String>> callback) {
        // MobileRSA is passed through unchanged as the second argument of the update call.
        deploy(getApi().updateUserName(userId,MobileRSA,nickname),callback);
    }
}
