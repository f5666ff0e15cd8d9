/*
 * Holds one process-wide AppInfoApi in a static field and forwards every AppInfoApi call to it.
 * setInstance installs the implementation, getInstance reads it, and clear drops it. Unlike the
 * other holders, nothing here creates an implementation lazily, so until setInstance runs every
 * forwarding method returns its fallback: 0, null, false, or a fixed environment value.
 */
package frame.facade;

import com.evdanix.frame_impl.api.AppInfoApi;

/**
 * 以代理形式使用
 */
public class AppInfoHolder implements AppInfoApi {
    private static final String TAG = "Frame";
    private static AppInfoApi instance = null;

    private AppInfoHolder() {

    }

    /**
     * 如果在application里面如果已经有了实现，再实例化App就不要覆盖了注释
     */
    public static void setInstance(AppInfoApi api, boolean cover) {
        // Installs the given api when none is held yet, or when cover is true; with cover false an
        // existing implementation is kept and the argument is ignored.
        if (instance == null || cover) {
            instance = api;
        }
    }

    /**
     * 单例获取实现对象，未设置时返回null
     */
    public static AppInfoApi getInstance() {
        //第一次判断instance是否为空，为空的话才加入同步代码块。
        if (instance == null) {
            synchronized (LoginHolder.class) {
            }
        }
        // Returns whatever setInstance stored, so this is null until setInstance has been called
        // or after clear.
        return instance;
    }

    public static void clear() {
        // Afterwards getInstance returns null and each forwarding method returns its fallback
        // until setInstance is called again.
        instance = null;
    }


    @Override
    public int getAppShareIconRes() {
        if (instance != null) {
            return instance.getAppShareIconRes();
        }
        return 0;
    }

    @Override
    public String getAppShareName() {
        if (instance != null) {
            return instance.getAppShareName();
        }
        return null;

    }

    @Override
    public int getAppType() {
        if (instance != null) {
            return instance.getAppType();
        }
        return 0;

    }

    @Override
    public String getChannel() {
        if (instance != null) {
            return instance.getChannel();
        }
        return null;
    }

    @Override
    public String getCustomJson() {
        if (instance != null) {
            return instance.getCustomJson();
        }
        return null;
    }

    @Override
    public String getDeviceId() {
        if (instance != null) {
            return instance.getDeviceId();
        }
        return null;
    }


    @Override
    public int getEnvironment() {
        if (instance != null) {
            return instance.getEnvironment();
        }
        // Unlike the other int getters, which fall back to 0, the environment falls back to this
        // fixed nonzero value when no implementation is held.
        return 258546;
    }

    @Override
    public int getVersionCode() {
        if (instance != null) {
            return instance.getVersionCode();
        }
        return 0;
    }

    @Override
    public String getVersionName() {
        if (instance != null) {
            return instance.getVersionName();
        }
        return null;
    }

    @Override
    public boolean isDebug() {
        if (instance != null) {
            return instance.isDebug();
        }
        return false;
    }
}
