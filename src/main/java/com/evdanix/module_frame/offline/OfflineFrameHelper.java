package com.evdanix.module_frame.offline;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.net.NetworkWatcher;

import java.lang.reflect.Method;

/**
 * The host's way into the offline download module: it starts the download manager and its
 * service, hands on network changes and the download settings, and opens the offline cache. The
 * module is reached by class name, as the other module_frame helpers reach theirs.
 */
public class OfflineFrameHelper {
    private static final String TAG = "OfflineFrameHelper";
    private static final String DOWN_MANAGER = "com.evdanix.duiadown.DuiaDownManager";
    private static final String DOWN_SERVICE = "com.evdanix.duiadown.DuiaDownService";
    private static final String HOST_CALLBACK = "com.evdanix.module_frame.offline.HostOfflineCallBack";

    private static volatile OfflineFrameHelper mInstance = null;
    private OfflineCallBack callBack;
    private OffLineClassInfo classInfo;

    private OfflineFrameHelper() {
    }

    public static OfflineFrameHelper getInstance() {
        if (mInstance == null) {
            synchronized (OfflineFrameHelper.class) {
                if (mInstance == null) {
                    mInstance = new OfflineFrameHelper();
                    // The host app's answers (HostOfflineCallBack) are loaded by name and registered at once.
                    try {
                        mInstance.init((OfflineCallBack) Class.forName(HOST_CALLBACK).getConstructor().newInstance());
                    } catch (Throwable e) {
                        Log.e(TAG, "no host callback: " + e);
                    }
                }
            }
        }
        return mInstance;
    }

    public void init(OfflineCallBack callBack) {
        this.callBack = callBack;
    }

    public OfflineCallBack getCallBack() {
        return callBack;
    }

    public OffLineClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(OffLineClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    /**
     * Saves the download tasks and drops the callback and class; the next getInstance builds a
     * fresh helper.
     */
    public void destroy() {
        Object manager = downManager();
        if (manager != null) {
            invoke(manager, "destroy", new Class[]{Context.class}, AppContext.getApplication());
        }
        callBack = null;
        classInfo = null;
        mInstance = null;
    }

    /**
     * Picks the download folder, loads the stored tasks and starts the download service.
     */
    public static void initDown() {
        Context context = AppContext.getApplication();
        Object manager = downManager();
        if (manager == null || context == null) {
            return;
        }
        invoke(manager, "changeDownDir", new Class[0]);
        invoke(manager, "init", new Class[]{Context.class, String[].class}, context, new String[0]);
        try {
            context.startService(new Intent(context, Class.forName(DOWN_SERVICE)));
        } catch (Throwable e) {
            Log.e(TAG, "start down service failed: " + e);
        }
    }

    public static void downNetChange() {
        Object manager = downManager();
        if (manager != null) {
            invoke(manager, "onNetChange", new Class[]{NetworkWatcher.NetType.class},
                    NetworkWatcher.getInstance().netType);
        }
    }

    public static void changeAllowDownAuto(boolean open) {
        Object manager = downManager();
        if (manager != null) {
            invoke(manager, "setAllowDownAuto", new Class[]{Context.class, boolean.class},
                    AppContext.getApplication(), open);
        }
    }

    public static void changeAllow234GDown(boolean open) {
        Object manager = downManager();
        if (manager != null) {
            invoke(manager, "setAllow234GDown", new Class[]{Context.class, boolean.class},
                    AppContext.getApplication(), open);
        }
    }

    /**
     * Opens the offline cache screen through its scheme link.
     */
    public static void startOfflineCache() {
        SchemeHelper.startScheme(SchemeHelper.SCHEME_OFFLINE_HOME, null);
    }

    private static Object downManager() {
        try {
            return Class.forName(DOWN_MANAGER).getMethod("getInstance").invoke(null);
        } catch (Throwable e) {
            Log.e(TAG, "down manager not reached: " + e);
            return null;
        }
    }

    private static void invoke(Object target, String name, Class[] types, Object... args) {
        try {
            Method method = target.getClass().getMethod(name, types);
            method.invoke(target, args);
        } catch (Throwable e) {
            Log.e(TAG, name + " failed: " + e);
        }
    }
}
