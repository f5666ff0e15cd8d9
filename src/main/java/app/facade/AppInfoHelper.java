package app.facade;

import com.evdanix.frame_impl.api.AppInfoApi;

import frame.facade.AppInfoHolder;

/**
 * app 信息的辅助类
 */
public class AppInfoHelper {

    /**
     * 设置 app 信息缓存
     */
    public static void initAppInfo(AppInfoApi frameApi, boolean clear) {
        // The clear flag is passed straight to the holder along with the api.
        AppInfoHolder.setInstance(frameApi, clear);
    }

    /**
     * 获取字段为 customJson 的字符串
     *
     * @return customJson String
     */
    public static String getCustomJson2() {
        // Every getter here falls back to a default when no holder instance is set: an empty
        // string, 0, false, or the fixed environment value below.
        String customJson = "";
        // getInstance is called twice, so an instance cleared between the two calls would fail on
        // the second one.
        if (AppInfoHolder.getInstance() != null) {
            customJson = AppInfoHolder.getInstance().getCustomJson();
        }
        return customJson;
    }

    /**
     * 清除 app 信息的缓存
     */
    public static void clearAppInfo() {
        AppInfoHolder.clear();
    }

    /**
     * 获取字段为 appShareIconRes 的整型
     *
     * @return appShareIconRes int
     */
    public static int getAppShareIconRes2() {
        int appShareIconRes = 0;
        if (AppInfoHolder.getInstance() != null) {
            appShareIconRes = AppInfoHolder.getInstance().getAppShareIconRes();
        }
        return appShareIconRes;
    }

    /**
     * 获取字段为 appShareName 的字符串
     *
     * @return appShareName String
     */
    public static String getAppShareName2() {
        String appShareName = "";
        if (AppInfoHolder.getInstance() != null) {
            appShareName = AppInfoHolder.getInstance().getAppShareName();
        }
        return appShareName;
    }

    /**
     * 获取字段为  appType 的整型
     *
     * @return appType int
     */
    public static int getAppType2() {
        int appType = 0;
        if (AppInfoHolder.getInstance() != null) {
            appType = AppInfoHolder.getInstance().getAppType();
        }
        return appType;
    }

    /**
     * 获取字段为 channel 的字符串
     *
     * @return channel String
     */
    public static String getChannel2() {
        String channel = "";
        if (AppInfoHolder.getInstance() != null) {
            channel = AppInfoHolder.getInstance().getChannel();
        }
        return channel;
    }

    /**
     * 获取字段为  deviceId 的字符串
     *
     * @return deviceId String
     */
    public static String getDeviceId2() {
        String deviceId = "";
        if (AppInfoHolder.getInstance() != null) {
            deviceId = AppInfoHolder.getInstance().getDeviceId();
        }
        return deviceId;
    }

    /**
     * 获取字段为 environment 的整型
     *
     * @return environment int
     */
    public static int getEnvironment2() {
        // When no holder is set this fixed value is returned instead of 0, so callers see it as
        // the environment rather than a missing one.
        int environment = 258546;
        if (AppInfoHolder.getInstance() != null) {
            environment = AppInfoHolder.getInstance().getEnvironment();
        }
        return environment;
    }

    /**
     * 获取字段为 versionCode 的整型
     *
     * @return versionCode int
     */
    public static int getVersionCode2() {
        int versionCode = 0;
        if (AppInfoHolder.getInstance() != null) {
            versionCode = AppInfoHolder.getInstance().getVersionCode();
        }
        return versionCode;
    }

    /**
     * 获取字段为  versionName 的字符串
     *
     * @return versionName String
     */
    public static String getVersionName2() {
        String versionName = "";
        if (AppInfoHolder.getInstance() != null) {
            versionName = AppInfoHolder.getInstance().getVersionName();
        }
        return versionName;
    }

    /**
     * 获取字段为 isDebug 的布尔型
     *
     * @return isDebug boolean
     */
    public static boolean isDebug2() {
        boolean isDebug = false;
        if (AppInfoHolder.getInstance() != null) {
            isDebug = AppInfoHolder.getInstance().isDebug();
        }
        return isDebug;
    }
}
