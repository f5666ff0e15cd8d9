/*
 * Chooses which Constants address each service talks to, from the api_env string in the
 * UikitConfig singleton. Each getter compares case-insensitively and falls back to the production
 * address on any unmatched value.
 */
package com.example.uikit_lib.banji_sdk;

import com.example.uikit_lib.UikitConfig;

public class HttpAsyncUtil {
    /**
     * 获取Url的方法
     */
    //基本接口
    public static String getBaseUrl() {
        return UikitConfig.getInstance().api_env.equalsIgnoreCase("release") ? Constants.URL : UikitConfig.getInstance().api_env.equalsIgnoreCase("test") ? Constants.URL_TEST :
                UikitConfig.getInstance().api_env.equalsIgnoreCase("rdtest") ? Constants.URL_RD_TEST : UikitConfig.getInstance().api_env.equalsIgnoreCase("local") ? Constants.URL_Local : Constants.URL; //默认发布环境
    }

    //公告列表地址
    public static String getAnnounceUrl() {
        return UikitConfig.getInstance().api_env.equalsIgnoreCase("test") ? Constants.ANNOUNCE_TEST :
                UikitConfig.getInstance().api_env.equalsIgnoreCase("rdtest") ? Constants.ANNOUNCE_RD : UikitConfig.getInstance().api_env.equalsIgnoreCase("release") ? Constants.ANNOUNCE : Constants.ANNOUNCE; //默认发布环境
    }

    public static String getCacheUrl() {
        //直播缓存接口地址
        return UikitConfig.getInstance().api_env.equalsIgnoreCase("test") ? Constants.CacheUrl_TEST :
                UikitConfig.getInstance().api_env.equalsIgnoreCase("rdtest") ? Constants.CacheUrl_RD : UikitConfig.getInstance().api_env.equalsIgnoreCase("release") ? Constants.CacheUrl : UikitConfig.getInstance().api_env.equalsIgnoreCase("local") ? Constants.CacheUrl_Local : Constants.CacheUrl; //默认发布环境


    }
}
