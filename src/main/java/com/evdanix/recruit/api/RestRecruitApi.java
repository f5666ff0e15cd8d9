/*
 * Declares the recruit and resume HTTP endpoints as a Retrofit service, plus string constants for
 * form field names and endpoint paths. Most methods return an RxJava Observable of BaseModel,
 * which callers such as ReuseRecruitApi compose with schedulers and subscribe to. The methods
 * returning Call<ResponseBody> must be enqueued or executed by the caller, and their raw body is
 * parsed by hand. Paths resolve against the base URL of whichever Retrofit instance creates the
 * service, and @Url methods take their address at call time. Several paths are shared by overloads
 * that differ only in which form fields they send.
 */
package com.evdanix.recruit.api;

import com.evdanix.recruit.entity.CheckSendResume;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeIdListEntity;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.evdanix.tool_core.entity.ShareContentEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @name：招聘
 */
public interface RestRecruitApi {


    /**
     * Each value equals a form field name used below; for example, SATIONID is the sationId field
     * of saveJobPurposeNew, and TYPE is the type field of delResume and getResumeInfo.
     */
    String TYPE = "type";
    String CID = "cid";
    String CITY = "city";
    String PROVINCE = "province";
    String SALARY = "salary";
    String JOB = "job";
    String USERID = "userId";
    String SEX = "sex";
    String USERNAME = "username";
    String WORKTYPE = "workType";
    String CATEID = "cateId";
    String POSITION = "position";
    String COMPANY = "company";
    String CONTENT = "content";
    String STARTDATE = "startDate";
    String ENDDATE = "endDate";
    String EDU = "edu";
    String SCHOOL = "school";
    String PROFESSION = "profession";
    String GRADUDATE = "graduDate";
    String ID = "id";
    String BIRTHDATE = "birthDate";
    String MOBILE = "mobile";
    String EMAIL = "email";
    String PID = "pid";
    String RESUMEID = "resumeId";
    String SATIONID = "sationId";
    String TITLE = "title";

    String SAVE_JOB_PURPOSE_NEW = "resume/recommendJob/resumeJobIntension/save";
    String GET_RESUME = "resume/getMyResume";
    String CHANGE_RECRUIT_JPUSH_SWITCH = "api/user/modify-msg-switch";
    String GET_RECRUIT_JPUSH_SWITCH = "api/user/msg-switch";
    String POST_FAST_RECRUIT_NOTIP = "api/job/activity/record-user-remind";
    String SEL_SEND_STATUS= "api/job/activity/sel-send-status";
    String GET_NEED_SHOW_FAST_RECRUIT = "api/job/activity/user-remind";
    /**
     * Starts with a slash, as does completeResumeRemind's literal path; Retrofit resolves such a
     * path from the host root and drops any path segment of the base URL.
     */
    String COMPLETE_RESUME_REMIND = "/api/job/activity/complete-resume-remind";
    String GET_RESUME_INFO = "resume/getMyResumeData";
    String GET_JOB_RECOMMEND_LIST = "api/job/msg/list";
    String GET_NEWEST_APP = "api/jobWords/page";

    String PRAISEAPP = "api/jobWords/praiseApp";

    /**
     * 获取招聘广告列表
     */
    @FormUrlEncoded
    @POST("api/ad/g-ads")
    Observable<BaseModel<List<RecruitAdEntity>>> getRecruitAD(@Field("t") int type);

    /**
     * 招聘列表
     */
    @FormUrlEncoded
    @POST("api/jcs/s-stations")
    Observable<BaseModel<RecruitListEntity>> getAldeVikListNormal(@FieldMap Map<String, String> params);

    /**
     * 招聘地址列表
     */
    @POST("api/city/g-areas")
    Observable<BaseModel<List<SelectorAddressEntity>>> getRecruitAddressList();

    /**
     * 更新简历投递状态
     */
    @FormUrlEncoded
    @POST("api/jcs/m-read")
    Observable<BaseModel<String>> updateResumeStatus(@Field("id") long id);

    /**
     * Sends company name, user name and phone as the cname, uname and tel form fields, plus the
     * encryption int unchanged.
     */
    @FormUrlEncoded
    @POST("api/apply/join")
    Observable<BaseModel<String>> postJoinCompany(@Field("cname") String companyName, @Field("uname") String userName, @Field("tel") String tel, @Field("encryption") int encryption);


    /**
     * 查看简历投递记录
     */
    @FormUrlEncoded
    @POST("api/resume/log")
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecords(@Field("uid") long userId, @Field("len") int length);

    /**
     * Same path as getSendRecords with an extra mid field; form requests carry only the declared
     * fields, so the two overloads differ only in whether mid is sent.
     */
    @FormUrlEncoded
    @POST("api/resume/log")
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecordsMore(@Field("uid") long userId, @Field("len") int length, @Field("mid") int messageId);

    /**
     * 根据简历状态查投递记录
     */
    @FormUrlEncoded
    @POST("api/resume/log")
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecordsByState(@Field("uid") long userId, @Field("rd") long status, @Field("len") int length);

    /**
     * Combines the rd status filter with mid; Java chooses it over the two-argument getSendRecords
     * by parameter count.
     */
    @FormUrlEncoded
    @POST("api/resume/log")
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecords(@Field("uid") long userId, @Field("rd") long status, @Field("len") int length, @Field("mid") int messageId);

    /**
     * 招聘未读数
     */
    @POST("api/resume/uread-count/{uid}")
    Observable<BaseModel<Integer>> getRecruitRedNum(@Path(value = "uid") long userId);

    /**
     * Sends the uid, said and rid form fields and expects a BaseModel with a String payload.
     */
    @FormUrlEncoded
    @POST("api/resume/send")
    Observable<BaseModel<String>> resumeSend(@Field("uid") long userId, @Field("said") long saId, @Field("rid") long resumeId);

    /**
     * 检查简历投递
     */
    @FormUrlEncoded
    @POST("resume/checkSendResume")
    Observable<BaseModel<CheckSendResume>> checkSendResume(@Field("resumeId") long resumeId);

    /**
     * 删除简历内容
     */
    @FormUrlEncoded
    @POST("resume/delResume")
    Observable<BaseModel<String>> delResume(@Field("type") int type, @Field("resumeId") long resumeId, @Field("userId") long userId);

    /**
     * birthDate travels as a long, and each place is sent both as a name and as a separate value:
     * province with pid, city with cid.
     */
    @FormUrlEncoded
    @POST("resume/saveResumeInfo")
    Observable<BaseModel<ResumeInfoBean>> saveBaseInfo(
            @Field("id") int infoId,
            @Field("userId") long userId,
            @Field("sex") int sex,
            @Field("username") String username,
            @Field("birthDate") long birthDate,
            @Field("mobile") String mobile,
            @Field("encryption") int encryption,
            @Field("email") String email,
            @Field("province") String province,
            @Field("pid") String pid,
            @Field("city") String city,
            @Field("cid") String cid);

    /**
     * Same endpoint as saveBaseInfo, but multipart. The profile values go in the query string, and
     * the image goes as a part whose name embeds quote characters, so its Content-Disposition
     * header carries filename "image.png". This variant sends no pid or cid and takes userId as an
     * int.
     */
    @Multipart
    @POST("resume/saveResumeInfo")
    Observable<BaseModel<ResumeInfoBean>> saveHeadPic(
            @Query("id") int infoId,
            @Query("userId") int userId,
            @Query("sex") int sex,
            @Query("username") String username,
            @Query("birthDate") long birthDate,
            @Query("mobile") String mobile,
            @Query("encryption") int encryption,
            @Query("email") String email,
            @Query("province") String province,
            @Query("city") String city,
            @Part("inputStream\"; filename=\"image.png") RequestBody body);

    /**
     * Uploads only the image part, with the same filename trick as saveHeadPic and userId as a
     * query parameter.
     */
    @Multipart
    @POST("updResumePic")
    Observable<BaseModel<String>> updResumePic(
            @Query("userId") int userId,
            @Part("inputStream\"; filename=\"image.png") RequestBody body);

    /**
     * Start and end dates are longs, and this overload sends no content field.
     */
    @FormUrlEncoded
    @POST("resume/saveResumeTrainExperience")
    Observable<BaseModel<ResumeTrainExperienceBean>> saveResumeTrain(
            @Field("id") int id,
            @Field("userId") int userId,
            @Field("mark") int mark,
            @Field("classId") int classId,
            @Field("organ") String organ,
            @Field("title") String title,
            @Field("startDate") long startTime,
            @Field("endDate") long endTime);

    /**
     * Adds the content field; the compiler picks between the two saveResumeTrain methods by
     * argument list.
     */
    @FormUrlEncoded
    @POST("resume/saveResumeTrainExperience")
    Observable<BaseModel<ResumeTrainExperienceBean>> saveResumeTrain(
            @Field("id") int id,
            @Field("userId") int userId,
            @Field("mark") int mark,
            @Field("classId") int classId,
            @Field("organ") String organ,
            @Field("title") String title,
            @Field("content") String content,
            @Field("startDate") long startTime,
            @Field("endDate") long endTime);

    @FormUrlEncoded
    @POST("resume/saveResumeEduExperience")
    Observable<BaseModel<ResumeEduExperienceBean>> saveEdu(
            @Field("id") int id,
            @Field("userId") long userId,
            @Field("school") String school,
            @Field("profession") String profession,
            @Field("edu") int edu,
            @Field("graduDate") long graduateDate);

    @FormUrlEncoded
    @POST("resume/saveResumeWorkExperience")
    Observable<BaseModel<ResumeWorkExperienceBean>> saveWorkExperience(@Field("id") int id, @Field("userId") long userId, @Field("company") String company, @Field("position") String position, @Field("content") String content, @Field("startDate") long startDate);

    @FormUrlEncoded
    @POST("resume/saveResumeWorkExperience")
    Observable<BaseModel<ResumeWorkExperienceBean>> saveWorkExperience(@Field("id") int id, @Field("userId") long userId, @Field("company") String company, @Field("position") String position, @Field("content") String content, @Field("startDate") long startDate, @Field("endDate") String endDate);

    @FormUrlEncoded
    @POST("resume/saveResumeIntroduce")
    Observable<BaseModel<ResumeIntroduceBean>> saveSelf(@Field("id") int id, @Field("userId") long userId, @Field("content") String content);

    @FormUrlEncoded
    @POST("resume/saveResumeQualiCert")
    Observable<BaseModel<ResumeQualiCertBean>> saveCertifitcate(
            @Field("id") int infoId,
            @Field("userId") long userId,
            @Field("title") String title);


    /**
     * Posts the whole training list as one string in duiaResumeTrainExperience and gets a list of
     * training beans back.
     */
    @FormUrlEncoded
    @POST("resume/saveDuiaResumeTrainExperience")
    Observable<BaseModel<List<ResumeTrainExperienceBean>>> saveTrain(@Field("duiaResumeTrainExperience") String content, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("resume/getMyResume")
    Observable<BaseModel<ResumeDetailBean>> getMyResume(@Field("userId") int userId);

    /**
     * Shares its path with getFinishProgress but declares a String payload, so the same response
     * is decoded as text here and as an Integer there.
     */
    @FormUrlEncoded
    @POST("resume/getFinishProgress")
    Observable<BaseModel<String>> getResumeProgress(@Field("userId") int userId);

    /**
     * The proviceName and cityName parameters go to the province and city fields, while the
     * province and city parameters go to pid and cid; salary, cateId and sationId are ints.
     */
    @FormUrlEncoded
    @POST("resume/recommendJob/resumeJobIntension/save")
    Observable<BaseModel<Object>> saveJobPurposeNew(@Field("userId") long userId, @Field("job") String position, @Field("salary") int salary, @Field("province") String proviceName, @Field("pid") String province, @Field("city") String cityName, @Field("cid") String city, @Field("cateId") int cateId, @Field("sationId") int sationId);

    @FormUrlEncoded
    @POST("resume/getResumeIdByUserId")
    Observable<BaseModel<ResumeIdListEntity>> getResumeIdByUserId(@Field("userId") long userId);

    /**
     * ReuseRecruitApi.getResumeProgress uses this Integer-typed variant.
     */
    @FormUrlEncoded
    @POST("resume/getFinishProgress")
    Observable<BaseModel<Integer>> getFinishProgress(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("resume/getMyResumeUrl")
    Observable<BaseModel<String>> getMyResumeUrl(@Field("userId") long userId);

    /**
     * Sends a type field along with userId; the payload is decoded as ResumeJobIntensionBean.
     */
    @FormUrlEncoded
    @POST("resume/getMyResumeData")
    Observable<BaseModel<ResumeJobIntensionBean>> getResumeInfo(@Field("userId") long userId, @Field("type") int type);

    /**
     * 下载pdf简历
     */
    @GET()
    @Streaming
    Observable<ResponseBody> downPDfResume(@Url String urlPath);

    /**
     * Form post to the same root-relative path held by COMPLETE_RESUME_REMIND, with int user and
     * resume ids.
     */
    @FormUrlEncoded
    @POST("/api/job/activity/complete-resume-remind")
    Observable<BaseModel<String>> completeResumeRemind(@Field("userId") int userId, @Field("resumeId") int resumeId);

    /**
     * 下载文件
     */
    @GET()
    Call<ResponseBody> downloadFile(@Url String urlPath);


    /**
     * 更改任务通知状态
     */
    @FormUrlEncoded
    @POST(CHANGE_RECRUIT_JPUSH_SWITCH)
    Observable<BaseModel<String>> changeRecruitJpushSwitch(
            @Field("user_id") long userId,
            @Field("switch_status") String status);

    /**
     * 获取任务通知状态
     */
    @GET(GET_RECRUIT_JPUSH_SWITCH)
    Call<ResponseBody> getRecruitJpushSwitch(@Query("user_id") long userId);

    /**
     * Returns the raw body for hand parsing; pageNum, pageSize, userId and uuid go in the query
     * string.
     */
    @GET(GET_NEWEST_APP)
    Call<ResponseBody> getNewestApp(@Query("pageNum") int pageNum,
                                    @Query("pageSize") int pageSize,
                                    @Query("userId") long userId,
                                    @Query("uuid") String uuid);

    @FormUrlEncoded
    @POST(PRAISEAPP)
    Observable<BaseModel<Integer>> praiseApp(@Field("jobWordsId") int jobWordsId,
                                             @Field("type") int type,
                                             @Field("userId") long userId,
                                             @Field("uuid") String uuid);

    /**
     * Adds jobWordsPraiseId; both praiseApp methods decode the result as an Integer.
     */
    @FormUrlEncoded
    @POST(PRAISEAPP)
    Observable<BaseModel<Integer>> praiseApp(@Field("jobWordsId") int jobWordsId,
                                             @Field("jobWordsPraiseId") long jobWordsPraiseId,
                                             @Field("type") int type,
                                             @Field("userId") long userId,
                                             @Field("uuid") String uuid);

    /**
     * Uses the snake_case fields user_id, page_index and page_size, unlike the camelCase names of
     * the resume endpoints.
     */
    @FormUrlEncoded
    @POST(GET_JOB_RECOMMEND_LIST)
    Observable<BaseModel<JobRecommendEntity>> getJobRecommendList(
            @Field("user_id") long userId,
            @Field("page_index") int pageIndex,
            @Field("page_size") int pageSize);

    /**
     * Raw-body GET with userId as a query parameter; the caller parses the JSON itself.
     */
    @GET(GET_NEED_SHOW_FAST_RECRUIT)
    Call<ResponseBody> getNeedShowFastRecruit(@Query("userId") long userId);

    /**
     * 记录本次消息
     */
    @FormUrlEncoded
    @POST(POST_FAST_RECRUIT_NOTIP)
    Observable<BaseModel<String>> postFastRecruitNotip(
            @Field("userId") long uid,
            @Field("valid_time") long time);

    @GET()
    Call<ResponseBody> getSendStatus(@Url String urlPath);

    /**
     * 获取分享内容
     *
     * @param appType     应用类型
     * @param shareTypeId 分享类型
     */
    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("appType") int appType, @Field("shareTypeId") int shareTypeId);

}
