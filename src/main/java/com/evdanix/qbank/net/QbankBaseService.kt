/*
 * Declares the question-bank module's HTTP endpoints as a Retrofit interface. Each method returns
 * an RxJava Observable that performs the request when subscribed and emits the decoded response.
 * Most methods send a caller-built HashMap as the JSON body. A few send @Field values
 * form-encoded, and getVideo is a GET with a path parameter. Responses come wrapped in BaseModle,
 * BaseModel or KTBaseModle, except getShareContent, which decodes straight into
 * QbankShareContentVo. Paths starting with "/" resolve from the host root, while the others are
 * appended to the base URL's path, so the two forms only reach the same URL when the base URL has
 * no path.
 */
package com.evdanix.qbank.net

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.ExportPdfVo
import com.evdanix.qbank.bean.HomeWorkEntity
import com.evdanix.qbank.bean.KTBaseModle
import com.evdanix.qbank.bean.MockConfig
import com.evdanix.qbank.bean.PapersBrushEntity
import com.evdanix.qbank.bean.QbankShareContentVo
import com.evdanix.qbank.bean.QbankToolsEntity
import com.evdanix.qbank.bean.SubjectVo
import com.evdanix.qbank.bean.answer.CollectEntity
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.SingleSubmitEntity
import com.evdanix.qbank.bean.answer.SubmitEntity
import com.evdanix.qbank.bean.answer.VideoEntity
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.evdanix.qbank.bean.home.ChapterProgressEntity
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.bean.home.HomePointsUpdateEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.bean.home.HomeUserInfoEntity
import com.evdanix.qbank.bean.home.TikuPeakConcurrentUsers
import com.evdanix.qbank.bean.list.PapersEntity
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity
import com.evdanix.qbank_transfer.bean.AiInfoEntity
import com.evdanix.qbank_transfer.bean.QuestionRecordEntity
import com.evdanix.qbank_transfer.bean.ReportPopEntity
import com.evdanix.tool_core.net.BaseModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * @Description : 题库模块network
 */
interface QbankBaseService {

    /**
     * The map becomes the request body through the converter registered on the Retrofit instance;
     * this signature does not fix which keys the server expects.
     */
    @POST("subject/userinfo")
    fun getUserInfo(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<HomeUserInfoEntity>>

    /**
     * Relative path, appended to the base URL's path; the payload is a list of
     * HomeModelInfoEntity.
     */
    @POST("subject/modelandfalseinfos")
    fun getModelInfos(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<HomeModelInfoEntity>>>

    /**
     * Calls the same "subject/list" endpoint as getSubjectVoList but decodes the payload as
     * ArrayList<HomeSubjectEntity>, so callers choose the method by the model they need.
     */
    @POST("subject/list")
    fun getSubjectList(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<HomeSubjectEntity>>>

    /**
     * Same request as getSubjectList, decoded into List<SubjectVo>; both models have to fit the
     * one server payload.
     */
    @POST("subject/list")
    fun getSubjectVoList(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<List<SubjectVo>>>

    /**
     * The payload is a single QbankTopicTrainingEntity, not a list.
     */
    @POST("subject/titleTypes")
    fun getTitleTypes(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<QbankTopicTrainingEntity>>

    @POST("subject/examinfos")
    fun getExamInfos(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<HomeExamInfosEntity>>>

    /**
     * Relative path; the payload is one HomeDescribeEntity.
     */
    @POST("desk/get/describe")
    fun getDescribe(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<HomeDescribeEntity>>

    /**
     * The wrapped payload is a Boolean, so callers read the answer from the BaseModle body rather
     * than from the HTTP status.
     */
    @POST("subject/getIsVipBySku")
    fun isVipBySku(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<Boolean>>

    //考点统计接口
    @POST("papers/points")
    fun getTestingPoints(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<TestingPointsEntity>>>

    //各地加油车
    @POST("/papers/cities")
    fun getCities(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PapersEntity>>

    //专项练习
    @POST("papers/specials")
    fun getSpecials(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<SpecialListEntity>>>

    //章节练习
    @POST("papers/chapters")
    fun getChapters(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<TestChapterEntity>>>

    //智能刷题
    @POST("/papers/brush")
    fun getPapersBrush(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PapersBrushEntity>>

    //历年真卷
    @POST("papers/list")
    fun getPapers(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PapersEntity>>

    /**
     * Relative path; the payload is a List of QbankToolsEntity.
     */
    @POST("subject/tools")
    fun getTools(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<List<QbankToolsEntity>>>

    //修改积分
    @POST("points/update")
    fun updatePoints(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<HomePointsUpdateEntity>>

    //同步数据
    @POST("/syncData")
    fun syncData(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>

    //题目标记
    @POST("/titles/marked")
    fun markTitles(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>

    //反馈
    @POST("/feed/back")
    fun feedback(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>

    //导出 PDF
    @POST("/pdf")
    fun exportPdf(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ExportPdfVo>>

    //导出 PDF(作业/试卷)
    @POST("/pdf/homework")
    fun exportHomeworkPdf(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ExportPdfVo>>

    //获取题目
    @POST("/titles/titles")
    fun getTitleList(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PaperEntity>>

    //获取题目
    @POST("titles/titles")
    fun getTitles(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PaperEntity>>

    /**
     * Sends the same request and decodes the same PaperEntity as getTxjxTitleList, so either name
     * gives the same result.
     */
    @POST("titles/txjxTitles")
    fun getTxjxTitles(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PaperEntity>>

    /**
     * Identical to getTxjxTitles in path, body and response type.
     */
    @POST("titles/txjxTitles")
    fun getTxjxTitleList(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<PaperEntity>>

    //获取做题记录
    @POST("records/didList")
    fun getDidList(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<List<QuestionRecordEntity>>>

    //获取做题记录
    @POST("records/didList")
    fun getDidRecordList(@Body jsonMap: HashMap<String, Any>):
            Observable<BaseModle<List<com.evdanix.qbank.bean.QuestionRecordEntity>>>

    /**
     * AiInfoEntity comes from the qbank_transfer bean package, not from this module's beans.
     */
    @POST("points/ai/info")
    fun getAiInfo(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<AiInfoEntity>>>


    /**
     * Leading slash: with a base URL whose path is /api/, this goes to /desk/close/count, whereas
     * getDescribe goes to /api/desk/get/describe.
     */
    @POST("/desk/close/count")
    fun getCloseCount(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>

    //上报
    @POST("reports/reports")
    fun getReport(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ReportEntity>>

    /**
     * ReportPopEntity is taken from the qbank_transfer package.
     */
    @POST("reports/reports_pop")
    fun getReportPop(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ReportPopEntity>>

    //获取统计的信息
    @POST("titles/statistic")
    fun getStatistic(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ArrayList<TestingPointsEntity>>>

    //重置专项练习
    @POST("titles/resetDoTitle")
    fun resetDoTitle(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>

    // 删除该统计的记录
    @POST("titles/del")
    fun deleteTitles(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>

    /**
     * The body is a typed SingleSubmitEntity instead of a map, so the request fields are that
     * class's serialized properties; the reply is decoded as PaperEntity.
     */
    @POST("titles/singleSubmits")
    fun submitSingle(@Body singleSubmitEntity: SingleSubmitEntity): Observable<BaseModle<PaperEntity>>

    /**
     * Same pattern as submitSingle, with a SubmitEntity body and a PaperEntity reply.
     */
    @POST("titles/submits")
    fun submit(@Body submitEntity: SubmitEntity): Observable<BaseModle<PaperEntity>>

    //收藏
    @POST("titles/collect")
    fun collect(@Body collectEntity: CollectEntity): Observable<BaseModle<Any>>

    //做题历史记录
    @POST("titles/do_titles")
    fun getDoTitles(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<WrongTopicNewsetEntity>>

    //获取删除作业的接口
    @POST("titles/homework/del")
    fun deleteHomeworkTitles(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<String>>

    /**
     * Shares ChapterProgressEntity with getPointProgress; two endpoints, one response model.
     */
    @POST("papers/titleprogress/chapters")
    fun getChapterProgress(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ChapterProgressEntity>>

    /**
     * Same response model as getChapterProgress, from the points endpoint.
     */
    @POST("papers/titleprogress/points")
    fun getPointProgress(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<ChapterProgressEntity>>

    //分享文案
    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    fun getShareContent(@Field("appType") appType: Int, @Field("shareTypeId") shareTypeId: Int): Observable<QbankShareContentVo>

    /**
     * The only GET here: videoId is inserted into the path and URL-encoded by Retrofit, and the
     * leading slash resolves from the host root.
     */
    @GET("/cc/getVideo/{videoId}")
    fun getVideo(@Path("videoId") videoId: String): Observable<BaseModle<List<VideoEntity>>>

    //获取峰值人数
    @FormUrlEncoded
    @POST("video/getTikuPeakConcurrentUsers")
    fun getPeakConcurrentUsers(@Field("skuId") skuId: Long): Observable<BaseModel<TikuPeakConcurrentUsers?>>

    //获取是否开启压测功能
    @FormUrlEncoded
    @POST("/openMock/getState")
    fun getMockState(@Field("skuId") skuId: Int): Observable<KTBaseModle<MockConfig>>

    /**
     * Root-relative path with a map body; the payload is a Boolean.
     */
    @POST("/subject/model/point")
    fun checkModelPoint(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<Boolean>>

    /**
     * comId is sent as a form field. The response uses the tool_core BaseModel wrapper with a
     * nullable Int, so callers must handle a missing payload.
     */
    @FormUrlEncoded
    @POST("commodity/commodityStatus")
    fun getCommodityStatus(@Field("comId") comId: Long): Observable<BaseModel<Int?>>

    //获取我的作业列表
    @POST("papers/homework/list")
    fun getHomeworkList(@Body jsonMap: HashMap<String, Any>): Observable<BaseModle<List<HomeWorkEntity>>>
}
