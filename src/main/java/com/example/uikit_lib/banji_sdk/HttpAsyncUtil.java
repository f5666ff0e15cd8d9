package com.example.uikit_lib.banji_sdk;

import com.example.uikit_lib.c_2;

public class HttpAsyncUtil {
    /**
     * 获取Url的方法
     */
    //基本接口
    public static String getBaseUrl() {
        return c_2.a().a.equalsIgnoreCase("release") ? Constants.URL : c_2.a().a.equalsIgnoreCase("test") ? Constants.URL_TEST :
                c_2.a().a.equalsIgnoreCase("rdtest") ? Constants.URL_RD_TEST : c_2.a().a.equalsIgnoreCase("local") ? Constants.URL_Local : Constants.URL; //默认发布环境
    }

    //公告列表地址
    public static String getAnnounceUrl() {
        return c_2.a().a.equalsIgnoreCase("test") ? Constants.ANNOUNCE_TEST :
                c_2.a().a.equalsIgnoreCase("rdtest") ? Constants.ANNOUNCE_RD : c_2.a().a.equalsIgnoreCase("release") ? Constants.ANNOUNCE : Constants.ANNOUNCE; //默认发布环境
    }

    public static String getCacheUrl() {
        //直播缓存接口地址
        return c_2.a().a.equalsIgnoreCase("test") ? Constants.CacheUrl_TEST :
                c_2.a().a.equalsIgnoreCase("rdtest") ? Constants.CacheUrl_RD : c_2.a().a.equalsIgnoreCase("release") ? Constants.CacheUrl : c_2.a().a.equalsIgnoreCase("local") ? Constants.CacheUrl_Local : Constants.CacheUrl; //默认发布环境


    }
}
