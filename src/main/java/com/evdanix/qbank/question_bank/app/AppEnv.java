package com.evdanix.qbank.question_bank.app;

import android.content.Context;

import app.facade.UserInfoHelper;
import com.evdanix.qbank.question_bank.bean.Users;
import com.evdanix.qbank.question_bank.ui.format.AppConfigManager;
import com.evdanix.tool_core.helper.AppContext;

/**
 * The old question bank's environment: the context its stores open with, the signed-in user (the
 * program's login, as this module's {@link Users} bean) and the screen size its home screen measured.
 */
public final class AppEnv {
    private static Context context;
    private static int screenWidth;
    private static int screenHeight;

    private AppEnv() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context != null ? context : AppContext.getApplication();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static int getUserId() {
        return (int) UserInfoHelper.getUserId2();
    }

    /** The signed-in user, or null when nobody is signed in. */
    public static Users getUser() {
        if (!UserInfoHelper.isLogin2()) {
            return null;
        }
        Users user = new Users();
        user.setId(getUserId());
        user.setUsername(UserInfoHelper.getUserName2());
        user.setUserType(String.valueOf(UserInfoHelper.getUserType2()));
        return user;
    }

    /** The host app's code (the app name it gave the question bank). */
    public static String getAppCode() {
        return AppConfigManager.getInstance(getContext()).getAppName();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int height) {
        screenHeight = height;
    }
}
