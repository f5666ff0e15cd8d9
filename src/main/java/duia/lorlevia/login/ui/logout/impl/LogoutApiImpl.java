/*
 * Implements LogoutApi on a LoginApiService obtained from ServiceGenerator. Each method builds one
 * request from getApi() and passes it, with the caller's callbacks, to deploy, inherited from
 * BaseMvpModel.
 */
package duia.lorlevia.login.ui.logout.impl;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.model.DelUserModeEntity;

public class LogoutApiImpl extends BaseMvpModel<LoginApiService> implements LogoutApi {



    @Override
    protected LoginApiService initApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    @Override
    public void requestLogout(long userId, MVPModelCallbacks<DelUserModeEntity> callbacks) {
        deploy(getApi().judgeDelUserMode(userId), callbacks);
    }

    @Override
    public void confirmLogout(long userId, String vcode, String account, int delType, MVPModelCallbacks<DelUserModeEntity> callbacks) {
        // Here the second parameter is named vcode, and it is the one passed through
        // rsaEncryptString with the constant string. The request also carries a fixed 1 between it
        // and account, then delType.
        deploy(getApi().deleteFaceUser(userId, CommonUtils2.rsaEncryptString(vcode,"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),1, account, delType), callbacks);
    }

    @Override
    public void checkLogoutAllowed(long userId, MVPModelCallbacks<Boolean> callbacks) {
        // The result arrives as a Boolean through the callbacks rather than as a
        // DelUserModeEntity.
        deploy(getApi().isLogoutChecking(userId),callbacks);
    }


}
