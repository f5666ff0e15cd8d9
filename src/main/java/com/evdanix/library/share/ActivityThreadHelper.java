/*
 * Returns the process's ActivityThread object, found by reflection on the hidden
 * android.app.ActivityThread class and cached in a static field once a lookup succeeds. If the
 * first lookup fails on a thread other than the main thread, the caller posts a retry to the main
 * looper and blocks until that retry has run. The result can still be null if every attempt fails
 * or the wait is interrupted.
 */
package com.evdanix.library.share;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class ActivityThreadHelper {

    private static final String LOG_TAG = "ApplicationsHelper";

    private static Object cachedActivityThread;

    public static Object getActivityThread() {
        if (cachedActivityThread == null) {
            // Double-checked so that only one thread at a time performs the lookup; once the cache
            // is non-null, calls return it without locking.
            synchronized (ActivityThreadHelper.class) {
                if (cachedActivityThread == null) {
                    cachedActivityThread = fetchActivityThread();
                    if (cachedActivityThread != null) {
                        return cachedActivityThread;
                    }

                    // Try to get the activity thread at ui thread.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        // On the main thread, posting and then waiting would block the very looper
                        // that must run the task, so the retry happens in place.
                        cachedActivityThread = fetchActivityThread();
                    } else {
                        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                        // This re-enters the lock already held, so the post happens before wait
                        // releases it. The runnable must take the same lock to notify, so its
                        // notify cannot run before the wait has begun.
                        synchronized (ActivityThreadHelper.class) {
                            mainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cachedActivityThread = fetchActivityThread();
                                    synchronized (ActivityThreadHelper.class) {
                                        ActivityThreadHelper.class.notify();
                                    }
                                }
                            });
                            try {
                                ActivityThreadHelper.class.wait(); // wait for ui thread invoke
                            } catch (InterruptedException e) {
                                Log.w(LOG_TAG, "Waiting notification from UI thread error.", e);
                            }
                        }
                    }
                }
            }
        }
        return cachedActivityThread;
    }

    private static Object fetchActivityThread() {
        Object activityThread = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentActivityThread");
            method.setAccessible(true);
            activityThread = method.invoke(null);
        } catch (Exception e) {
            Log.w(LOG_TAG, "Failed to get ActivityThread from ActivityThread#currentActivityThread. In some case, this method return null in worker thread.", e);
        }
        return activityThread;
    }
}
