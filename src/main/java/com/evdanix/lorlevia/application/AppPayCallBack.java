package com.evdanix.lorlevia.application;

import com.evdanix.lorlevia.utils.ChatHelper;
import com.evdanix.lorlevia.utils.SkuHelper;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;
import pay.clientZfb.paypost.creater.CallBack;
import pay.freelogin.WapLoginFreeUser;

/**
 * The app's side of the pay module (handed to PayCreater at the SDK set-up): the shop pages get the
 * user's login token as a cookie, offer the chat robot when the current exam's consultation is the
 * robot, and carry the signed-in user in their login-free links.
 */
public class AppPayCallBack implements CallBack {

    @Override
    public boolean openCookie() {
        return true;
    }

    @Override
    public String getToken() {
        return UserInfoHelper.getLoginToken2();
    }

    @Override
    public boolean showRobot() {
        return ChatHelper.Companion.whichZXBySku(SkuHelper.getInstance().getCurrentOrDefSku()) == 2;
    }

    @Override
    public WapLoginFreeUser getWapUserInfo() {
        return new WapLoginFreeUser(UserInfoHelper.isLogin2() ? UserInfoHelper.getUserId2() : 0,
                AppInfoHelper.getDeviceId2(), UserInfoHelper.getLoginToken2());
    }
}
