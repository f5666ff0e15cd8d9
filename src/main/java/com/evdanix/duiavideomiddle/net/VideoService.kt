package com.evdanix.duiavideomiddle.net

import com.evdanix.duiavideomiddle.base.viewModel.AiBaseModel
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle
import com.evdanix.duiavideomiddle.bean.BaseAdModle
import com.evdanix.duiavideomiddle.bean.EveryDay
import com.evdanix.duiavideomiddle.bean.NormalShareInfo
import com.evdanix.duiavideomiddle.bean.UploadBean
import com.evdanix.duiavideomiddle.bean.Video
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.bean.VideoDanmuBean
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoNavigationSrtBean
import com.evdanix.duiavideomiddle.bean.VideoUrlBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.videotransfer.entity.DuiaSmallVideoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Service definitions are created by Retrofit from the annotations, and every call returns a Observable
 * stream. Methods marked with a Domain-Name header have their host swapped by RetrofitUrlManager;
 * the rest go to the base URL.
 */
interface VideoService {

    /**
     * Posts to the same endpoint as getVideoUrl, but takes lectureId as a Long, adds videofrom,
     * has no defaults for videoLine and videoType, and parses into VideoUrlBean. getVideoUrl's
     * path starts with "/", which resolves from the host root rather than under the base URL's
     * path; with the host-only ketang URLs, both reach the same address. The username "" and
     * userId 0 defaults are still sent as fields.
     */
    @FormUrlEncoded
    @POST("video/getVideoUrl")
    fun getVideoDownUrl(
        @Field("courseId") courseId: Int,
        @Field("lectureId") lectureId: Long,
        @Field("videoLine") videoLine: Int,
        @Field("videoType") videoType: Int,
        @Field("videofrom") videofrom: Int,
        @Field("username") username: String = "",
        @Field("userId") userId: Long = 0
    ): Observable<BaseModle<List<VideoUrlBean>>>

    //获取视频地址
    @FormUrlEncoded
    @POST("/video/getVideoUrl")
    fun getVideoUrl(
        @Field("courseId") courseId: Int,
        @Field("lectureId") lectureId: Int,
        @Field("videoLine") videoLine: Int = 1,
        @Field("videoType") videoType: Int = 1,
        @Field("username") username: String = "",
        @Field("userId") userId: Long = 0
    ): Observable<BaseModle<List<VideoUrlInfoBean>>>

    @Streaming
    @GET
    fun downPDfResume(@Url url: String?): Observable<ResponseBody>

    //获取课程列表
    @FormUrlEncoded
    @POST("video/getCourseLectures")
    fun getCourseLecturesNullable(
        @Field("courseId") courseId: Int
    ): Observable<BaseModle<Video>>?

    //获取课程列表
    @FormUrlEncoded
    @POST("video/getCourseLectures")
    fun getCourseLectures(
        @Field("courseId") courseId: Int
    ): Observable<BaseModle<Video>>

    //反馈上传
    @FormUrlEncoded
    @POST("video/collectFeedBack")
    fun collectFeedback(
        @Field("appType") appType: Int,
        @Field("skuId") skuId: Int,
        @Field("courseId") courseId: Int,
        @Field("userId") userId: Int,
        @Field("classify") classify: Int,
        @Field("type") type: Int,
        @Field("content") content: String?,
        @Field("platform") platform: Int,
        @Field("version") version: String?,
        @Field("modelNo") modelNo: String?,
        @Field("system") system: String?,
        @Field("mobile") mobile: String?
    ): Observable<BaseModle<String>>

    //上传视频记录
    @FormUrlEncoded
    @POST("video/uploadVideoHistory")
    fun uploadVideoHistory(
        @Field("userId") userId: Int,
        @Field("userTakings") userTakings: String?,
        @Field("channel") channel: String?,
        @Field("step") step: Int,
        @Field("appVersion") appVersion: String?,
        @Field("platform") platform: Int
    ): Observable<BaseModle<Any>>?

    //下载视频记录
    @FormUrlEncoded
    @POST("video/downloadTakingHistory")
    fun downloadTakingHistory(
        @Field("userId") userId: Int,
        @Field("synchronousTime") synchronousTime: Long,
        @Field("appType") appType: Int
    ): Observable<BaseModle<List<UploadBean>>>?

    //根据视频id获取视频地址
    @FormUrlEncoded
    @POST("smaliVideo/getVideIdUrl")
    fun getVideoIdUrl(
        @Field("videoLine") videoLine: Int,
        @Field("videoType") videoType: Int,
        @Field("videoId") videoId: String?
    ): Observable<BaseModle<List<DuiaSmallVideoBean>>>?

    //获取分享
    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    fun findCommonShareList(
        @Field("appType") appType: Int,
        @Field("shareTypeId") shareTypeId: Int
    ): Observable<BaseModle<NormalShareInfo>>

    //获取广告和互动
    @Headers("Domain-Name:videoAd")
    @GET
    fun findAd(@Url url: String = UrlConfig.getAdvertUrl() + "/video/ad/findAd",
               @Query("sectionId") sectionId: Int,
               @Query("appType") appType: Int,
               @Query("sku") sku: Int
    ): Observable<BaseAdModle<VideoAdRespBean>>

    //更新广告数据
    @Headers("Domain-Name:videoAd")
    @GET
    fun updateAdData(@Url url: String = UrlConfig.getAdvertUrl() + "/video/ad/updateData",
                     @Query("advertId") advertId: Int,
                     @Query("source") source: Int,
                     @Query("type") type: Int): Observable<BaseAdModle<VideoAdRespBean>>

    //一个视频的广告数据
    @Headers("Domain-Name:videoAd")
    @GET
    fun updateVideoAdData(@Url url: String = UrlConfig.getAdvertUrl() + "/video/ad/updateData",
                          @Query("videoId") videoId: Int,
                          @Query("classId") classId: Int,
                          @Query("skuId") skuId: Int): Observable<BaseAdModle<VideoAdRespBean>>

    //获取导航词
    @Headers("Domain-Name:videoAd")
    @GET
    fun getNavigationSrt(@Url url: String = UrlConfig.getAdvertUrl() + "/video/getNavigationSrt",
                         @Query("sectionId") sectionId: Int
    ): Observable<BaseAdModle<VideoNavigationSrtBean>>


    @Headers("Domain-Name:videoAd")
    @FormUrlEncoded
    @POST("app/barrage/getBarrageConfig")
    fun getBarrageConfig(
        @Field("sectionId") sectionId: Int,
        @Field("userId") userId: Int
    ): Observable<BaseAdModle<List<VideoHudongBean>?>>

    /**
     * The list inside the response is declared nullable, so callers must handle a null list as
     * well as an empty one.
     */
    @Headers("Domain-Name:videoAd")
    @FormUrlEncoded
    @POST("app/barrage/getBarrageData")
    fun getBarrageData(
        @Field("sectionId") sectionId: Int,
        @Field("time") time: Int,
        @Field("timeInterval") timeInterval: Int
    ): Observable<BaseAdModle<List<VideoDanmuBean>?>>

    /**
     * content, phoneNumber and userNickname are always sent, with an empty string sent as an empty
     * field. interactionId is the only nullable field and is dropped from the form when null.
     * Unlike the two reads above, the response list is declared non-null.
     */
    @FormUrlEncoded
    @Headers("Domain-Name:videoAd")
    @POST("app/barrage/saveBarrageData")
    fun saveBarrageData(
        @Field("content") content: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("sectionId") sectionId: Int,
        @Field("time") time: Int,
        @Field("type") type: Int,
        @Field("userId") userId: Int,
        @Field("userNickname") userNickname: String,
        @Field("interactionId") interactionId: Int?
    ): Observable<BaseAdModle<List<VideoDanmuBean>>>

    //每日总结
    @Headers("Domain-Name:Ai", "Content-Type: application/json", "Accept: application/json")
    @POST("/rule/api/report/summaryvideo/everyDay")
    fun summarizeEveryDay(
            @Body requestBody: RequestBody
    ): Observable<AiBaseModel<EveryDay>>

}
