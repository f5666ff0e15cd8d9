/*
 * Declares the Retrofit HTTP endpoints that ReuseCoreApi calls. Most methods return an RxJava
 * Observable of BaseModel wrapping the typed payload, and send their arguments as form fields
 * named by @Field. downloadFile returns a plain Call of the raw body for an absolute URL.
 * pollingVideo posts a prebuilt JSON RequestBody with explicit headers. Paths with a leading slash
 * resolve from the host root under Retrofit's rules, and the others resolve relative to the base
 * URL chosen by ServiceGenerator.
 */
package com.evdanix.tool_core.api;

import com.evdanix.tool_core.entity.AddressMarkEntity;
import com.evdanix.tool_core.entity.AudioUrlInfoEntity;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.entity.CityVersion;
import com.evdanix.tool_core.entity.ClassAction;
import com.evdanix.banji.entity.DakaInfoEntity;
import com.evdanix.tool_core.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.entity.PunchCardCalendar;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.entity.ServiceDetailEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RestCoreApi {

    /**
     * 签到
     * @param uid 会员id
     */
    @FormUrlEncoded
    @POST("/activity/signIn")
    Observable<BaseModel<String>> signIn(@Field("userId") long uid);
    /**
     * 下载文件
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 获取banner列表
     *
     * @return List<BannerEntity>
     */
    @POST("appBanner/findBannerList")
    @FormUrlEncoded
    Observable<BaseModel<List<BannerEntity>>> getBanners(@Field("appType") int appType,
                                                         @Field("skuId") int skuId,
                                                         @Field("position") int position,
                                                         @Field("cityCode") String cityCode,
                                                         @Field("vip") int vip);
    /**
     * Same endpoint without cityCode; ReuseCoreApi.getBanner picks this overload when cityId is
     * empty, so the cityCode field is left out of the form rather than sent blank.
     */
    @POST("appBanner/findBannerList")
    @FormUrlEncoded
    Observable<BaseModel<List<BannerEntity>>> getBanners(@Field("appType") int appType,
                                                         @Field("skuId") int skuId,
                                                         @Field("position") int position,
                                                         @Field("vip") int vip);

    /**
     * 获取城市Json
     */
    @POST("common/city")
    Observable<BaseModel<CityVersion>> getCityJson();

    /**
     * 获取地图
     */
    @POST("resume/getSalaryAndEdu")
    Observable<BaseModel<CityVersion>> getMapJson();

    @POST("api/sc/g-cates")
    @FormUrlEncoded
    Observable<BaseModel<List<SelectorJobEntity>>> getAldeVikList(@Field("timestrap") long timestrap);


    @POST("common/getTimestamp")
    Observable<BaseModel<TimestampEntity>> getSystemTime();

    /**
     * 获取音频链接<br>
     *
     * @param lectureId 课程id
     * @param videoLine 视频播放线路
     */
    @POST("video/getAudioUrl")
    @FormUrlEncoded
    Observable<BaseModel<AudioUrlInfoEntity>> getAudioUrl(@Field("lectureId") int lectureId,
                                                          @Field("videoLine") int videoLine);
    /**
     * Takes an int skuId, while getServiceDetail below takes a long for the same field name.
     */
    @POST("common/getSkuDetail")
    @FormUrlEncoded
    Observable<BaseModel<SingleSkuInfoEntity>> getSkuInfoBySkuId(@Field("skuId") int skuId);

    /**
     * 课中模板请求内容
     *
     * @param templateId 模板ID
     */
    @POST("classes/templateContent")
    @FormUrlEncoded
    Observable<BaseModel<String>> templateContent(@Field("templateId") String templateId);


    @POST("activity/getActivityList")
    Observable<BaseModel<List<ClassAction>>> getActivityList();

    @POST("activity/getShareTitle")
    Observable<BaseModel<DakaShareMsgEntity>> getDakaShareMsg();

    /**
     * The leading slash makes this path resolve from the host root, not from any path part of the
     * base URL; both dates are sent as longs.
     */
    @POST("/activity/signInCalendar")
    @FormUrlEncoded
    Observable<BaseModel<PunchCardCalendar.ResInfoBean>> getSignInCalendar(@Field("userId") long userId,
                                                                           @Field("startDate") long startDate,
                                                                           @Field("endDate") long endDate);

    @POST("common/getServiceDetail")
    @FormUrlEncoded
    Observable<BaseModel<ServiceDetailEntity>> getServiceDetail(@Field("skuId") long skuId);


    /**
     * 根据ID获取直播信息
     *
     * @param liveId 直播ID
     */
    @POST("live/findLiveById")
    @FormUrlEncoded
    Observable<BaseModel<SyteTroEntity>> getLivingDateById(@Field("liveId") long liveId);

    /**
     * @param templateId 模板ID
     */
    @POST("liveConfig/examQuery")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<String>>> getExamQuery(@Field("templateId") int templateId);

    /**
     * 上报视频采集信息
     */
    @POST("/track/v1/000000001/video")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseModel<String>> pollingVideo(@Body RequestBody body);


    /**
     * Form-encoded POST carrying only activityId.
     */
    @POST("activity/partakeActivity")
    @FormUrlEncoded
    Observable<BaseModel<String>> partakeActivity(@Field("activityId") int activityId);

    /**
     * ReuseCoreApi.getMarkAddress wraps this call; both ids are ints here, while signIn takes a
     * long user id.
     */
    @FormUrlEncoded
    @POST("activity/getAddressMark")
    Observable<BaseModel<AddressMarkEntity>> getAddressMark(@Field("userId") int userId,
                                                            @Field("activityId") int activityId);

    /**
     * Returns DakaInfoEntity from the com.evdanix.banji package, not tool_core.entity like the
     * other payloads.
     */
    @POST("activity/getSignInState")
    @FormUrlEncoded
    Observable<BaseModel<DakaInfoEntity>> getDakaInfo(@Field("userId") int userId);

    /**
     * Two-field form; ReuseCoreApi.completeTasks uses it when changeId is 0 or -1, so changeId is
     * not sent.
     */
    @FormUrlEncoded
    @POST("integral/completeTasks")
    Observable<BaseModel<Object>> completeTasks(@Field("uid") long uid, @Field("taskId") int taskId);
    /**
     * Three-field overload used for any other changeId, for example 5.
     */
    @FormUrlEncoded
    @POST("integral/completeTasks")
    Observable<BaseModel<Object>> completeTasks(@Field("uid") long uid, @Field("taskId") int taskId, @Field("changeId") int changeId);
}
