package com.evdanix.posters.net;

import com.evdanix.posters.model.BaseModel;
import com.evdanix.posters.model.KeTangBaseModel;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.model.ShareContentBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the poster and ketang backends; every call returns a Observable stream wrapping a
 * BaseModel or KeTangBaseModel, and all paths start with "/", so they resolve against the host
 * root of whichever base URL the Retrofit instance was built with.
 */
public interface PosterApi {

    /**
     * Production hosts use https; the test and rd hosts below use plain http.
     */
    String API_POSTER_URL = "https://advert.api.sample.example/";
    String API_KETANG_URL = "https://ketang.api.sample.example/";

    /**
     * Alternate ketang hosts, for use only as a Retrofit base URL in place of API_KETANG_URL.
     */
    String API_KETANG_TEST_URL = "http://ketang.api.test.sample.example/";
    String API_KETANG_RD_URL = "http://ketang.api.rd.sample.example/";

    /**
     * Alternate poster hosts; getShareContent belongs with the ketang hosts because it returns
     * KeTangBaseModel.
     */
    String API_POSTER_TEST_URL = "http://advert.api.test.sample.example/";
    String API_POSTER_RD_URL = "http://advert.api.rd.sample.example/";

    /**
     * 开屏广告 数据接口
     *
     * @param appType     应用id
     * @param displayArea 应用版本
     * @param sku         UserProductSkuId
     * @param userScope   用户类型 0:游客 1：注册用户
     * @param systemScope 系统类型 0:所有 1：安卓 2：ios
     * @return 返回
     */
    @GET("/app/ad/getAppStartupPage")
    Observable<BaseModel<PosterBean>> getPosterStartupPage(
            @Query("appType") int appType,
            @Query("displayArea") String displayArea,
            @Query("sku") int sku,
            @Query("systemScope") int systemScope,
            @Query("userScope") int userScope);

    /**
     * 推送消息 数据接口
     *
     * @param appType     应用id
     * @param displayArea 应用版本
     * @param sku         UserProductSkuId
     * @param userScope   用户类型 0:游客 1：注册用户
     * @param systemScope 系统类型 0:所有 1：安卓 2：ios
     * @param startPage   开始页码
     * @param pageSize    每页数量
     * @return 返回
     */
    @GET("/app/ad/getAppPushMsgs")
    Observable<BaseModel<List<PosterBean>>> getPosterNotice(
            @Query("appType") int appType,
            @Query("displayArea") String displayArea,
            @Query("pageSize") int pageSize,
            @Query("sku") int sku,
            @Query("startPage") int startPage,
            @Query("systemScope") int systemScope,
            @Query("userScope") int userScope);

    /**
     * 海报 数据接口
     *
     * @param appType     应用id
     * @param displayArea 应用版本
     * @param sku         UserProductSkuId
     * @param userScope   用户类型 0:游客 1：注册用户
     * @param systemScope 系统类型 0:所有 1：安卓 2：ios
     * @param position    海报位置
     * @return 返回
     */
    @GET("/app/ad/getAppAdPositions")
    Observable<BaseModel<List<PosterBean>>> getPosterByPosition(
            @Query("appType") int appType,
            @Query("displayArea") String displayArea,
            @Query("position") int position,
            @Query("sku") int sku,
            @Query("systemScope") int systemScope,
            @Query("userScope") int userScope);

    /**
     * 开屏页面统计
     *
     * @param appType          应用id
     * @param type             页面操作类型（0显示1点击）
     * @param sku              UserProductSkuId
     * @param userId           用户id
     * @param deviceNumber     设备id
     * @param startupPageId    投放页面id
     * @param appAdSerialNumId 序列号
     * @return 返回
     */
    @FormUrlEncoded
    @POST("/app/ad/appAdStartupPageStatistics")
    Observable<BaseModel<String>> startupPageStatistics(
            @Field("appType") int appType,
            @Field("deviceNumber") String deviceNumber,
            @Field("sku") int sku,
            @Field("startupPageId") int startupPageId,
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("serialNum") String appAdSerialNumId);

    /**
     * 海报统计
     *
     * @param appType          应用id
     * @param type             页面操作类型（0显示1点击）
     * @param sku              UserProductSkuId
     * @param userId           用户id
     * @param deviceNumber     设备id
     * @param positionId       投放页面id
     * @param appAdSerialNumId 序列号
     * @return 返回
     */
    @FormUrlEncoded
    @POST("/app/ad/appAdPositionStatistics")
    Observable<BaseModel<String>> posterAdPositionStatistics(
            @Field("appType") int appType,
            @Field("deviceNumber") String deviceNumber,
            @Field("positionId") int positionId,
            @Field("sku") int sku,
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("serialNum") String appAdSerialNumId);

    /**
     * 推送消息统计
     *
     * @param appType          应用id
     * @param type             页面操作类型（0显示1点击）
     * @param sku              UserProductSkuId
     * @param userId           用户id
     * @param deviceNumber     设备id
     * @param pushMsgId        推送消息id
     * @param appAdSerialNumId 序列号
     * @return 返回
     */
    @FormUrlEncoded
    @POST("/app/ad/appAdPushMsgStatistics")
    Observable<BaseModel<String>> posterNoticeStatistics(
            @Field("appType") int appType,
            @Field("deviceNumber") String deviceNumber,
            @Field("pushMsgId") int pushMsgId,
            @Field("sku") int sku,
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("serialNum") String appAdSerialNumId);


    /*
    分享接口
     */
    @FormUrlEncoded
    @POST("/appShare/findCommonShareList")
    Observable<KeTangBaseModel<ShareContentBean>> getShareContent(@Field("appType") int appType,
                                                            @Field("shareTypeId") int shareTypeId);
}
