/*
 * Declares the model-side contracts for password recovery: one model requests a verification code
 * and submits a forgotten-password change, and two more send a code by type or reset with a token
 * and security key. Every method returns nothing and reports its result through MVPModelCallbacks.
 */
package duia.lorlevia.login.ui.getpw;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import loginresult.LoginResultEntity;
import mvp.ModelContract;

public class RetrievePasswordContract {
    public interface RetrievePasswordModel extends ModelContract {
        void obtainVCode(String phone,int type,MVPModelCallbacks<LoginResultEntity> callbacks);

        /**
         * The result type is String here, while obtainVCode delivers a LoginResultEntity.
         */
        void forgetPassword(String phone,String verifyCode,String password,
                            MVPModelCallbacks<String> callbacks);
    }
    public interface VerifyCodeModel extends ModelContract{
        void sendVerifyCode(String phone,String codeType,MVPModelCallbacks<String> mvpModelCallbacks);
    }

    public interface ResetPasswordModel extends ModelContract{
        void resetPassword(String token,String password,String securityKey,
                           MVPModelCallbacks<String> mvpModelCallbacks);
    }

}
