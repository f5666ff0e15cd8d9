/*
 * Wraps the static user calls of app.facade.UserInfoHelper in one shared object and turns null
 * strings into "", so callers always get non-null text. isUserVip also logs the caller's line
 * number and the results of both the general and the sku-level vip checks before it returns.
 */
package com.evdanix.qbank.api;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

public final class UserInfoHelper {

    @NotNull
    public static final UserInfoHelper instance = new UserInfoHelper();
    /**
     * Static fields are initialised in order, so instance is already set when this line copies it,
     * and both names point to one object.
     */
    public static final UserInfoHelper INSTANCE = instance;

    private UserInfoHelper() {
    }

    @NotNull
    public final String getUserName() {
        String userName = app.facade.UserInfoHelper.getUserPic2();
        return userName == null ? "" : userName;
    }

    /**
     * The avatar is read from getUserPic2; null becomes "".
     */
    @NotNull
    public final String getUserAvatar() {
        String userPic = app.facade.UserInfoHelper.getUserPic2();
        return userPic == null ? "" : userPic;
    }

    public final long getUserId() {
        return app.facade.UserInfoHelper.getUserId2();
    }

    @NotNull
    public final String getUserMobile() {
        String mobile = app.facade.UserInfoHelper.getUserName2();
        return mobile == null ? "" : mobile;
    }

    public final boolean isUserVip() {
        int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
        boolean isVip = app.facade.UserInfoHelper.isVip2();
        boolean skuVip = app.facade.UserInfoHelper.isSkuVip2(QbankConfig.instance.getSku());
        Log.e("UserInfo", "(getUserVip:"+lineNumber+") UserIsVip="+isVip+ "  isSkuVip" + skuVip);
        // The result is the sku-level check for QbankConfig's sku; the isVip2 result is only
        // written to the log.
        return app.facade.UserInfoHelper.isSkuVip2(QbankConfig.instance.getSku());
    }

}
