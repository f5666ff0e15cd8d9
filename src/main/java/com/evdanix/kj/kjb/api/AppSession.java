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

    private static Context context;
    private static int userId;
    private static VersionInfo versionInfo;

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
