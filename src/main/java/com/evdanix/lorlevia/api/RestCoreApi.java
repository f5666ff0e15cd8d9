/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the calls at runtime from these
 * annotations. Most methods return an RxJava Observable and send either form-encoded fields or
 * query parameters. The base URL comes from whichever Retrofit instance creates the interface, so
 * the same method can reach different hosts. Responses arrive either as BaseModel wrappers or as a
 * raw ResponseBody for callers that parse the JSON themselves.
 */
package com.evdanix.lorlevia.api;

import com.evdanix.lorlevia.entity.OpenWeChatPushTemplateResult;
import com.evdanix.lorlevia.entity.PushTemplate;
import com.evdanix.tool_core.entity.AddressMarkEntity;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestCoreApi {
    /**
     * Parameter key names; APPTYPE names the form field that getAccessToken sends.
     */
    String APPTYPE = "appType";
    String SKUID = "skuId";
    String CITYCODE = "cityCode";
    String MENUID = "menuId";
    String POSITION = "position";

    /**
     * Sends the template as a JSON body, with the access token as a query parameter.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("cgi-bin/message/template/subscribe")
    Observable<OpenWeChatPushTemplateResult> pushTemplate(@Query("access_token") String access_token, @Body PushTemplate pushTemplate);

    @FormUrlEncoded
    @POST("userStudySku/info/save")
    Observable<BaseModel<Object>> postSku(
            @Field("userId") long userId, @Field("skuId") long skuId);

    @FormUrlEncoded
    @POST("wechat/access_token")
    Observable<BaseModel<String>> getAccessToken(
            @Field(RestCoreApi.APPTYPE) int appType);

    @FormUrlEncoded
    @POST("activity/getAddressMark")
    Observable<BaseModel<AddressMarkEntity>> getAddressMark(
            @Field("userId") int userId, @Field("activityId") int activityId);

    @POST("common/getTimestamp")
    Observable<BaseModel<TimestampEntity>> getSystemTime();

    /**
     * A path starting with '/' is resolved against the host root, so any path part of the base URL
     * is dropped; the same holds for getMiniProgramOriginalId.
     */
    @GET("/guideUserWx/v2/sign")
    Observable<ResponseBody> getUserAddWxNew(@Query("_v191217") String _v191217, @Query("_t") long _t);

    @GET("/guideJumpCrm/getActivedConfig")
    Observable<ResponseBody> getMiniProgramOriginalId();

    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    Observable<BaseModel<ShareContentEntity>> getShareContent(
            @Field("appType") int appType, @Field("shareTypeId") int shareTypeId);

    @GET("share/getShareImage")
    Observable<ResponseBody> getShareImage(@Query("url") String url, @Query("userId") long userId);

    @FormUrlEncoded
    @POST("wechat/remind/status")
    Observable<BaseModel<String>> wechatRemindStatus(
            @Field("userId") long userId);

    @FormUrlEncoded
    @POST("wechat/subscribe/status")
    Observable<BaseModel<String>> wechatSubscribeStatus(
            @Field("userId") long userId);

    /**
     * The full or relative URL is given at call time, and a plain Call is returned so the caller
     * runs it with enqueue or execute.
     */
    @GET
    Call<ResponseBody> goodsDetailShareBuyShared(@Url String url);
}
