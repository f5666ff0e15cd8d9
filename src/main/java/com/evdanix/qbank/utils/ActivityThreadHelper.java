/*
 * Obtains and caches the platform's ActivityThread object by reflectively calling the static
 * method currentActivityThread of android.app.ActivityThread. getActivityThread returns the cached
 * value when it is set. Otherwise, under the class lock, it reflects once and then retries on the
 * main thread. From any other thread it posts a task to the main looper, which stores the result
 * via setActivityThread and notifies the class monitor while the caller waits on it. The static
 * field is the only shared state, and the class object serves as both lock and wait/notify
 * monitor.
 */
package com.evdanix.qbank.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * 通过反射获取 ActivityThread 实例
 */
public class ActivityThreadHelper {
    /**
     * Cache shared by all callers. It is written by getActivityThread and by the main-thread task
     * through setActivityThread, and read without the lock on the fast path.
     */
    private static Object activityThread;
    private static final String TAG = "ApplicationsHelper";

    static void setActivityThread(Object applicationThread) {
        activityThread = applicationThread;
    }

    static Object fetchActivityThread() {
        Object object = reflectCurrentActivityThread();
        return object;
    }

    /**
     * The null check outside the lock skips locking once the field is set; the check inside it
     * keeps two threads from both doing the lookup. If every attempt fails, whatever the field
     * holds is returned.
     */
    @NonNull
    public static Object getActivityThread() {
        //已经初始化
        if (activityThread != null) {
            return activityThread;
        }
        //多线程下锁
        synchronized (ActivityThreadHelper.class) {
            //二重校验
            if (activityThread != null) {
                return activityThread;
            }

            //通过常规方法 去得到  currentActivityThread
            Object magicCode = reflectCurrentActivityThread();
            if (magicCode != null) {
                activityThread = magicCode;
                return magicCode;
            }


            // 如果当前是在主线程中 再次去取 currentActivityThread
            if (Looper.getMainLooper() == Looper.myLooper()) {
                magicCode = reflectCurrentActivityThread();
                if (magicCode != null) {
                    activityThread = magicCode;
                    return magicCode;
                }
            } else {
                // 如果不能在当前线程中获取ActivityThread instance，那就在post到主线程的handler中获取
                Handler handler = new Handler(Looper.getMainLooper());
                // Re-entering a monitor the thread already holds is allowed in Java, and holding
                // it is what lets wait() be called below. wait() releases the lock, which lets the
                // posted task acquire it and call notify().
                synchronized (ActivityThreadHelper.class) {
                    //添加任务到主线程获取ActivityThread实例
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    //拿到了ActivityThread对象
                                    setActivityThread(fetchActivityThread());
                                    synchronized (ActivityThreadHelper.class) {
                                        //唤醒
                                        ActivityThreadHelper.class.notify();
                                    }
                                }
                            }
                    );
                    // Blocks until the main-thread task calls notify. An interrupt ends the wait
                    // early, the warning is logged and the current field value is returned.
                    try {
                        //阻塞当前线程，直到主线程任务唤醒
                        ActivityThreadHelper.class.wait();
                    } catch (InterruptedException e) {
                        Log.w(TAG, "Waiting notification from UI thread error.", e);
                    }
                }
            }
        }
        return activityThread;
    }


    /**
     * Returns null when the class or method can't be found or the call throws; the exception is
     * logged, not rethrown.
     */
    private static Object reflectCurrentActivityThread() {
        Object activityThread = null;
        // 写死类名
        final String activityThreadClassName = "android.app.ActivityThread";
        try {
            Class<?> clazz = Class.forName(activityThreadClassName);
            // 反射拿的是静态方法 currentActivityThread()，在工作线程中可能返回null
            Method method = clazz.getMethod("currentActivityThread");
            //反射调用方法前 修改方法访问权限
            method.setAccessible(true);
            //activityThread 应用程序的主线程
            activityThread = method.invoke(null);
        } catch (Exception e) {
            Log.w(
                    TAG,
                    "Failed to get ActivityThread from ActivityThread#currentActivityThread. "
                            + "In some case, this method return null in worker thread.",
                    e);
        }
        return activityThread;
    }
}
