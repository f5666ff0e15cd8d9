package com.evdanix.kj.kjb.api;

import android.content.Context;

import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.VersionInfo;
import com.lidroid.xutils.exception.DbException;

/**
 * The old forum's session: the signed-in forum user and the app version (which exam's forum, and
 * whether it runs alone or inside the host app), read by its screens under several names
 * (getVersionInfo, getAppInfo, getCurrentApp, getSession). The version is kept in the forum's
 * database once saved; with none, the default version (app type 1) is used.
 */
public final class AppSession {
    /** The forum runs as an app of its own (not inside the host app). */
    public static boolean alone;
    public static boolean standalone;
    /** The forum runs inside a parent brand's app (its home shows only that brand's first entries and their today's counts). */
    public static boolean isParent;
    /** The host app's code ("KJSSX" shows the forum home without its banner and other entries). */
    public static String appCode = "";

    private static Context context;
    private static int userId;
    private static VersionInfo versionInfo;
    /** The topics listed: 0 the newest, 1 the newest replied to, 2 the most replied to, 3 the user's own. */
    private static int userType;
    /** The category a new topic is sent in. */
    private static int categoryId;
    /** The forum's main screen is open (1), and was left (1). */
    private static int mainState;
    private static int exitState;

    private AppSession() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getUserId() {
        return userId;
    }

    public static void setUserId(int id) {
        userId = id;
    }

    public static int getUserType() {
        return userType;
    }

    public static void setUserType(int type) {
        userType = type;
    }

    public static int getCategoryId() {
        return categoryId;
    }

    public static void setCategoryId(int id) {
        categoryId = id;
    }

    public static void setMainState(int state) {
        mainState = state;
    }

    public static void setExitState(int state) {
        exitState = state;
    }

    /** With the main screen open again, the forum no longer counts as left; a new start lists the newest topics. */
    public static void loadState() {
        if (mainState == 1 && exitState == 1) {
            exitState = 0;
            userType = 0;
        }
    }

    public static synchronized VersionInfo getVersionInfo() {
        if (versionInfo == null) {
            try {
                versionInfo = DB.getDB().findFirst(VersionInfo.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (versionInfo == null) {
                versionInfo = new VersionInfo();
            }
        }
        return versionInfo;
    }

    public static synchronized void setVersionInfo(VersionInfo info) {
        versionInfo = info;
    }

    /** Sets the version and keeps it in the forum's database. */
    public static void saveVersion(VersionInfo info) {
        setVersionInfo(info);
        try {
            DB.getDB().saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static VersionInfo getAppInfo() {
        return getVersionInfo();
    }

    public static VersionInfo getCurrentApp() {
        return getVersionInfo();
    }

    public static VersionInfo getSession() {
        return getVersionInfo();
    }

    /** The host app's package, whose sign-in screen the forum opens when it runs inside the host. */
    public static String getLoginPackage() {
        return context != null ? context.getPackageName() : com.evdanix.tool_core.helper.AppContext.getApplication().getPackageName();
    }

    /** The host app's sign-in screen. */
    public static String getLoginClassName() {
        return "duia.lorlevia.login.ui.userlogin.login.view.LoginActivity";
    }
}
