package com.evdanix.tool_core.helper;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 获取application的帮助类
 */
public class AppContext {

    private static AppContext instance;

    /**
     * The Application lives for the whole process, so keeping it in a static field does not leak
     * an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static final Application application;

    static {
        try {
            // This runs on the first use of the class; any failure throws, so the class cannot be
            // used after that.
            Object activityThread = ActivityThreadHelper.getActivityThread();
            application = (Application) activityThread.getClass()
                    .getMethod("getApplication")
                    .invoke(activityThread);
        } catch (Throwable e) {
            throw new IllegalStateException("Can not access Application context by magic code, boom!", e);
        }
    }

    private static Application appContext;

    @NonNull
    public static Application getApplication() {
        // A host may create a new Application in the same process (Robolectric does, one per test),
        // so the current one comes first; the one the static block found is the fallback, and
        // appContext only in case that is null.
        Application current = currentApplication();
        if (current != null) {
            return current;
        }
        return application != null ? application : appContext;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        // Only the first non-null call is kept; later calls are ignored.
        if (appContext == null) {
            appContext = application;
        }
    }
}
