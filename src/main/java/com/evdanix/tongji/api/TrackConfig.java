/*
 * Holds process-wide static settings: three environment ids with matching base URLs, the prefix
 * that TrackReporter joins with the mutable appVersion to form each report's source value, plus a
 * platform code and a retry counter.
 */
package com.evdanix.tongji.api;

public class TrackConfig {

    public static int currentEnv = 3;

    public static final int ENV_TEST_ID = 1;
    public static final int ENV_RD_ID = 2;
    public static final int ENV_ONLINE_ID = 3;

    public static final String TEST_BASE_URL = "http://tongji.test.example/";
    public static final String RD_BASE_URL = "http://tongji.rd.example/";
    public static final String ONLINE_BASE_URL = "http://tongji.example/";

    public static final String SOURCE_PREFIX = "ANDRIOD_";
    public static final int PLATFORM_ANDROID = 1;
    public static String appVersion = "";
    public static int retryCount = 0;
}
