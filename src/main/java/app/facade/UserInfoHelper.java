/*
 * Static accessors for the login record held by LoginHolder. saveUser installs a LoginApi together
 * with a logout flag, and clearUser discards the record. Every getter asks
 * LoginHolder.getInstance() and, when it is null, returns a fixed default instead of throwing: 0
 * for ids and userType, an empty string for text fields, and false for the login and VIP checks.
 * Because of these defaults, a missing record and a stored zero or empty value look the same to
 * callers.
 */
package app.facade;

import frame.facade.LoginHolder;
import session.LoginApi;

/**
 * loginAPi 对象的辅助类
 */
public class UserInfoHelper {

    /**
     * 存储登录信息
     *
     * @param loginApi 登陆的一些信息
     */
    public static void saveUser(LoginApi loginApi, boolean logout) {
        // Passes both arguments straight to LoginHolder.setInstance; the effect of the logout flag
        // is decided there.
        LoginHolder.setInstance(loginApi, logout);
    }

    /**
     * 清楚用户信息
     *
     */
    public static void clearUser() {
        // Delegates to LoginHolder.clear with no argument; no cached copy is kept in this class,
        // so nothing else needs resetting.
        LoginHolder.clear();
    }


    /**
     * @return adminId
     */
    public static long getAdminId2() {
        // Starts at 0 so a missing holder instance returns 0 rather than failing.
        long adminId = 0;
        if (LoginHolder.getInstance() != null) {
            adminId = LoginHolder.getInstance().getAdminId();
        }
        return adminId;
    }


    /**
     * @return customJson
     */
    public static String getCustomJson3() {
        String customJson = "";
        if (LoginHolder.getInstance() != null) {
            customJson = LoginHolder.getInstance().getCustomJson();
        }
        return customJson;
    }

    /**
     * @return ltUserId
     */
    public static long getLTUserId2() {
        long ltUserId = 0;
        if (LoginHolder.getInstance() != null) {
            ltUserId = LoginHolder.getInstance().getLTUserId();
        }
        return ltUserId;
    }

    /**
     * 获取登陆的口令
     *
     * @return loginToken
     */
    public static String getLoginToken2() {
        // Empty string is the fallback, so callers testing for a token should check for emptiness,
        // not just null.
        String loginToken = "";
        if (LoginHolder.getInstance() != null) {
            loginToken = LoginHolder.getInstance().getLoginToken();
        }
        return loginToken;
    }

    /**
     * 用户手机号
     *
     * @return mobile
     */
    public static String getMobile2() {
        String mobile = "";
        if (LoginHolder.getInstance() != null) {
            mobile = LoginHolder.getInstance().getMobile();
        }
        return mobile;
    }


    /**
     * @return mobileRsa
     */
    public static String getMobileRsa2() {
        String mobileRsa = "";
        if (LoginHolder.getInstance() != null) {
            mobileRsa = LoginHolder.getInstance().getMobileRsa();
        }
        return mobileRsa;
    }


    /**
     * 密码
     *
     * @return passWord
     */
    public static String getPassWord2() {
        String passWord = "";
        if (LoginHolder.getInstance() != null) {
            passWord = LoginHolder.getInstance().getPassWord();
        }
        return passWord;
    }

    /**
     * sid
     *
     * @return sid
     */
    public static String getSid2() {
        String sid = "";
        if (LoginHolder.getInstance() != null) {
            sid = LoginHolder.getInstance().getSid();
        }
        return sid;
    }


    /**
     * @return studentId
     */
    public static long getStudentId2() {
        long studentId = 0;
        if (LoginHolder.getInstance() != null) {
            studentId = LoginHolder.getInstance().getStudentId();
        }
        return studentId;
    }

    /**
     * @return studentName
     */
    public static String getStudentName2() {
        String studentName = "";
        // Like the other string getters, returns "" when no instance exists.
        if (LoginHolder.getInstance() != null) {
            studentName = LoginHolder.getInstance().getStudentName();
        }
        return studentName;
    }

    /**
     * 用户id
     *
     * @return userId
     */
    public static long getUserId2() {
        long userId = 0;
        if (LoginHolder.getInstance() != null) {
            userId = LoginHolder.getInstance().getUserId();
        }
        return userId;
    }


    /**
     * 用户名称
     *
     * @return userName
     */
    public static String getUserName2() {
        String userName = "";
        if (LoginHolder.getInstance() != null) {
            userName = LoginHolder.getInstance().getUserName();
        }
        return userName;
    }

    /**
     * 用户头像
     *
     * @return userPic
     */
    public static String getUserPic2() {
        String userPic = "";
        if (LoginHolder.getInstance() != null) {
            userPic = LoginHolder.getInstance().getUserPic();
        }
        return userPic;
    }


    /**
     * 用户类型
     *
     * @return userType
     */
    public static int getUserType2() {
        // Returns 0 when no holder instance exists, so 0 also stands for an unknown type.
        int userType = 0;
        if (LoginHolder.getInstance() != null) {
            userType = LoginHolder.getInstance().getUserType();
        }
        return userType;
    }

    /**
     * 是否登录
     *
     * @return isLogin
     */
    public static boolean isLogin2() {
        // Starts false so that with no holder instance the user is treated as not logged in.
        boolean isLogin = false;
        if (LoginHolder.getInstance() != null) {
            isLogin = LoginHolder.getInstance().isLogin();
        }
        return isLogin;
    }

    /**
     * 是否是 vip
     *
     * @return isVip
     */
    public static boolean isVip2() {
        boolean isVip = false;
        if (LoginHolder.getInstance() != null) {
            isVip = LoginHolder.getInstance().isVip();
        }
        return isVip;
    }


    /**
     * 是否是该班级 sku 的 vip
     *
     * @return isVip
     */
    public static boolean isClassSkuVip2(long classSku) {
        // The classSku argument is passed to isClassSkuVip unchanged; without a holder instance
        // the answer is false for every SKU.
        boolean isVip = false;
        if (LoginHolder.getInstance() != null) {
            isVip = LoginHolder.getInstance().isClassSkuVip(classSku);
        }
        return isVip;
    }


    /**
     * 是否是 vip
     *
     * @return isVip
     */
    public static boolean isSkuVip2(long sku) {
        // Same pattern as isClassSkuVip2, but the sku goes to isSkuVip instead.
        boolean isVip = false;
        if (LoginHolder.getInstance() != null) {
            isVip = LoginHolder.getInstance().isSkuVip(sku);
        }
        return isVip;
    }
}
