/*
 * Tracks whether any activity of the app is in the foreground, using one process-wide singleton
 * registered as activity lifecycle callbacks, and notifies listeners on each change. A resume
 * marks the app foreground at once and fires onBecameForeground only when it was background
 * before. A pause arms a delayed check that fires onBecameBackground after CHECK_DELAY ms only if
 * no resume came in between, so moving from one activity to the next produces no background event.
 * init, getOrInit or getOrInitFromContext must run once before getInstance can be used.
 */
package com.evdanix.duiavideomiddle.utils.floatview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppForeground implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by init and never reset, so every later lookup returns the same instance.
     */
    private static AppForeground INSTANCE;

    /**
     * Milliseconds a pause waits for a following resume; a pause at 0 ms followed by a resume at
     * 40 ms cancels the check and listeners hear nothing.
     */
    public static final long CHECK_DELAY = 100;
    public static final String TAG = "com.evdanix.duiavideomiddle.utils.floatview.b";



    public interface ForegroundListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private boolean foreground = false;
    private boolean paused = true;

    private Runnable pendingCheck;

    /**
     * Bound to the looper of the thread that constructs the singleton; the delayed pause check
     * runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Copy-on-write, so a listener can add or remove listeners while being notified without
     * disturbing the loop in progress.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    public static AppForeground getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException(
                    "Foreground is not initialised - invoke "
                            + "at least once with parameterised init/get");
        }
        return INSTANCE;
    }


    public static AppForeground getOrInit(Application application) {
        if (INSTANCE == null) {
            init(application);
        }
        return INSTANCE;
    }


    /**
     * Resolves the application context and throws when it is not an Application, since callbacks
     * can only be registered on one.
     */
    public static AppForeground getOrInitFromContext(Context applicationContext) {
        if (INSTANCE == null) {
            Context appContext = applicationContext.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            }else {
                throw new IllegalStateException("Foreground is not initialised and "
                        + "cannot obtain the Application object");
            }
        }
        return INSTANCE;
    }

    /**
     * Registers callbacks only on the first call; later calls ignore their argument and return the
     * existing instance.
     */
    public static AppForeground init(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new AppForeground();
            application.registerActivityLifecycleCallbacks(INSTANCE);
        }
        return INSTANCE;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public boolean isBackground() {
        return !foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }


    public void onActivityPaused(Activity activity) {
        paused = true;
        // Drops the check from an earlier pause so at most one check is queued.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        handler.postDelayed(pendingCheck = new Runnable() {
            @Override
            public void run() {
                // Re-reads both flags when the check runs, so only a still-foreground app with no
                // resume since the pause goes to background.
                if (foreground && paused) {
                    foreground = false;
                    for (ForegroundListener listener : listeners) {
                        // Each listener's exception is swallowed so a failing listener cannot stop
                        // the others from being told.
                        try {
                            listener.onBecameBackground();
                        } catch (Exception exc) {
                        }
                    }
                }
            }
        }, CHECK_DELAY);
    }


    public void onActivityResumed(Activity activity) {
        paused = false;
        // Reads the old state before overwriting it, so only a background-to-foreground change
        // notifies listeners.
        boolean wasBackground = !foreground;
        foreground = true;

        // Cancels the check armed by the preceding pause; this is what keeps an activity switch
        // from reading as going to background.
        if (pendingCheck != null) handler.removeCallbacks(pendingCheck);

        if (wasBackground) {
            for (ForegroundListener listener : listeners) {
                try {
                    listener.onBecameForeground();
                } catch (Exception exc) {
                }
            }
        }
    }


    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }


    public void onActivityStarted(Activity activity) {
    }


    public void onActivityStopped(Activity activity) {
    }

}
