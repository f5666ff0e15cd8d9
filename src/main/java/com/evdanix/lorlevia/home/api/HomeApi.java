/*
 * Retrofit declarations for the home screen's POST endpoints, each returning an RxJava Observable
 * of a BaseModel or KeTangHttpResult envelope. Form-encoded methods send their arguments as form
 * fields, and the interface's string constants supply the shared field names. Methods with no
 * parameters omit @FormUrlEncoded because they send no fields. HomeApi2 obtains an instance
 * through ServiceGenerator, usually with the default base URL. For the discussion list it uses a
 * custom base URL, so an endpoint path resolves against whichever base the caller chose.
 */
package com.evdanix.lorlevia.home.api;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.HomeThemeEntity;
import com.evdanix.lorlevia.entity.LuntanTopEntity;
import com.evdanix.lorlevia.entity.PubicClassBean;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.lorlevia.home.bean.MockStateEntity;
import com.evdanix.lorlevia.home.bean.MockTipEntity;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.bean.SkuAllIdEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.ketanghttp.KeTangHttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each method maps one server path to a typed Observable. No request is made until the returned
 * Observable is subscribed, which HomeApi2 does after applying RxSchedulers.compose.
 */
public interface HomeApi {

    /**
     * These form field names are used by several endpoints. Renaming a value changes the field the
     * server receives on every method that uses that constant.
     */
    String USER_ID = "userId";
    String APP_TYPE = "appType";
    String POSITION = "position";
    String SKU_ID = "skuId";
    String MENU_ID = "menuId";
    String LIVE_COURSE_ID = "liveCourseId";
    String TYPE = "type";
    String LIVE_TYPE = "liveType";
    /**
     * 是否已经点击了主页面新手指导
     */
    @POST("classes/isClickClassGuide")
    @FormUrlEncoded
    Observable<BaseModel<String>> isClickClassGuide(
            @Field(USER_ID) int userId,
            @Field(APP_TYPE) int appType);

    /**
     * 点击主界面新手指导完成后，调用此接口
     */
    @POST("classes/classGuideClick")
    @FormUrlEncoded
    Observable<BaseModel<String>> classGuideClick(
            @Field(USER_ID) int userId,
            @Field(APP_TYPE) int appType);

    /**
     * 获取具体的客服电话等信息
     */
    @POST("common/getCustomerService")
    Observable<BaseModel<List<SkuAllIdEntity>>> getCustomerService();

    /**
     * This method takes no arguments and therefore sends an empty POST body. The response is
     * parsed into a single HomeThemeEntity rather than a list.
     */
    @POST("common/getAppAtmosphere")
    Observable<BaseModel<HomeThemeEntity>> getAppAtmosphere();

    /**
     * 用户课程和科目的线上开关：resInfo 为 "true" 时首页刷新
     */
    @POST("common/getUserSkuData")
    @FormUrlEncoded
    Observable<BaseModel<String>> getUserSkuData(
            @Field(USER_ID) int userId,
            @Field(APP_TYPE) int appType);

    /**
     * This overload and the next one post to the same path. This one adds the userId field, and it
     * is the one HomeApi2.getSubscribeNum calls, using the id from UserInfoHelper.
     */
    @FormUrlEncoded
    @POST("live/getSubscribeNum")
    Observable<BaseModel<String>> getSubscribeNum(@Field(LIVE_COURSE_ID) long liveCourseId, @Field(TYPE) int type,
                                                  @Field(USER_ID) long userId);

    /**
     * This overload sends only liveCourseId and type. The request therefore carries no userId
     * field at all, rather than an empty value.
     */
    @FormUrlEncoded
    @POST("live/getSubscribeNum")
    Observable<BaseModel<String>> getSubscribeNum(@Field(LIVE_COURSE_ID) long liveCourseId, @Field(TYPE) int type);


    /**
     * 公开课列表
     */
    @POST("live/getTodayLiveCourse")
    @FormUrlEncoded
    Observable<KeTangHttpResult<List<PubicClassBean>>> getTodayLiveCourse(
            @Field(SKU_ID) int skuId,
            @Field("playType") int playType,
            @Field(USER_ID) int userId);

    /**
     * 近期直播列表
     */
    @POST("live/getRecentLiveCourse")
    @FormUrlEncoded
    Observable<KeTangHttpResult<List<PubicClassBean>>> getRecentLiveCourse(
            @Field(SKU_ID) int skuId,
            @Field("day") int day,
            @Field(USER_ID) int userId);

    /**
     * 主页面报班栏:commodity/commodityList
     */
    @POST("commodity/commodityList")
    @FormUrlEncoded
    Observable<BaseModel<List<SollezoEntity>>> getCommodityList(@Field(SKU_ID) int skuId,
                                                               @Field(TYPE) int type,
                                                               @Field("release") int release);

    /**
     * 讨论区的数据
     * topic/top-list
     *
     * @param lguid 用户的lguid
     * @param gid   科目的groupId
     */
    @POST("topic/top-list")
    @FormUrlEncoded
    Observable<BaseModel<List<LuntanTopEntity>>> getTopList(@Field("lguid") long lguid,
                                                            @Field("gid") long gid);

    /**
     * 获取树中科目信息
     * common/menu/v3
     */
    @POST("common/menu/v3")
    Observable<BaseModel<List<CollegeSkuEntity>>> getCollegeMenu();


    /**
     * 获取科目menu，无tree
     * common/menuV2
     */
    @POST("common/menuV2")
    Observable<BaseModel<List<CollegeSkuEntity>>> getCollegeMenuV2();

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("commodity/commodityAllList")
    Observable<BaseModel<List<SollezoEntity>>> getSollezoListAll(@Field(SKU_ID) int skuId);

    /**
     * 根据科目menu获取科目信息
     */
    @FormUrlEncoded
    @POST("common/basicInformation")
    Observable<BaseModel<List<SingleSkuInfoEntity>>> getSkuInfo(@Field(MENU_ID) int menuId);

    /**
     * 获取当前科目的模考状态信息
     */
    @FormUrlEncoded
    @POST("openMock/getState")
    Observable<BaseModel<MockStateEntity>> getMockState(@Field(SKU_ID) int skuId);

    /**
     * 获取最近一次模拟考试信息
     */
    @FormUrlEncoded
    @POST("openMock/getLatestMockExam")
    Observable<BaseModel<MockTipEntity>> getLatestMockExam(@Field(SKU_ID) int skuId);

    /**
     * 根据科目id、用户id获取课程列表
     */
    @FormUrlEncoded
    @POST("video/getCourseList")
    Observable<BaseModel<List<RecommendCourseEntity>>> getCourseList(@Field(USER_ID) int userId,
                                                                     @Field(SKU_ID) int skuId);
    /**
     * 老师课堂推荐：根据科目id获取课程推荐列表
     */
    @FormUrlEncoded
    @POST("video/getRecommendCourseList")
    Observable<BaseModel<List<RecommendCourseEntity>>> getRecommendCourseList(@Field(SKU_ID) int skuId);


}
