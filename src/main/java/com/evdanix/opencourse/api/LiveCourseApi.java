/*
 * Declares the Retrofit endpoints for live courses and share content. Each is a form-encoded POST
 * whose fields travel in the request body, and whose reply is wrapped in BaseModel and emitted
 * through an RxJava Observable. Callers obtain an implementation through a service factory and
 * subscribe to send the request; OpenCourseRequests does this for the subscribe count and the
 * share content. Course queries come in pairs: a plain variant sends skuId with either playType or
 * day, and an OfUser variant adds a userId field on the same path. Today and recent queries each
 * exist under two paths (live/getTodayLiveCourse vs live/findToday, live/findRecent vs
 * live/getRecentLiveCourse), so the method chosen decides which server route answers.
 */
package com.evdanix.opencourse.api;

import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every parameter is a primitive, so each declared field is always sent, zero values included; a
 * field cannot be dropped by passing null, only by choosing the variant that lacks it. The
 * subscribe-count call takes long ids for the course and the user, while the list queries take int
 * ids. Paths are relative and resolve against the base URL of the Retrofit instance that builds
 * this interface, and the Observable return type needs an RxJava call adapter on that instance.
 */
public interface LiveCourseApi {

    /**
     * 获取直播预约人数
     */
    @POST("live/getSubscribeNum")
    @FormUrlEncoded
    Observable<BaseModel<String>> getSubscribeNum(@Field("liveCourseId") long liveCourseId,
                                                  @Field("type") int type,
                                                  @Field("userId") long userId);

    /**
     * 获取用户今日直播课
     *
     * @param skuId skuId
     */
    @POST("live/getTodayLiveCourse")
    @FormUrlEncoded
    Observable<BaseModel<List<SyteTroEntity>>> getTodayLiveCourseOfUser(@Field("skuId") int skuId,
                                                                            @Field("playType") int playType,
                                                                            @Field("userId") int userId);

    /**
     * 获取用户最近直播课
     *
     * @param skuId skuId
     */
    @POST("live/findRecent")
    @FormUrlEncoded
    Observable<BaseModel<List<SyteTroEntity>>> findRecentLiveCourseOfUser(@Field("skuId") int skuId,
                                                                              @Field("day") int day,
                                                                              @Field("userId") int userId);

    /**
     * 获取今日直播课
     *
     * @param skuId skuId
     */
    @POST("live/getTodayLiveCourse")
    @FormUrlEncoded
    Observable<BaseModel<List<SyteTroEntity>>> getTodayLiveCourse(@Field("skuId") int skuId,
                                                                      @Field("playType") int playType);

    /**
     * 获取最近直播课
     *
     * @param skuId skuId
     */
    @POST("live/findRecent")
    @FormUrlEncoded
    Observable<BaseModel<List<SyteTroEntity>>> findRecentLiveCourse(@Field("skuId") int skuId,
                                                                        @Field("day") int day);


    /**
     * 获取今日直播课
     *
     * @param skuId skuId
     */
    @POST("live/findToday")
    @FormUrlEncoded
    Observable<BaseModel<List<SyteTroEntity>>> findTodayLiveCourse(@Field("skuId") int skuId,
                                                                       @Field("playType") int playType);

    /**
     * 获取最近直播课
     *
     * @param skuId skuId
     */
    @POST("live/getRecentLiveCourse")
    @FormUrlEncoded
    Observable<BaseModel<List<SyteTroEntity>>> getRecentLiveCourse(@Field("skuId") int skuId,
                                                                       @Field("day") int day);

    /**
     * 获取分享内容
     *
     * @param appType     appType
     * @param shareTypeId shareTypeId
     */
    @POST("appShare/findCommonShareList")
    @FormUrlEncoded
    Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("appType") int appType, @Field("shareTypeId") int shareTypeId);


    /**
     * 获取用户最近直播课
     *
     * @param skuId skuId
     */
    @POST("live/getRecentLiveCourse")
    @FormUrlEncoded
    Observable<BaseModel<List<SyteTroEntity>>> getRecentLiveCourseOfUser(@Field("skuId") int skuId,
                                                                             @Field("day") int day,
                                                                             @Field("userId") int userId);

    /**
     * 获取用户今日直播课
     *
     * @param skuId skuId
     */
    @POST("live/findToday")
    @FormUrlEncoded
    Observable<BaseModel<List<SyteTroEntity>>> findTodayLiveCourseOfUser(@Field("skuId") int skuId,
                                                                             @Field("playType") int playType,
                                                                             @Field("userId")  int userId);
}
