package com.evdanix.living_sdk.living.http;

import com.evdanix.living_sdk.living.LivingConstants;
import com.evdanix.tool_core.helper.ApiUrls;

import app.facade.AppInfoHelper;

/**
 * The live module's service addresses for the host's environment (AppInfoHelper.getEnvironment2():
 * test, rd or release), from LivingConstants; the class and sign-on services are the host's
 * (ApiUrls).
 */
public class HttpAsyncUtil {

    private static String pick(String release, String test, String rd) {
        int env = AppInfoHelper.getEnvironment2();
        if (env == ApiUrls.ENV_TEST) return test;
        if (env == ApiUrls.ENV_RDTEST) return rd;
        return release;
    }

    /** The live module's main service (mainApp). */
    public static String getUrl() {
        return pick(LivingConstants.URL, LivingConstants.URL_TEST, LivingConstants.URL_RD);
    }

    /** The chat service (chatApp). */
    public static String getCacheUrl() {
        return pick(LivingConstants.CacheUrl, LivingConstants.CacheUrl_TEST, LivingConstants.CacheUrl_RD);
    }

    /** The service root, under which getEService adds a module path. */
    public static String getEUrl() {
        return pick(LivingConstants.EUrl, LivingConstants.EUrl_TEST, LivingConstants.EUrl_RD);
    }

    /** Downloads are made by full URL; the base only satisfies Retrofit. */
    public static String getDownUrl() {
        return getEUrl();
    }

    /** The class service (shares, sku delay, grading, message check). */
    public static String getDuiaUrl() {
        return ApiUrls.getKetangApiUrl();
    }

    public static String getSSOUrl() {
        return ApiUrls.getSsoUrl();
    }

    /** A stored picture's address: a path on the picture host, or a full URL as it is. */
    public static String getFileUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        String host = pick(LivingConstants.FILE_URL, LivingConstants.FILE_URL_TEST, LivingConstants.FILE_URL_TEST);
        return path.startsWith("/") ? host + path.substring(1) : host + path;
    }
}
