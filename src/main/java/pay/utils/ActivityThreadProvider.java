/*
 * Obtains the framework's ActivityThread object by reflection and caches it in a static field for
 * the rest of the process. It first tries on the calling thread. If that yields null, it retries
 * on the main thread, blocking a worker caller until the main looper has run the lookup.
 * ApplicationHolder reads the Application from the object returned here.
 */
package pay.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * Description: ActivityThread仓库
 */

public class ActivityThreadProvider {
    private static final String TAG = "ApplicationsHelper";
    /**
     * Remains null when both attempts fail, so a later call repeats the whole lookup.
     */
    private static Object cachedActivityThread;

    @NonNull
    public static Object getActivityThread() {
        // Double-checked locking, so only the first caller pays for reflection once a value is
        // cached.
        if (cachedActivityThread == null) {
            synchronized (ActivityThreadProvider.class) {
                if (cachedActivityThread == null) {
                    //1.在当前线程直接获取
                    final Object activityThread0 = loadActivityThread();
                    cachedActivityThread = activityThread0;
                    if (activityThread0 != null) {//如果获取成功，直接返回
                        return activityThread0;
                    }
                    //2.如果通过第一种方式获取失败，则在主线程中获取
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        cachedActivityThread = loadActivityThread();
                    } else {
                        // From a worker, the lookup is posted to the main looper. The inner
                        // synchronized block re-enters the lock already held, and the runnable
                        // notifies only after storing its result.
                        Handler handler = new Handler(Looper.getMainLooper());
                        synchronized (ActivityThreadProvider.class) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cachedActivityThread = loadActivityThread();
                                    synchronized (ActivityThreadProvider.class) {
                                        ActivityThreadProvider.class.notify();
                                    }
                                }
                            });
                            try {
                                // wait releases the class lock so the posted runnable can take it
                                // and call notify. On interruption the method logs and returns
                                // whatever is cached, which may be null.
                                ActivityThreadProvider.class.wait();
                            } catch (InterruptedException ex) {
                                Log.w(TAG, "Waiting notification from UI thread error.", ex);
                            }
                        }
                    }
                }
            }
        }
        return cachedActivityThread;
    }

    /**
     * Reflect to obtain activity thread.
     *
     * @return activity thread.
     */
    private static Object loadActivityThread() {
        // Calls the static currentActivityThread with a null receiver. Any reflective failure is
        // logged and turns into a null result rather than an exception.
        Object ret = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            ret = currentActivityThread.invoke(null);
        } catch (Exception e) {
            Log.w(TAG, "Failed to get ActivityThread from ActivityThread#currentActivityThread." +
                    " In some case, this method return null in worker thread.", e);
        }
        return ret;
    }
}
