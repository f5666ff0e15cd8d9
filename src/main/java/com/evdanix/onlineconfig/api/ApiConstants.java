/*
 * Shared settings for the online-config module: preference store names, request type codes,
 * environment names with their base URLs, and preference keys. cacheDuration is mutable.
 * ConfigCacheManager.setCacheDuration overwrites it, and OnlineConfigFetcher skips a fetch when
 * fewer than this many milliseconds of server time have passed since the last one. The default of
 * 10 * 1000L is ten seconds.
 */
package com.evdanix.onlineconfig.api;

/**
 * 网络请求 相关常数
 */
public class ApiConstants {
    /**
     * 保存网络配置的 数据表名
     */
    public static final String ONLINE_CONFIG_NAME = "online-config";

    /**
     * 保存本地实例的 数据表名
     */
    public static final String LOCAL_CONFIG_NAME = "local-config";

    /**
     * 缓存时长
     */
    public static long cacheDuration = 10 * 1000L;//毫秒

    /**
     * Not final, like cacheDuration, so it can be changed at runtime.
     */
    public static int retryCount = 3;

    //参数类型
    public static final int TYPE_PARAM = 1;
    //APP类型
    public static final int TYPE_APP = 2;
    //开关类型
    public static final int TYPE_SWITCH = 3;

    //测试环境
    public static final String ENV_TEST = "test";
    //研发环境
    public static final String ENV_RDTEST = "rdtest";
    //生产环境
    public static final String ENV_RELEASE = "release";
    //参数测试环境
    public static final String URL_PARAM_TEST = "http://param.test.vendor.example/";
    //参数研发环境
    public static final String URL_PARAM_RD = "http://param.rd.vendor.example/";
    //参数生产环境
    public static final String URL_PARAM = "http://param.vendor.example/";
    //测试环境
    public static final String URL_API_TEST = "http://api.test.vendor.example/";
    //参研发环境
    public static final String URL_API_RD = "http://api.rd.vendor.example/";
    //生产环境
    public static final String URL_API = "https://api.vendor.example/";
    //课堂测试环境
    public static final String URL_KETANG_TEST = "http://ketang.api.test.vendor.example/";
    //课堂研发环境
    public static final String URL_KETANG_RD = "http://ketang.api.rd.vendor.example/";
    //课堂生产环境
    public static final String URL_KETANG = "https://ketang.api.vendor.example/";
    //所有类型(更新接口)
    public static final int TYPE_ALL = 1;

    public static final String KEY_APK_URL = "apkurl";

    public static final String KEY_APP_VERSION = "appversion";

    public static final String KEY_APP_INTERNAL = "appinternal";

    public static final String VALUE_BETA = "Beta";

    public static final String KEY_INTERNAL_BEAN = "internalBean";

    public static final String KEY_IS_INTERNAL_SHOW = "is_internal_show";

    public static final String KEY_IS_INTERNAL_UPDATE = "is_internal_update";

    public static final String KEY_IS_INTERNAL_WILL_OVERDUE_SHOW = "is_internal_will_overdue_show";

    /**
     * Holds the server time of the latest fetch and sits in the same store as the fetched
     * parameters, so saveParams has to write it again after clearing that store.
     */
    public static final String KEY_LAST_TIME = "last_time";


}
