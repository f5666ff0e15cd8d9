package com.evdanix.qbank.api;

import android.util.Log;

import facade.UserInfoFacade;

import org.jetbrains.annotations.NotNull;

public final class UserInfoHelper {

    /**
     * The only instance; the constructor is private.
     */
    @NotNull
    public static final UserInfoHelper instance = new UserInfoHelper();

    private UserInfoHelper() {
    }

    /**
     * The name is read from getUserPic2; null becomes "", so the result is never null.
     */
    @NotNull
    public final String getUserName() {
        String userName = UserInfoFacade.getUserPic2();
        return userName == null ? "" : userName;
    }

    public final long getUserId() {
        return UserInfoFacade.getUserId2();
    }

    /**
     * The mobile is read from getUserName2; null becomes "".
     */
    @NotNull
    public final String getUserMobile() {
        String mobile = UserInfoFacade.getUserName2();
        return mobile == null ? "" : mobile;
    }

    public final boolean isUserVip() {
        // Index 2 of the stack trace is the caller of this method, and its line is logged to trace
        // who checks VIP status.
        int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
        boolean isVip = UserInfoFacade.isVip2();
        boolean skuVip = UserInfoFacade.isSkuVip2(QbankConfig.instance.getSku());
        Log.e("UserInfo", "(getUserVip:"+lineNumber+") UserIsVip="+isVip+ "  isSkuVip" + skuVip);
        // The result depends only on the sku VIP check; isVip2 is logged but does not affect it.
        return UserInfoFacade.isSkuVip2(QbankConfig.instance.getSku());
    }

}
