/*
 * Holds the application that the core module hands out as its context. getInstance builds the
 * instance lazily from tool_core's AppContext, and init swaps in a given application.
 * getApplication, getContext and get all return the same application.
 */
package duia.lorlevia.core.helper;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.evdanix.tool_core.helper.AppContext;

/**
 * 全局Context of the core module: the application, set by init or else taken from tool_core's
 * AppContext.
 */
public class AppContextHelper extends ContextWrapper {
    /**
     * Volatile so that the double-checked build in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AppContextHelper instance;
    private Application application;

    private AppContextHelper(Application application) {
        super(application);
        this.application = application;
    }

    public static AppContextHelper getInstance() {
        if (instance == null) {
            synchronized (AppContextHelper.class) {
                if (instance == null) {
                    // Runs only while no instance exists yet, before init or without it. The
                    // result is kept, so later calls return it until init replaces it.
                    instance = new AppContextHelper(AppContext.getApplication());
                }
            }
        }
        return instance;
    }

    public void init(Application app) {
        // Replaces the instance directly, outside the lock. Because init is an instance method, it
        // is reached through getInstance, which may first build the fallback.
        instance = new AppContextHelper(app);
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context get() {
        return getApplication();
    }
}
