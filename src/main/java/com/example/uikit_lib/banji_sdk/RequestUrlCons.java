/*
 * Relative endpoint paths that Retrofit joins to a base URL; they must be compile-time constants
 * because RestApi uses them inside @POST annotations.
 */
package com.example.uikit_lib.banji_sdk;

public class RequestUrlCons {
    //获取云信账号密码
    public final static String GETYXACCOUNTBYUSERID = "getYxAccountByUserId";
    //新版直播接口
    public final static String GETCLASSCHATNEW = "getClassChatNew";
    //获取黑名单关键字
    public final static String GETCHATKEYWORD = "getChatKeyWord";
    //获取公告列表
    public final static String GETTEANANNOUNCE = "pcTeacher/class/getTeamAnnounce";


}
