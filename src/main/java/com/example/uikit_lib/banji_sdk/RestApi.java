/*
 * Declares the Retrofit endpoints, each a form-encoded POST whose path comes from RequestUrlCons
 * and resolves against the base URL of whichever RestUtils service created the proxy. ServerApi
 * calls getChatKeyWord through getCacheService and getTeamAnnounce through getAnnounceService.
 */
package com.example.uikit_lib.banji_sdk;

import com.example.uikit_lib.entity.AnnounceCallbackEntity;
import com.example.uikit_lib.entity.ChatAccounts;
import com.example.uikit_lib.entity.ChatClassNew;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RestApi {
    //获取云信账号密码
    @FormUrlEncoded
    @POST(RequestUrlCons.GETYXACCOUNTBYUSERID)
    Call<BaseModle<ChatAccounts>> getYxAccountByUserId(@Field("userId") String userId);

    //新版直播接口
    @FormUrlEncoded
    @POST(RequestUrlCons.GETCLASSCHATNEW)
    Call<BaseModle<ChatClassNew>> getClassChatNew(@Field("classId") String classId);

    //获取黑名单列表
    @FormUrlEncoded
    @POST(RequestUrlCons.GETCHATKEYWORD)
    Call<BaseModle<List<String>>> getChatKeyWord(@Field("type") int type);

    //获取公告列表
    @FormUrlEncoded
    @POST(RequestUrlCons.GETTEANANNOUNCE)
    Call<PCModle<AnnounceCallbackEntity>> getTeamAnnounce(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("userId") int userId, @Field
            ("yxTeamId") String yxTeamId);


}
