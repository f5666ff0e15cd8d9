/*
 * Retrofit endpoints for the statistics reports. Both take the same JSON track body, and
 * XnTongjiCall.send calls register only for registrations.
 */
package com.evdanix.xntongji;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 咨询统计上报：咨询（econsult 等）与注册，内容为签名后 Base64 的 track
 */
public interface XnTongjiApi {

    @POST("tongji/consultation")
    Call<ResponseBean> consultation(@Body RequestBody body);

    @POST("tongji/register")
    Call<ResponseBean> register(@Body RequestBody body);
}
