/*
 * Holds the process Application, read once in the static initializer by invoking getApplication on
 * the object from ActivityThreadProvider. Any failure there becomes an IllegalStateException
 * during class initialization, so the class cannot be used afterwards.
 */
package pay.utils;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Description:通过反射调用方法获取Application
 */

public class ApplicationHolder {
    private static ApplicationHolder instance;
    @SuppressLint("StaticFieldLeak")
    private static final Application application;
    private static Application fallbackApplication;

    static {
        try {
            final Object activityThread = ActivityThreadProvider.getActivityThread();
            application = (Application) activityThread.getClass().getMethod("getApplication")
                    .invoke(activityThread);
        } catch (Throwable e) {
            throw new IllegalStateException(
                    "Can not access Application context by magic code, boom!", e);
        }
    }

    @NonNull
    public static Application getApplication() {
        // fallbackApplication is consulted only when reflection returned null, so it has no effect
        // once a real Application was found.
        final Application application1 = application == null ? fallbackApplication : application;
        return application1;
    }

    public static ApplicationHolder getInstance() {
        if (instance == null) {
            synchronized (ApplicationHolder.class) {
                if (instance == null) {
                    instance = new ApplicationHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Writes a static field, so the value is shared by every caller no matter which instance sets
     * it.
     */
    public void setFallbackApplication(Application app) {
        fallbackApplication = app;
    }
}
