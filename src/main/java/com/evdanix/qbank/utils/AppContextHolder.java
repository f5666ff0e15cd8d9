/*
 * Holds the process Application, read once in the static initializer from the ActivityThread
 * object supplied by ActivityThreadHelper through its getApplication method. An optional fallback
 * can be set through the singleton instance. getApplication prefers the reflected value and uses
 * the fallback only when that value is null.
 */
package com.evdanix.qbank.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class AppContextHolder {
    @SuppressLint("StaticFieldLeak") private static final Application application;
    private static Application fallbackApplication;
    private static AppContextHolder instance = null;

    static {
        try {
            @SuppressLint("PrivateApi")
            Object currentActivityThread = ActivityThreadHelper.getActivityThread();
            Class<?> where = currentActivityThread.getClass();
            Method method = where.getMethod("getApplication");
            application = (Application) method.invoke(currentActivityThread);
        } catch (Throwable baseThrowable) {
            // Any failure aborts class initialization, so the class becomes unusable instead of
            // holding an unset final field.
            throw new IllegalStateException("Can not access Application context by magic code, boom!", baseThrowable);
        }
    }

    @NonNull
    public static Application getApplication() {
        return application!=null?application:fallbackApplication;
    }
    public static Context getContext() {
        return getApplication();
    }

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }
    public void setFallbackApplication(Application app){
        fallbackApplication=app;
    }
}
