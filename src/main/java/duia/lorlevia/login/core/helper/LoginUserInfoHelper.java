/*
 * Keeps the current user's profile as one lazily built, process-wide instance, loaded from the
 * login database when it is first requested. A user counts as logged in when the cached entity's
 * id is non-zero, and most getters return "" or 0 otherwise. Field setters change the cached
 * entity in memory and record each changed database column in a pending ContentValues set, which
 * updateDB then writes in one update keyed by user id. The sid lives in shared preferences instead
 * of on the entity. The reset methods drop the cached entity and the instance, so the next
 * getInstance reloads from the database.
 */
package duia.lorlevia.login.core.helper;

import android.content.ContentValues;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;

import duia.lorlevia.login.api.LoginSessionHelper;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;

import login.db.LoginDataManager;

/**
 * 我的用户信息
 */
public class LoginUserInfoHelper {
    /**
     * Cached profile. While it is null, getUserInfo runs a new database query on every call and
     * does not keep the result.
     */
    private volatile UserInfoEntity userInfo;
    /**
     * Column-name to value changes recorded since the last updateDB. Keys are database column
     * names such as "name" or "login_token".
     */
    private ContentValues changeData;
    /**
     * Set by every setter that records a change; updateDB writes only while it is true.
     */
    private boolean isChange;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LoginUserInfoHelper mInstance;

    private LoginUserInfoHelper() {

    }

    /**
     * Clears only the static reference. The next getInstance builds a new instance and reloads the
     * user from the database, and changes not yet written by updateDB are lost with the old
     * instance.
     */
    public static void destory(){
        mInstance = null;
    }

    /**
     * The new instance gets its user and its changeData in a local variable before it is assigned
     * to mInstance, so another thread never sees it half built.
     */
    public static LoginUserInfoHelper getInstance() {
        if (mInstance == null) {
            synchronized (LoginUserInfoHelper.class) {
                if (mInstance == null) {
                    LoginUserInfoHelper instance = new LoginUserInfoHelper();
                    instance.userInfo = instance.getUserInfoFromDB();
                    instance.changeData = new ContentValues();
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    private UserInfoEntity getUserInfoFromDB() {
        return LoginDataManager.queryUserInfo(AppContext.getApplication());
    }

    /**
     * 检测登录Token
     */
    public static void handleLoginToken(SuccessLoginTokenCallback successLoginTokenCallback) {
        // Logged out: the callback succeeds at once and may be null. Logged in with a token: the
        // token is checked. Logged in with a blank token: a new token is requested.
        if (getInstance().isLogin()) {
            if (CommonUtils2.isNotBlank(getInstance().getLoginToken())) {
                LoginSessionHelper.checkLoginToken(successLoginTokenCallback);
            } else {
                LoginSessionHelper.refreshLoginToken(successLoginTokenCallback);
            }
        } else {
            if (successLoginTokenCallback != null) {
                successLoginTokenCallback.okLoginTokenCallback();
            }
        }
    }

    /**
     * Gives "" when logged out; while logged in it gives whatever the entity holds.
     */
    public String getLoginToken() {
        if (isLogin()) {
            return getUserInfo().getLoginToken();
        }
        return "";
    }

    /**
     * Same value as getStudentName.
     */
    public String getRealName() {
        if (isLogin()) {
            return getUserInfo().getStudentName();
        } else {
            return "";
        }
    }

    /**
     * Read from shared preferences even when logged out, unlike the entity-backed getters.
     */
    public String getSid() {
        return SharedPrefsHelper.getUserInfoSid();
    }

    /**
     * A logged-out user gives 0, the same as a logged-in user who has no student id.
     */
    public int getStudentId() {
        if (isLogin()) {
            return getUserInfo().getStudentId();
        }
        return 0;
    }

    public String getStudentName() {
        if (isLogin()) {
            return getUserInfo().getStudentName();
        }
        return "";
    }

    public int getUserId() {
        if (isLogin()) {
            return getUserInfo().getId();
        } else {
            return 0;
        }
    }

    public String getUserName() {
        if (isLogin()) {
            return getUserInfo().getUsername();
        } else {
            return "";
        }
    }

    public String getUserPassWord() {
        if (isLogin()) {
            return getUserInfo().getPassword();
        } else {
            return "";
        }
    }

    public String getUserMobile() {
        if (isLogin()) {
            return getUserInfo().getMobile();
        }
        return "";
    }

    public String getUserPic() {
        if (isLogin()) {
            return getUserInfo().getPicUrl();
        }
        return "";
    }

    @NonNull
    public UserInfoEntity getUserInfo() {
        if (userInfo == null) {
            //查询
            return getUserInfoFromDB();
        } else {
            return userInfo;
        }
    }

    /**
     * 获取用户登录后的sid
     */
    public void getUserNum() {
        // A logged-out user's id of 0 is still sent. The callback field is copied into a final
        // local, so this request answers the callback that was set when it started.
        int userId = getInstance().getUserId();
        final UserSidCallBack callBack = userSidCallBack;
        LoginSessionHelper.loadUserSid(userId, new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable e) {
                // On a network error the sid already stored in preferences is passed back.
                if (null != callBack){
                    callBack.userSidBack(getSid());
                }
            }

            @Override
            public void onSuccess(String sid) {
                // The sid is saved only when a callback is registered; with no callback the
                // fetched sid is dropped. On errors and exceptions the stored sid is passed back.
                if (null != callBack){
                    LoginUserInfoHelper.getInstance().setSid(sid);
                    callBack.userSidBack(sid);
                }
            }

            @Override
            public void onException(BaseModel o) {
                if (null != callBack){
                    callBack.userSidBack(getSid());
                }
            }
        });
    }

    /**
     * Package-private field that getUserNum reads; it holds the last callback passed to
     * getUserSid.
     */
    UserSidCallBack userSidCallBack;

    /**
     * The callback is kept on the singleton; each request answers the callback set when it started.
     */
    public void getUserSid(UserSidCallBack userSidCallBack){
        this.userSidCallBack = userSidCallBack;
        getUserNum();
    }

    public interface UserSidCallBack{
        void userSidBack(String value);
    }

    /**
     * 是否分期vip，对课程
     */
    public boolean isInstalmentVipSku(long sku) {
        // The first entry whose sku matches decides the result, and it is true only when that
        // entry's state is 1. Example: with entries {sku 5, state 0} then {sku 5, state 1}, sku 5
        // gives false because the loop returns at the first entry.
        UserVipEntity userVipEntity = getUserInfo().getUserVipEntity();
        if (userVipEntity == null ||
                getUserInfo().getUserVipEntity().getSkuIds() == null ||
                getUserInfo().getUserVipEntity().getSkuIds().size() <= 0) {
            return false;
        }
        // Any exception while reading the list is printed, and the method then returns false.
        try {
            for (int i = 0; i < getUserInfo().getUserVipEntity().getSkuIds().size(); i++) {
                UserVipEntity.SkuIdsBean skuIdsBean = getUserInfo().getUserVipEntity().getSkuIds().get(i);
                if (skuIdsBean != null) {
                    if (skuIdsBean.getSkuId() == sku) {
                        return skuIdsBean.getState() == 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All login checks in this class come down to this id test.
     */
    public boolean isLogin() {
        return getUserInfo().getId() != 0;
    }

    /**
     * 是否题库vip
     */
    public boolean isTikuVipSku(long sku) {
        // A membership test on the vip sku list; null elements are skipped, and a missing or empty
        // list gives false.
        if (getUserInfo().getUserVipEntity() == null ||
                getUserInfo().getUserVipEntity().getVipSkuIds() == null ||
                getUserInfo().getUserVipEntity().getVipSkuIds().size() <= 0) {
            return false;
        }
        try {
            if (getUserInfo().getUserVipEntity().getVipSkuIds().size() > 0) {
                for (int i = 0; i < getUserInfo().getUserVipEntity().getVipSkuIds().size(); i++) {
                    if (getUserInfo().getUserVipEntity().getVipSkuIds().get(i) != null) {
                        if (getUserInfo().getUserVipEntity().getVipSkuIds().get(i) == sku) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否报班vip
     *
     * @return false 不是
     */
    public boolean isVip() {
        // True as soon as the class id list has any element, whatever its contents.
        if (getUserInfo().getUserVipEntity() == null
                || getUserInfo().getUserVipEntity().getClassIds() == null
                || getUserInfo().getUserVipEntity().getClassIds().size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断——某个班级是否是报班Vip
     */
    public boolean isVipClass(int skuId) {
        // The argument is compared with the class id list, not with the sku list.
        if (getUserInfo().getUserVipEntity() == null ||
                getUserInfo().getUserVipEntity().getClassIds() == null ||
                getUserInfo().getUserVipEntity().getClassIds().size() <= 0) {
            return false;
        } else {
            try {
                if (getUserInfo().getUserVipEntity().getClassIds().size() > 0) {
                    for (int i = 0; i < getUserInfo().getUserVipEntity().getClassIds().size(); i++) {
                        if (getUserInfo().getUserVipEntity().getClassIds().get(i) != null) {
                            if (getUserInfo().getUserVipEntity().getClassIds().get(i) == skuId) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 判断——当前班级是否为购买skuId的VIP
     */
    public boolean isVipSku(long sku) {
        // Matches the sku only and ignores state. Example: entry {sku 5, state 0} gives true here
        // but false in isInstalmentVipSku.
        if (getUserInfo().getUserVipEntity() == null ||
                getUserInfo().getUserVipEntity().getSkuIds() == null ||
                getUserInfo().getUserVipEntity().getSkuIds().size() <= 0) {
            return false;
        } else {
            try {
                for (int j = 0; j < getUserInfo().getUserVipEntity().getSkuIds().size(); j++) {
                    UserVipEntity.SkuIdsBean skuIdsBean = getUserInfo().getUserVipEntity().getSkuIds().get(j);
                    if (skuIdsBean != null) {
                        if (skuIdsBean.getSkuId() == sku) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 重置用户信息，清除数据库数据与Sid
     */
    public void resetUserInfo() {
        //DB clear
        Log.e("LoginUserInfoHelper", "登录---deleteAuthorityDB");
        // The database is cleared first; then the exempt token and sid in preferences are blanked
        // and the register-login flag is switched off.
        LoginDataManager.getInstance().clearLoginData();
        Log.e("LoginUserInfoHelper", "登录---deleteAuthorityDB success");
        SharedPrefsHelper.setExemptToken("");
        SharedPrefsHelper.setUserInfoSid("");
        LoginConstants.is_register_login = false;
        // Dropping the instance also discards any pending changeData. The next getInstance reloads
        // from the now-cleared database.
        userInfo = null;
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * 重置内存中的用户信息
     */
    public void resetUserInfoFormRAM() {
        // Leaves the database and preferences untouched, so the next getInstance reloads the same
        // stored user.
        userInfo = null;
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * Forwards to setStudentName, so the change is recorded under the "name" column.
     */
    public void setRealName(String name) {
        setStudentName(name);
    }

    /**
     * Written straight to preferences; it is not part of changeData and needs no updateDB.
     */
    public void setSid(String sid) {
        SharedPrefsHelper.setUserInfoSid(sid);
    }

    public void setStudentId(int studentId) {
        // A change is recorded only when the value differs, so setting the same id leaves isChange
        // as it was.
        if (getUserInfo().getStudentId() != studentId) {
            getUserInfo().setStudentId(studentId);
            changeData.put("studentId", studentId);
            isChange = true;
        }
    }

    public void setStudentName(String studentName) {
        // Uses the same "name" key as updateNickName. ContentValues keeps the last put, so
        // updateNickName("a") followed by setStudentName("b") leaves name = "b" for updateDB.
        if (!CommonUtils2.isSameString(getUserInfo().getStudentName(), studentName)) {
            getUserInfo().setStudentName(studentName);
            changeData.put("name", studentName);
            isChange = true;
        }
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        // A null argument is ignored and the current entity is kept. Nothing is recorded in
        // changeData.
        if (userInfo != null)
            this.userInfo = new UserInfoEntity(userInfo);
    }

    /**
     * 设置用户类型
     */
    public void setUserType(int type) {
        // Changes memory only. Nothing is recorded, so updateDB does not persist the type.
        getUserInfo().setType(type);
    }

    public void insertDBUserInfo(UserInfoEntity entity) {
        if (entity != null) {
            // The database row is written first and then cached, and pending changeData is left
            // untouched.
            LoginDataManager.getInstance().insertUserInfo(AppContext.getApplication(), entity);
            setUserInfo(entity);
        }
    }

    /**
     * 更新到数据库
     */
    public void updateDB() {
        // Sends every recorded column in one update for the current user id, then clears the flag
        // and the map. When nothing changed, no database call is made.
        if (isChange) {
            LoginDataManager.getInstance().updateUserValues(changeData, getUserInfo().getId());
            isChange = false;
            changeData.clear();
        }
    }

    /**
     * 更新用户登录后的 logintoken
     */
    public void updateLoginToken(String token) {
        // Recorded under "login_token" only when it differs; it reaches the database on the next
        // updateDB.
        if (!CommonUtils2.isSameString(getUserInfo().getLoginToken(), token)) {
            getUserInfo().setLoginToken(token);
            changeData.put("login_token", token);
            isChange = true;
        }
    }

    public void updateNickName(String name) {
        if (!CommonUtils2.isSameString(getUserInfo().getUsername(), name)) {
            getUserInfo().setUsername(name);
            changeData.put("name", name);
            isChange = true;
        }
    }

    public void updatePic(String picUrl) {
        // All three picture sizes are set in memory, but only the "picUrl" column is recorded for
        // the database.
        if (!CommonUtils2.isSameString(getUserInfo().getPicUrl(), picUrl)) {
            getUserInfo().setPicUrl(picUrl);
            getUserInfo().setPicUrlMin(picUrl);
            getUserInfo().setPicUrlMid(picUrl);
            changeData.put("picUrl", picUrl);
            isChange = true;
        }
    }

    public void updatePw(String password) {
        if (!CommonUtils2.isSameString(getUserInfo().getPassword(), password)) {
            getUserInfo().setPassword(password);
            changeData.put("password", password);
            isChange = true;
        }
    }

    public void updateSex(String sex) {
        if (!CommonUtils2.isSameString(getUserInfo().getSex(), sex)) {
            getUserInfo().setSex(sex);
            changeData.put("sex", sex);
            isChange = true;
        }
    }

    public void updateAddress(String address) {
        if (!CommonUtils2.isSameString(getUserInfo().getUserAddress(), address)) {
            getUserInfo().setUserAddress(address);
            changeData.put("userAddress", address);
            isChange = true;
        }
    }

    public void updateBirthday(String birthday) {
        if (!CommonUtils2.isSameString(getUserInfo().getBirthday(), birthday)) {
            getUserInfo().setBirthday(birthday);
            changeData.put("birthday", birthday);
            isChange = true;
        }
    }

    public void updateVipEntity(UserVipEntity entity) {
        // Calls equals on the argument, so the entity must be non-null. When it differs, the
        // change is written at once as Gson JSON, bypassing changeData and updateDB.
        if (!entity.equals(getUserInfo().getUserVipEntity())) {
            getUserInfo().setUserVipEntity(entity);
            LoginDataManager.getInstance().updateVipEntity(new Gson().toJson(entity), getUserInfo().getId());
        }
    }

    /**
     * handleLoginToken passes this on to LoginSessionHelper; a failure reports an integer state.
     */
    public interface SuccessLoginTokenCallback {
        void okLoginTokenCallback();

        void faileLoginTokenCallback(int state);
    }

}
