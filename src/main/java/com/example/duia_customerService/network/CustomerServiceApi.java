/*
 * Declares the Retrofit endpoints for the customer-service screens, plus base-URL constants for
 * three backends, each in test, rd and production variants. Each call returns an RxJava Observable
 * wrapping a BasicModel, so a caller subscribes and reads the payload from that wrapper.
 */
package com.example.duia_customerService.network;

import com.example.duia_customerService.base.BasicModel;
import com.example.duia_customerService.model.ChatBean;
import com.example.duia_customerService.model.CustomerServiceBean;
import com.example.duia_customerService.model.WeChatInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CustomerServiceApi {

    /**
     * Only the production variants use https; the test and rd hosts are plain http.
     */
    String API_CHATBOT_TEST_URL = "http://chatbot.api.test.eduapp.example/";
    String API_CHATBOT_RD_URL = "http://chatbot.api.rd.eduapp.example/";
    String API_CHATBOT_URL = "https://chatbot.api.eduapp.example/";

    String API_GUIDE_TEST_URL = "http://guide.api.test.eduapp.example/";
    String API_GUIDE_RD_URL = "http://guide.api.rd.eduapp.example/";
    String API_GUIDE_URL = "https://guide.api.eduapp.example/";

    String API_KETANG_TEST_URL = "http://crm-gateway.test.eduapp.example/";
    String API_KETANG_RD_URL = "http://crm-gateway.rd.eduapp.example/";
    String API_KETANG_URL = "https://crm-gateway.eduapp.example/";

    /**
     * All four arguments travel as url-encoded form fields under the names in their Field
     * annotations.
     */
    @FormUrlEncoded
    @POST("api/kefu/getChat")
    Observable<BasicModel<CustomerServiceBean>> getChat(@Field("appId")int appId, @Field("skuId")int skuId, @Field("entNumber")int entNumber, @Field("version")String version);

    @FormUrlEncoded
    @POST("api/kefu/oterChats")
    Observable<BasicModel<List<ChatBean>>> getChats(@Field("appId")int appId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not relative to any
     * path in the base URL.
     */
    @GET("/guideJumpCrm/getOriginalId")
    Observable<BasicModel<String>> getOriginalId();

    /**
     * The body is sent unchanged, so the caller must serialize the JSON into the RequestBody
     * itself.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("api/v2/app/duiaClass")
    Observable<BasicModel<WeChatInfoBean>> getWeChatInfo(@Body RequestBody Body);

}
