package com.evdanix.down.base;

import android.content.Context;

import com.evdanix.down.entity.DownUserInfo;

import app.facade.UserInfoHelper;

/**
 * The download module's hold on the application context, set by the application at start, and on the signed-in
 * user (none when no one is signed in).
 */
public class DownGlobalManager {
    public static Context context;

    private static final DownGlobalManager INSTANCE = new DownGlobalManager();

    public static DownGlobalManager getInstance() {
        return INSTANCE;
    }

    public DownUserInfo getUserInfo() {
        return UserInfoHelper.isLogin2() ? new DownUserInfo((int) UserInfoHelper.getUserId2()) : null;
    }
}
