package duia.lorlevia.login.ui.logout.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import loginresult.LoginResultEntity;

public class LogoutContract {
    public interface SendCodeModel {
        /**
         * The parameter order is phone then verifyCode.
         */
        void sendVerifyCode(String phone, String verifyCode, int type ,
                MVPModelCallbacks<String> callbacks);
    }

    public interface VerifyCodeModel {
        /**
         * The first parameter is named authKey here.
         */
        void verifyCode(String authKey, int faceType, int delType, MVPModelCallbacks<LoginResultEntity> callbacks);
    }
}
