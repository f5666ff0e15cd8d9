/*
 * Finds the process's android.app.ActivityThread object by calling its static
 * currentActivityThread method through reflection, and caches it in a static field.
 * getActivityThread tries that call on the calling thread first. If the call gives null off the
 * main thread, it posts the same lookup to the main looper. It then blocks on the class monitor
 * until the posted task stores the result through setActivityThread and notifies.
 */
package com.evdanix.tool_core.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class ActivityThreadHelper {

    private static final String TAG = "ApplicationsHelper";

    /**
     * Cached lookup result, null until a call succeeds; both getActivityThread and the task it
     * posts to the main thread write it.
     */
    private static Object activityThread;


    static void setActivityThread(Object activityThread) {
        ActivityThreadHelper.activityThread = activityThread;
    }

    static Object fetchActivityThread() {
        return invokeCurrentActivityThread();
    }


    @NonNull
    public static Object getActivityThread() {
        if (activityThread == null) {
            synchronized (ActivityThreadHelper.class) {
                if (activityThread == null) {
                    activityThread = invokeCurrentActivityThread();
                    if (activityThread != null) {
                        return activityThread;
                    }

                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        activityThread = invokeCurrentActivityThread();
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Re-enters the monitor already held; wait() releases every hold on it,
                        // which lets the posted task enter its own synchronized block and call
                        // notifyAll.
                        synchronized (ActivityThreadHelper.class) {
                            // A one-element array because the anonymous Runnable can only capture
                            // an effectively final local; it is written and read only under the
                            // class monitor.
                            final boolean[] done = new boolean[1];
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityThreadHelper.setActivityThread(fetchActivityThread());
                                    synchronized (ActivityThreadHelper.class) {
                                        done[0] = true;
                                        ActivityThreadHelper.class.notifyAll();
                                    }
                                }
                            });

                            boolean interrupted = false;
                            // Looping on the flag covers spurious wakeups and interrupts: an
                            // interrupt is logged and the wait resumes, and the interrupt status
                            // is restored only once the task has finished.
                            while (!done[0]) {
                                try {
                                    ActivityThreadHelper.class.wait();
                                } catch (InterruptedException e) {
                                    Log.w(TAG, "Waiting notification from UI thread error.", e);
                                    interrupted = true;
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                }
            }
        }

        return activityThread;
    }

    /**
     * Any exception from the reflective lookup is logged and yields null.
     */
    private static Object invokeCurrentActivityThread() {
        Object activityThread = null;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getMethod("currentActivityThread");
            method.setAccessible(true);
            activityThread = method.invoke(null);

        } catch (Exception e) {
            Log.w(TAG, "Failed to get ActivityThread from ActivityThread#currentActivityThread. In some case, this method return null in worker thread.", e);
        }
        return activityThread;
    }
}
