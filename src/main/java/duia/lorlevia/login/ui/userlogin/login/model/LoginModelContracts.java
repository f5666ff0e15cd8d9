/*
 * Declares the callback-style contracts that the login model classes implement, grouped as nested
 * interfaces inside one holder class. Every method returns void and delivers its outcome through
 * an MVPModelCallbacks typed with the result entity, so callers pass the callbacks in and wait on
 * them rather than reading a return value. Implementations bind to these methods by parameter
 * position, so a model may give the same position a different name than the one declared here.
 */
package duia.lorlevia.login.ui.userlogin.login.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.core.model.FaceEntity;
import duia.lorlevia.login.core.model.OnekeyUserInfoEntity;
import duia.lorlevia.login.core.model.StudentIEntity;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;
import loginresult.LoginResultEntity;

/**
 * Holds only nested interfaces and has no state or behaviour of its own.
 */
public class LoginModelContracts {
    /**
     * Declares no methods, so implementing it adds no obligations.
     */
    public interface BaseLoginContract {
    }

    /**
     * Three credential-based logins that all complete with a UserInfoEntity; SmsLoginContract
     * repeats the same three parameter shapes under other method names.
     */
    public interface PasswordLoginContract {
        void loginByPassword(boolean isWithCode, int classType, String account, int loginType, String credential, String verifyCode, MVPModelCallbacks<UserInfoEntity> callbacks);

        void loginByMobile(String mobile, int app, int source, String smsCode, int classType, MVPModelCallbacks<UserInfoEntity> callbacks);

        void loginByAccount(String account, int loginType, int source, String credential, int classType, MVPModelCallbacks<UserInfoEntity> callbacks);

    }

    public interface CodeContract {
        void fetchVerifyCode(String phone, int type, int app, MVPModelCallbacks<LoginResultEntity> callbacks);

    }

    public interface OpenIdContract {

        void loginByOpenId(String openId, String unionId, int shopId, String nickName, MVPModelCallbacks<UserInfoEntity> callbacks);


        void loginByUnionId(String unionId, String openId, int shopId, String nickName, MVPModelCallbacks<UserInfoEntity> callbacks);


    }

    public interface ThirdPartyContract {
        void loginByThirdParty(String thirdPartyId, String thirdPartyToken, int loginType, String signNum, MVPModelCallbacks<UserInfoEntity> callbacks);

    }

    /**
     * Matches PasswordLoginContract and adds loginOneKey, whose callbacks receive an
     * OnekeyUserInfoEntity instead of a UserInfoEntity.
     */
    public interface SmsLoginContract {
        void loginWithPassword(boolean isWithCode, int classType, String account, int loginType, String credential, String verifyCode, MVPModelCallbacks<UserInfoEntity> callbacks);

        void loginWithMobile(String mobile, int application, int source, String smsCode, int classType, MVPModelCallbacks<UserInfoEntity> callbacks);

        void loginWithAccount(String account, int loginType, int source, String credential, int classType, MVPModelCallbacks<UserInfoEntity> callbacks);

        void loginOneKey(String token, int type, int source, String info, String mobile, MVPModelCallbacks<OnekeyUserInfoEntity> callbacks);

    }


    /**
     * Queries for token, VIP, student and face-check data; each result type is fixed by the
     * callbacks' type argument, ranging from a plain String to the nested
     * FaceEntity.faceCheckSingleEntity.
     */
    public interface UserDataContract {
        void getUserToken(int type, int app, MVPModelCallbacks<String> callbacks);

        void getVipInfo(int classType, int app, MVPModelCallbacks<UserVipEntity> callbacks);

        void getStudentInfo(int app, MVPModelCallbacks<StudentIEntity> callbacks);

        void checkFace(long productId, String nickname, String cardId, int cardType, MVPModelCallbacks<FaceEntity.faceCheckSingleEntity> callbacks);
    }

    public interface RegisterContract {
        void registerUser(String mobile, String captcha, int mobileType, String password, int type, MVPModelCallbacks<UserInfoEntity> callbacks);

        /**
         * Unlike the int type codes elsewhere in these contracts, type is a String here, and the
         * callbacks also receive a String.
         */
        void getVerifyCode(String mobile, String type, MVPModelCallbacks<String> callbacks);

        void resetPassword(String mobile, String verifyCode, int application, String newPassword, int smsType, MVPModelCallbacks<UserInfoEntity> callbacks);

        void getCaptcha(String mobile, int classType, int app, MVPModelCallbacks<LoginResultEntity> callbacks);

        void oneKeyLogin(String token, String password, int captcha, int type, String mobile, int registType, MVPModelCallbacks<OnekeyUserInfoEntity> callbacks);
    }
}
