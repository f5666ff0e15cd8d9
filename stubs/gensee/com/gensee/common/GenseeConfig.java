// Stand-in for the Gensee live/VOD SDK (not served): the SDK's global settings, the app name it reports and whether
// documents come as PNG.
package com.gensee.common;

public class GenseeConfig {
    public static boolean isDocDataPng = true;
    private static String appName;

    public static void setAppName(String name) {
        appName = name;
    }

    public static String getAppName() {
        return appName;
    }
}
