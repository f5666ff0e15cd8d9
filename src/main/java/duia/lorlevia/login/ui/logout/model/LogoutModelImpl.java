/*
 * Backs LogoutContract's send-code and verify-code models with LoginApiService requests. Each
 * request is handed, with the caller's callbacks, to deploy, inherited from BaseMvpModel.
 */
package duia.lorlevia.login.ui.logout.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.api.LoginApiService;
import loginresult.LoginResultEntity;

public class LogoutModelImpl extends BaseMvpModel<LoginApiService> implements
        LogoutContract.VerifyCodeModel,LogoutContract.SendCodeModel {

    @Override
    protected LoginApiService initApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    @Override
    public void sendVerifyCode(String vcode, String phone, int type, MVPModelCallbacks<String> callbacks) {
        // The three arguments reach checkVerifyCode unchanged, in the order they arrive here.
        deploy(getApi().checkVerifyCode(vcode, phone, type), callbacks);
    }


    @Override
    public void verifyCode(String phone, int faceType, int delType,MVPModelCallbacks<LoginResultEntity> callbacks) {
        // Only the first argument, named phone here, is passed through rsaEncryptString with the
        // constant string. The request adds a fixed 1 ahead of faceType and delType.
        deploy(getApi().sendVerifyCode(CommonUtils2.rsaEncryptString(phone,"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1, faceType, delType), callbacks);
    }
}
