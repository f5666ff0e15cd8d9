/*
 * Holds the base addresses for three backends, the main school API, the live chat cache API and
 * the announcement list, each in several environment variants. HttpAsyncUtil reads api_env and
 * returns one of them for Retrofit to use as a base URL.
 */
package com.example.uikit_lib.banji_sdk;

public class Constants {
    // release 发布环境  test 测试环境  rdtest 研发环境  local 本地环境
    public final static String URL = "http://api.school.example/schoolApp/"; //生产环境地址
    public final static String URL_TEST = "http://api.sectest.school.example/schoolApp/";  //测试环境地址
    public final static String URL_RD_TEST = "http://api.rd.school.example/schoolApp/";  //研发环境地址
    public final static String URL_Local = "http://172.16.160.175/schoolApp/";  //本地环境地址

    //直播缓存接口
    public final static String CacheUrl = "http://api.school.example/chatApp/";//生产地址
    public final static String CacheUrl_TEST = "http://api.sectest.school.example/chatApp/";//测试地址
    public final static String CacheUrl_RD = "http://api.rd.school.example/chatApp/";//研发地址
    public final static String CacheUrl_Local = "http://api.sectest.school.example/chatApp/";//本地地址


    //公告列表URL
    public final static String ANNOUNCE = "http://pcjiaoshi.school.example/";//线上环境
    public final static String ANNOUNCE_TEST = "http://pcjiaoshi.so.school.example/";//测试环境
    public final static String ANNOUNCE_RD = "http://pcjiaoshi.rd.school.example/";//研发环境


}
