/*
 * Resolves the Application once, when the class is loaded, by calling getApplication on the
 * reflected ActivityThread, and exposes it statically. Any failure in that lookup, including a
 * null ActivityThread, becomes an IllegalStateException thrown from class initialization, so the
 * first use of the class fails. The manually set override is returned only when the lookup
 * succeeded but yielded null.
 */
package com.evdanix.library.share;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Method;

public class AppContextHolder {

    private static AppContextHolder instance;

    @SuppressLint("StaticFieldLeak")
    private static final Application application;

    // 手动设置的Application，反射获取的为空时使用
    private static Application overrideApplication;

    static {
        try {
            Object activityThread = ActivityThreadHelper.getActivityThread();
            Class<?> activityThreadClass = activityThread.getClass();
            Method getApplicationMethod = activityThreadClass.getMethod("getApplication");
            Application app = (Application) getApplicationMethod.invoke(activityThread);
            application = app;
        } catch (Throwable e) {
            throw new IllegalStateException("Can not access Application context by magic code, boom!", e);
        }
    }

    public static Application getApplication() {
        if (application == null) {
            return overrideApplication;
        }
        return application;
    }

    public static AppContextHolder getInstance() {
        if (null == instance) {
            synchronized (AppContextHolder.class) {
                if (null == instance) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    /**
     * This instance method writes static state; reaching it through getInstance loads the class
     * first, so the reflective lookup has already run.
     */
    public void setOverrideApplication(Application override) {
        overrideApplication = override;
    }

}
