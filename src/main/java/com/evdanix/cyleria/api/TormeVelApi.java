/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface: Retrofit generates
 * the implementation, so each method only describes one request through its annotations, and
 * nothing here holds state or depends on call order. Most methods post url-encoded form fields
 * built from their parameters and return an RxJava Observable of BaseModel wrapping the parsed
 * payload. The request runs only when that Observable is subscribed, and each subscription sends
 * its own request. A few methods post a caller-built JSON RequestBody, pushTemplate sends an
 * object body through the configured converter plus an access_token query, and getMNCCReocrdInfo
 * is a GET returning a plain Call. Paths beginning with a slash resolve against the host root; the
 * rest are appended to the base URL's path.
 */
package com.evdanix.cyleria.api;

import com.evdanix.cyleria.entity.BbsRecordBean;
import com.evdanix.cyleria.entity.CalendarDayDataBean;
import com.evdanix.cyleria.entity.CalendarMonthDataBean;
import com.evdanix.cyleria.entity.ChapterListEntity;
import com.evdanix.cyleria.entity.ClassBBSInfoBean;
import com.evdanix.cyleria.entity.ClassChapterBeam;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.cyleria.entity.ClassLearnHWBean;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.cyleria.entity.ClassLearnTkuBean;
import com.evdanix.cyleria.entity.ClassListTmpBean;
import com.evdanix.cyleria.entity.ClassLittleInfo;
import com.evdanix.cyleria.entity.ClassServiceAndStatusBean;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.ClassesTopEntity;
import com.evdanix.cyleria.entity.CourseVideoBean;
import com.evdanix.cyleria.entity.CoursewareRecordBean;
import com.evdanix.cyleria.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.cyleria.entity.EntryTimeBean;
import com.evdanix.cyleria.entity.ExtensionEntranceBean;
import com.evdanix.cyleria.entity.FeedbackBean;
import com.evdanix.cyleria.entity.FiltStatusBean;
import com.evdanix.cyleria.entity.MNCCDownInfoBean;
import com.evdanix.cyleria.entity.MengKeLiveInfo;
import com.evdanix.cyleria.entity.MockExamBean;
import com.evdanix.cyleria.entity.MockExamPackBean;
import com.evdanix.cyleria.entity.MyNewsBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.cyleria.entity.OpenWeChatPushTemplateResult;
import com.evdanix.cyleria.entity.OtherClassBean;
import com.evdanix.cyleria.entity.OtherClassListBean;
import com.evdanix.cyleria.entity.ProUpParamBean;
import com.evdanix.cyleria.entity.PushTemplate;
import com.evdanix.cyleria.entity.RollIsFillBean;
import com.evdanix.cyleria.entity.ScheduleUserInfoBean;
import com.evdanix.cyleria.entity.TBookRecordEntity;
import com.evdanix.cyleria.entity.TikuRecordBeanV3;
import com.evdanix.cyleria.entity.UserReceiveTokenEntity;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.entity.WorkAndProgressEntity;
import com.evdanix.cyleria.net.QBankModel;
import com.evdanix.cyleria.ui.home.event.VideoUrlBean;
import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.cyleria.ui_new.course_home.bean.ClassStatusBean;
import com.evdanix.cyleria.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.RollCardInfoEntity;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.activity.entity.ActivityInfo;

@SuppressWarnings("deprecation")
public interface TormeVelApi {

    String TITLE = "title";
    String USERNAME = "username";
    /**
     * Same key that getClassLittleInfo uses for the class id, and that rollIsFill and the long
     * updateStudentInfo overload send as a literal "id".
     */
    String ID = "id";
    String EMAIL = "email";
    String MOBILE = "mobile";
    /**
     * Differs in case from the "birthdate" key that the updateStudentInfo methods send, so
     * swapping this constant in for that literal would change the key on the wire.
     */
    String BIRTHDATE = "birthDate";
    String POSITION = "position";
    /**
     * Matches the literal "salary" key in saveJobPurposeNew, where the value is sent as an int.
     */
    String SALARY = "salary";
    /**
     * Matches the literal "cateId" in saveJobPurposeNew. getCourseState takes a parameter named
     * cateId but sends it under "courseId", so that request does not use this key.
     */
    String CATEID = "cateId";
    /**
     * Matches the literal "sationId" key that saveJobPurposeNew sends as an int; the spelling must
     * match exactly, because form keys are sent verbatim.
     */
    String SATIONID = "sationId";
    String WORKTYPE = "workType";
    String COMPANY = "company";
    String SCHOOL = "school";
    String EDU = "edu";
    /**
     * Matches the "sex" key that updateStudentInfo and updateStudentInfoFree send as a primitive
     * int, so it is always present in those requests, with 0 when unset.
     */
    String SEX = "sex";
    String GRADUDATE = "graduDate";
    String CONTENT = "content";
    /**
     * Same key that saveAuditRecord and getSitInOnClasses send as a long literal "startDate";
     * getMonthCourse uses "startTime" instead.
     */
    String STARTDATE = "startDate";
    String ENDDATE = "endDate";
    /**
     * Matches the "province" name key in updateStudentInfo and saveJobPurposeNew. The student
     * update also sends a separate "provinceId", while the job save sends the id under "pid".
     */
    String PROVINCE = "province";
    /**
     * Matches the "city" name key in updateStudentInfo and saveJobPurposeNew. Its id travels as
     * "cityId" in the student update and as "cid" in the job save.
     */
    String CITY = "city";
    /**
     * Matches the "profession" key in the student update methods, which pair it with an int
     * "professionId".
     */
    String PROFESSION = "profession";
    /**
     * Matches the literal "job" key in saveJobPurposeNew, sent as a String.
     */
    String JOB = "job";
    String USERID = "userId";
    String RESUMEID = "resumeId";
    /**
     * Matches the "cid" key that saveJobPurposeNew sends as a String rather than a number.
     */
    String CID = "cid";
    /**
     * Matches the "pid" key that saveJobPurposeNew sends as a String rather than a number.
     */
    String PID = "pid";
    /**
     * Referenced by getFamousDialogue and getFamousDialogueList. getEntryTime and
     * getMockExaminations send the same key literally, while classLearnReport sends its sku under
     * "classSku", which this constant does not cover.
     */
    String SKUID = "skuId";
    String APPTYPE = "appType";
    /**
     * Same key that getResumeInfo, getMessageNum and saveUserSubscribe send as a literal "type",
     * each as an int.
     */
    String TYPE = "type";

    /**
     * 更新学生信息 （小能客服用，普通详情上面的修改用下面这个方法 {@link #updateStudentInfo(Long, String, int, String, int, long, String, int, String, int, String, int, String, int, String, int, String, int, int)} ）
     * @param sid
     * @param userId
     * @param name
     * @param level 学历名称
     * @param levelId 学历id
     * @param recommendWork 就业意向 (2不推荐就业 3 推荐就业)
     * @return
     */
    @POST("classStudentDetail/updateStudentInfo-V3")
    @FormUrlEncoded
    Observable<BaseModel<String>> updateStudentInfo(@Field("id") Long id,
                                                    @Field("sid") String sid,
                                                    @Field("userId") int userId,
                                                    @Field("name") String name,
                                                    @Field("level") String level,
                                                    @Field("levelId") int levelId,
                                                    @Field("recommendWork") int recommendWork
    );

    @POST("classStudentDetail/updateStudentInfo-V3")
    @FormUrlEncoded
    Observable<BaseModel<String>> updateStudentInfoFree(@Field("sid") String sid,
                                                        @Field("userId") int userId,
                                                        @Field("name") String name,
                                                        @Field("sex") int sex,
                                                        @Field("birthdate") long birthdate,
                                                        @Field("degree") String degree,
                                                        @Field("degreeId") int degreeId,
                                                        @Field("province") String province,
                                                        @Field("provinceId") int provinceId,
                                                        @Field("city") String city,
                                                        @Field("cityId") int cityId,
                                                        @Field("profession") String profession,
                                                        @Field("professionId") int professionId,
                                                        @Field("maritalStatus") String maritalStatus,
                                                        @Field("maritalStatusId") int maritalStatusId,
                                                        @Field("level") String level,
                                                        @Field("levelId") int levelId,
                                                        @Field("recommendWork") int recommendWork);
    /**
     * 更新学生信息（修改普通的详细信息用这个方法 ，客服用这个 {@link #updateStudentInfo(Long, String, int, String, String, int, int)} ）
     * @param sid
     * @param userId
     * @param name
     * @param sex
     * @param birthdate
     * @param degree 学历名称
     * @param degreeId 学历id
     * @param province 省份名称
     * @param provinceId 省份id
     * @param city 市名称
     * @param cityId 市id
     * @param profession 职业名称
     * @param professionId 职业id
     * @param maritalStatus 婚姻状况
     * @param maritalStatusId 婚姻状况id
     * @param level 学员等级
     * @param levelId 学员等级id
     * @param recommendWork 就业意向 (2不推荐就业 3 推荐就业)
     * @return
     */
    @POST("classStudentDetail/updateStudentInfo-V3")
    @FormUrlEncoded
    Observable<BaseModel<String>> updateStudentInfo(@Field("id") Long id,
                                                    @Field("sid") String sid,
                                                    @Field("userId") int userId,
                                                    @Field("name") String name,
                                                    @Field("sex") int sex,
                                                    @Field("birthdate") long birthdate,
                                                    @Field("degree") String degree,
                                                    @Field("degreeId") int degreeId,
                                                    @Field("province") String province,
                                                    @Field("provinceId") int provinceId,
                                                    @Field("city") String city,
                                                    @Field("cityId") int cityId,
                                                    @Field("profession") String profession,
                                                    @Field("professionId") int professionId,
                                                    @Field("maritalStatus") String maritalStatus,
                                                    @Field("maritalStatusId") int maritalStatusId,
                                                    @Field("level") String level,
                                                    @Field("levelId") int levelId,
                                                    @Field("recommendWork") int recommendWork
    );


    /**
     * 获取学生信息
     * @param userId
     * @return
     */
    @POST("classes/getStudent")
    @FormUrlEncoded
    Observable<BaseModel<RollCardInfoEntity>> getStudentName(@Field("userId") long userId);


    /**
     * 保存点击通知（取消）
     * @param uid
     * @param a
     * @param nid
     * @param ci
     * @return
     */
    @POST("duiaBbs/classBbsNotice/n-a")
    @FormUrlEncoded
    Observable<BaseModel<String>> saveNotice(@Field("uid") int uid,
                                             @Field("a") int a,
                                             @Field("nid") int nid,
                                             @Field("ci") int ci
    );
    /**
     * 获取最新的五个动态公告
     * @param s      排序(1:时间降序,2:时间升序)
     * @param ct    端类型(1:考试;2:面试)
     * @param ci    班级id(ci>0 该班级的公告,ci=null 该课程下的公告
     * @param userId 用户id
     * @return
     */
    @POST("duiaBbs/classBbsNotice/f-n-n")
    @FormUrlEncoded
    Observable<BaseModel<NoticeBean>> getNewNotice(@Field("s") int s,
                                                   @Field("ct") int ct,
                                                   @Field("ci") int ci,
                                                   @Field("uid") int userId
    );
    /**
     * Feed 数据获取
     * @param uid 用户id
     * @param ut  端类型(1:考试;2:面试)
     * @return
     */
    @POST("duiaBbs/classBbs/gt-cls-bbs")
    @FormUrlEncoded
    Observable<BaseModel<ClassBBSInfoBean>> getClassBBS(@Field("classId") long classId,
                                                        @Field("uid") long uid,
                                                        @Field("ut") int ut
    );
    /**
     * 获取学员信息
     * @param userId
     * @return
     */
    @POST("classes/student/free/info")
    @FormUrlEncoded
    Observable<BaseModel<RollCardInfoEntity>> getStudentInfo(@Field("userId") long userId
    );

    /**
     * 学员推荐就业是否填写
     * @param classStudentId
     * @return
     */
    @POST("classes/checkClassAgreementStatus")
    @FormUrlEncoded
    Observable<BaseModel<FiltStatusBean>> getFiltStatus(@Field("classStudentId") int classStudentId
    );


    /**
     * 校验学员 学员号
     * @param studentId
     * @param classId
     * @return
     */
    @POST("/classes/validateClass")
    @FormUrlEncoded
    Observable<BaseModel<String>> validateClass(@Field("studentId") int studentId,
                                                @Field("classId") int classId,
                                                @Field("userId") int userId
    );
    /**
     * 开班后关闭班级
     * @param classStudentId
     * @param userId
     * @param studentId
     * @return
     */
    @POST("/classes/closeClass")
    @FormUrlEncoded
    Observable<BaseModel<String>> closeClass(@Field("classStudentId") long classStudentId,
                                             @Field("userId") long userId,
                                             @Field("studentId") long studentId,
                                             @Field("classTypeId") long classTypeId
    );

    /**
     * 保存旁听记录
     * @param classTypeId
     * @param classId
     * @param startDate
     * @param userId
     * @return
     */
    @POST("classes/saveAuditRecord")
    @FormUrlEncoded
    Observable<BaseModel<String>> saveAuditRecord(@Field("classTypeId") long classTypeId,
                                                  @Field("classId") long classId,
                                                  @Field("startDate") long startDate,
                                                  @Field("userId") long userId
    );

    /**
     * 获取班级列表
     * @return
     */
    @POST("classes/class/list")
    @FormUrlEncoded
    Observable<BaseModel<ClassListTmpBean>> getClassList(@Field("userId") int userId
    );
    /**
     * 获取班级列表
     * @return
     */
    @POST("classes/class/list")
    @FormUrlEncoded
    Observable<BaseModel<ClassListTmpBean>> getClassList(@Field("userId") int userId,
                                                         @Field("isExpire") boolean isExpire
    );

    /**
     * 查询所有过期的班级
     * @return
     */
    @POST("classes/class/countInvalidClass")
    @FormUrlEncoded
    Observable<BaseModel<String>> hasClassPast(@Field("userId") int userId,
                                               @Field("courseType") int classTypeId,
                                               @Field("isExpire") boolean isExpire
    );


    /**
     * 查询所有过期旁听班级
     * @return
     */
    @POST("classes/getSitInOnExpireClasses")
    @FormUrlEncoded
    Observable<BaseModel<List<OtherClassBean>>> getSitInOnExpireClasses(@Field("classTypeId") long classTypeId,
                                                                        @Field("classStudentId") int classStudentId
    );

    /**
     * 查询旁听班级
     * @return
     */
    @POST("classes/getSitInOnClasses")
    @FormUrlEncoded
    Observable<BaseModel<OtherClassListBean>> getSitInOnClasses(@Field("classTypeId") int classTypeId,
                                                                @Field("classId") int classId,
                                                                @Field("startDate") long startDate,
                                                                @Field("userId") long userId
    );

    /**
     * 删除已结束的班级
     * @return
     */
    @POST("classes/delEndClass")
    @FormUrlEncoded
    Observable<BaseModel<String>> delPastClass(@Field("classStudentId") long classStudentId
    );

    /**
     * 获取班型详细信息
     * @param classId
     * @return
     */
    @POST("classes/class/littleInfo")
    @FormUrlEncoded
    Observable<BaseModel<ClassLittleInfo>> getClassLittleInfo(@Field("id") long classId
    );

    /**
     * 学员打卡分享信息
     * @return
     */
    @POST("activity/getShareTitle")
    Observable<BaseModel<DakaShareMsgEntity>> getDakaShareMsg();


    /**
     * 获取学员是否签到的信息
     * @return
     */
    @POST("activity/getSignInState")
    @FormUrlEncoded
    Observable<BaseModel<DakaInfoEntity>> getSignInStatus(@Field("userId") int userId
    );

    /**
     * 签到
     * @return
     */
    @POST("activity/signIn")
    @FormUrlEncoded
    Observable<BaseModel<String>> signIn(@Field("userId") int userId
    );


    /**
     * 打卡分享内容
     * @return
     */
    @POST("activity/card/doc")
    @FormUrlEncoded
    Observable<BaseModel<DakaShareMsgEntity.DakaShareContentEntity>> getPunchCardShareContent(@Field("dayNum") int dayNum
    );

    /**
     * 请求Access Token的API
     * @return
     */
    @POST("wechat/access_token")
    @FormUrlEncoded
    Observable<BaseModel<String>> getAccessToken(@Field(APPTYPE) int appType);

    /**
     * 推送模板
     * @param access_token
     * @return
     */
    @POST("cgi-bin/message/template/subscribe")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<OpenWeChatPushTemplateResult> pushTemplate(
            @Query("access_token") String access_token,
            @Body PushTemplate pushTemplate);

    /**
     * 返回签到打卡分享的url、id、成功图片
     * @return
     */
    @POST("activity/getActivityList")
    Observable<BaseModel<List<ActivityInfo>>> getActivityList();

    /**
     * 参与活动
     * @return
     */
    @POST("activity/partakeActivity")
    @FormUrlEncoded
    Observable<BaseModel<String>> partakeActivity(@Field("activityId") int activityId);

    /**
     * 获取支付信息
     * @return
     */
    @POST("/order/discount/getPayInfo")
    @FormUrlEncoded
    Observable<BaseModel<String>> getPayInfo(@Field("orderId") String orderId);

    /**
     * 意见反馈
     * @return
     */
    @POST("member/getServiceFeedback")
    @FormUrlEncoded
    Observable<BaseModel<FeedbackBean>> getServiceFeedback(@Field("userId") long userId
    );

    /**
     * 课程服务和学员经理信息
     * @return
     */
    @POST("classes/getStudentServiceAndStatus")
    @FormUrlEncoded
    Observable<BaseModel<ClassServiceAndStatusBean>> getStudentServiceAndStatus(@Field("studentId") long studentId,
                                                                                @Field("classId") long classId,
                                                                                @Field("classStudentId") long classStudentId,
                                                                                @Field("skuId") long skuId,
                                                                                @Field("classTypeId") int classTypeId
    );

    /**
     * 服务评价
     * @return
     */
    @POST("member/saveServiceEvaluate")
    @FormUrlEncoded
    Observable<BaseModel<Boolean>> saveServiceEvaluate(@Field("userId") long userId,
                                                       @Field("recordId") int recordId,
                                                       @Field("evaluation") int evaluation,
                                                       @Field("star") int star,
                                                       @Field("feeling") String feeling
    );

    /**
     * 读取所有消息。
     * @return
     */
    @POST("classes/readAllMessage")
    @FormUrlEncoded
    Observable<BaseModel<String>> readAllMessage(@Field("userId") int userId);

    /**
     * 删除所有消息。
     * @return
     */
    @POST("classes/delAllMessage")
    @FormUrlEncoded
    Observable<BaseModel<String>> delAllMessage(@Field("userId") int userId
    );

    /**
     * 获取消息状态
     * @return
     */
    @POST("classes/getMessageState")
    @FormUrlEncoded
    Observable<BaseModel<Integer>> getMessageNum(@Field("userId") long userId,
                                                 @Field("type") int type
    );

    /**
     * 读取消息
     * @return
     */
    @POST("classes/readMessage")
    @FormUrlEncoded
    Observable<BaseModel<MyNewsBean>> readMessage(@Field("msgId") int msgId
    );

    /**
     * 获取所有消息
     * @return
     */
    @POST("classes/getAllMessage")
    @FormUrlEncoded
    Observable<BaseModel<List<MyNewsBean>>> getAllMassage(@Field("page") int page,
                                                          @Field("userId") int userId
    );

    /**
     * 获取下载课件的点击事件日志。
     * @return
     */
    @POST("classes/downLoadCoursewareRecord")
    @FormUrlEncoded
    Observable<BaseModel<List<CoursewareRecordBean>>> downLoadCourseWareRecord(@Field("studentId") int studentId,
                                                                               @Field("time") long time
    );

    /**
     * 获取下载视频的点击事件日志。
     * @return
     */
    @POST("classes/downLoadClassRecord")
    @FormUrlEncoded
    Observable<BaseModel<List<VideoRecordingBean>>> downLoadClassRecord(@Field("studentId") int studentId,
                                                                        @Field("time") long time
    );

    /**
     * 获取考点pdf的下载点击事件日志。
     * @return
     */
    @POST("classes/downLoadTbookRecord")
    @FormUrlEncoded
    Observable<BaseModel<List<TBookRecordEntity>>> downLoadTbookRecord(@Field("studentId") int studentId,
                                                                       @Field("time") long time
    );

    /**
     * 职业证书
     * @return
     */
    @POST("classes/getProfessionalCertificate")
    @FormUrlEncoded
    Observable<BaseModel<List<CertificateEntity>>> getProfessionalCertificate(@Field("userId") int userId
    );

    /**
     * 班级优选职位列表路由接口
     * @return
     */
    @POST("resume/getMyResumeData")
    @FormUrlEncoded
    Observable<BaseModel<ResumeJobIntensionBean>> getResumeInfo(@Field("userId") long userId,
                                                                @Field("type") int type
    );

    /**
     * 求职意向保存接口
     * @return
     */
    @POST("resume/recommendJob/resumeJobIntension/save")
    @FormUrlEncoded
    Observable<BaseModel<Object>> saveJobPurposeNew(@Field("userId") long userId,
                                                    @Field("job") String job,
                                                    @Field("salary") int salary,
                                                    @Field("province") String province,
                                                    @Field("pid") String pid,
                                                    @Field("city") String city,
                                                    @Field("cid") String cid,
                                                    @Field("cateId") int cateId,
                                                    @Field("sationId") int sationId);

    /**
     * 同步上报
     * @return
     */
    @POST("classes/uploadClassRecord")
    @FormUrlEncoded
    Observable<BaseModel<String>> uploadClassRecord(@Field("userId") int userId,
                                                    @Field("classRecords") String classRecords
    );

    /**
     * 同步上报 课件
     * @return
     */
    @POST("classes/uploadClassCoursewareRecord")
    @FormUrlEncoded
    Observable<BaseModel<String>> uploadClassCourseWareRecord(@Field("userId") int userId,
                                                              @Field("classRecords") String classRecords
    );

    /**
     * 同步上报 考点
     * @return
     */
    @POST("classes/uploadClassTbookRecord")
    @FormUrlEncoded
    Observable<BaseModel<String>> uploadClassTBookRecord(@Field("userId") int userId,
                                                         @Field("classRecords") String classRecords
    );


    /**
     * 获取班型状态信息
     * @param classId
     * @return
     */
    @POST("classes/getClassStatus")
    @FormUrlEncoded
    Observable<BaseModel<ClassStatusBean>> getClassStatus(@Field("classId") long classId);

    /**
     * 获取班级数据cc讲座界面
     * @param userId 用户ID
     * @param videoId 视频ID
     * @return
     */
    @POST("/video/getMengKeLiveInfo")
    @FormUrlEncoded
    Observable<BaseModel<MengKeLiveInfo>> getMengKeLiveInfo(@Field("userId") long userId,
                                                            @Field("videoId") String videoId);


    /**
     * 获取班级数据h5讲座界面
     * @param id 班级ID
     * @param skuId skuID
     * @return
     */
    @POST("classes/classfamousDialogue")
    @FormUrlEncoded
    Observable<BaseModel<TeacherDialogueBean>> getFamousDialogue(@Field("classId")long id,
                                                                 @Field(SKUID)int skuId,
                                                                 @Field(USERID)long userId);

    /**
     * 获取班级数据h5讲座界面（列表）
     * @param classId 班级ID
     * @param skuId skuID
     * @return ArrayList
     */
    @POST("classes/classfamousDialogueList")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<TeacherDialogueBean>>> getFamousDialogueList(@Field("classId")long classId,
                                                                                @Field(SKUID)int skuId,
                                                                                @Field(USERID)long userId);

    /**
     * 获取班级续报数据
     * @param userId
     * @param classStudentId 班级学员ID
     * @return
     */
    @POST("classes/findClassDelayEntrance")
    @FormUrlEncoded
    Observable<BaseModel<ExtensionEntranceBean>> getExtensionEntrance(@Field("userId") int userId,
                                                                      @Field("classStudentId") long classStudentId
    );

    /**
     * 续报验证领取信息
     * @param classStudentId 班级学员ID
     * @return
     */
    @POST("salefission/getUserReceiveToken")
    @FormUrlEncoded
    Observable<BaseModel<UserReceiveTokenEntity>> getUserReceiveToken(@Field("userId") int userId,
                                                                      @Field("classStudentId") long classStudentId
    );

    /**
     * 获得可以延期的班级的id
     * @param classStudentId 班级学员ID
     * @return
     */
    @POST("salefission/saleFissionDelay")
    @FormUrlEncoded
    Observable<BaseModel<String>> getSaleFissionDelay(@Field("classStudentId") long classStudentId
    );

    /**
     * 查看模拟考试记录
     * @return
     */
    @POST("classes/classMockExam")
    @FormUrlEncoded
    Observable<BaseModel<MockExamPackBean>> getMockExaminations(@Field("classId") long classId, @Field("skuId") long skuId, @Field("userId") long userId
    );

    /**
     * 模拟考
     * @param mockId
     * @return
     */
    @POST("classes/getMockPlay")
    @FormUrlEncoded
    Observable<BaseModel<MockExamBean>> getMockplay(@Field("mockId") long mockId
    );

    /**
     * 反馈成果
     * @return
     */
    @POST("/rule/api/downloadCourseware/000000001")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<QBankModel<String>> downloadCourseware(@retrofit2.http.Body RequestBody jsonObject);


    /**
     * 获取学习服务协议的状态
     * @param serviceId
     * @return
     */
    @POST("studentInsurance/findStudentInsure")
    @FormUrlEncoded
    Observable<BaseModel<InsuranceBean>> getNewInsurance(@Field("insureId") long serviceId,
                                                         @Field("studentId") long studentId
    );
    /**
     * 获取班级数据
     * @param userId 用户ID
     * @return
     */
    @POST("classes/userClassTopList")
    @FormUrlEncoded
    Observable<BaseModel<ClassesTopEntity>> getClassTopList(@Field("userId") long userId
    );

    /**
     * 保存班级置顶
     * @param userId 用户ID
     * @param classStudentId 班级学员ID
     * @param topStatus 置顶状态
     * @return
     */
    @POST("classes/saveTop")
    @FormUrlEncoded
    Observable<BaseModel<ClassesTopEntity>> saveClassTopStatus(@Field("userId")long userId,
                                                               @Field("classStudentId")int classStudentId,
                                                               @Field("topStatus")int topStatus);

    /**
     * 保存用户喜欢消息
     * @param rid 班级学员ID
     * @param type 用户类型
     * @param userId 用户Id
     * @param businessType   1-消息。2-优就业课件通知（rid：ai_user_info的uuid）注意字段类型
     * @return
     */
    @POST("classes/saveUserSubscribe")
    @FormUrlEncoded
    Observable<BaseModel<String>> saveUserSubscribe(@Field("rid") long rid,
                                                    @Field("type") int type,
                                                    @Field(USERID) long userId,
                                                    @Field("businessType") String businessType
    );

    /**
     * 获取排课课程信息
     * @param classId 班级Id
     * @param studentId 学员Id
     * @param scheduleCourseId 排课课程Id
     * @param userId 用户Id
     * @return
     */
    @POST("/classes/getScheduleCourse")
    @FormUrlEncoded
    Observable<BaseModel<CourseVideoBean>> getScheduleCourse(@Field("classId") int classId,
                                                             @Field("studentId") int studentId,
                                                             @Field("scheduleCourseId") int scheduleCourseId,
                                                             @Field(USERID) int userId
    );

    /**
     * 获取课表信息
     * @param userId 用户Id
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return
     */
    @POST("classes/month/course")
    @FormUrlEncoded
    Observable<BaseModel<CalendarMonthDataBean>> getMonthCourse(@Field(USERID) int userId,
                                                                @Field("startTime") long startTime,
                                                                @Field("endTime") long endTime
    );

    /**
     * 获取课表信息(单日测试)
     * @param userId 用户Id
     * @param todayTime 当天时间
     * @return
     */
    @POST("classes/day/course")
    @FormUrlEncoded
    Observable<BaseModel<CalendarDayDataBean>> getDayCourse(@Field(USERID) int userId,
                                                            @Field("todayTime") long todayTime
    );

    /**
     * 获取入学时间
     * @param skuId skuID
     * @return
     */
    @POST("common/getEntryTime")
    @FormUrlEncoded
    Observable<BaseModel<EntryTimeBean>> getEntryTime(@Field("skuId") int skuId);

    @POST("/rule/api/scheduleUserInfo/000000001")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<QBankModel<List<ScheduleUserInfoBean>>> getScheduleUserInfo(@retrofit2.http.Body RequestBody jsonObject);

    /**
     * 退出班后统计
     * @param json
     * @return
     */
    @POST("/track/v2/oclick")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseModel<String>> mockAiStatistic(@retrofit2.http.Body RequestBody json);


    /**
     * 学员推荐就业准备度界面
     * @param userId
     * @return
     */
    @POST("privilege/getProUpParam")
    @FormUrlEncoded
    Observable<BaseModel<ProUpParamBean>> getProUpParam(@Field(USERID) long userId
    );
    /**
     * 班级首页格氏动态信息
     * @return
     */
    @POST("duiaBbs/bbsTopic/m-v-t")
    @FormUrlEncoded
    Observable<BaseModel<List<BbsRecordBean>>> getBbsRecord(@Field("uid") int userId,
                                                            @Field("ut") int ut
    );
    /**
     * 班级首页历史记录
     * @return
     */
    @POST("tiku/tikuRecord-V3")
    @FormUrlEncoded
    Observable<BaseModel<List<TikuRecordBeanV3>>> getTikuRecord(@Field(USERID) int userId,
                                                                @Field("studentId") int studentId
    );

    /**
     * 获取班级数据
     * @param userId 用户ID
     * @param classId 班级ID
     * @return
     */
    @POST("classes/findUserPosition")
    @FormUrlEncoded
    Observable<BaseModel<Long>> findUserPosition(@Field(USERID)long userId, @Field("classId") long classId);

    /**
     * 获取班级数据
     * @param studentId 学员ID
     * @param classStudentId 班级学员ID
     * @return
     */
    @POST("classes/shortInfo")
    @FormUrlEncoded
    Observable<BaseModel<ClassShortInfo>> getClassShortInfo(@Field(USERID) int userId,
                                                            @Field("studentId") long studentId,
                                                            @Field("classStudentId") long classStudentId
    );



    /**
     * 获取班级数据标签通知我面试
     * @param classId 班级ID
     * @param userId 用户ID
     * @return
     */
    @POST("/classes/getClassInterviewAppoint")
    @FormUrlEncoded
    Observable<BaseModel<ClassInterViewBean>> getClassInterView(@Field("classId") int classId,
                                                                @Field("userId") int userId
    );

    /**
     * 获取作业汇总
     * @return
     */
    @POST("classes/getWrokCollect")
    @FormUrlEncoded
    Observable<BaseModel<List<ClassChapterBeam>>> getWrokCollect(@FieldMap HashMap<String,Object> map);

    /**
     * 班级学习进度报表
     * @param classId 班级ID
     * @param userId 用户ID
     * @return
     */
    @POST("classes/classLearningReportNew_V2")
    @FormUrlEncoded
    Observable<BaseModel<ClassLearnReportBean>> classLearnReport(@Field("classId") int classId,
                                                                  @Field("classSku") int classSku,
                                                                  @Field("scheduleSerialNum") String scheduleSerialNum,
                                                                  @Field("currentScheduleId") long currentScheduleId,
                                                                  @Field("userId") long userId
    );

    /**
     * 课程作业统计+课程进度统计
     * @param token
     * @return
     */
    @POST("classes/getClassHomeWorkAndStudyProgress")
    @FormUrlEncoded
    Observable<BaseModel<WorkAndProgressEntity>> getCourseWorkProgress(@Field("token") String token
    );

    /**
     * 讲座视频获取
     * @param videoLine 表示走小班还是科目1,0表示走科目4,科目3,科目1.解析顺序为科目4-科目3-科目1,1则是先科目1-科目3-科目4
     * @param videoType 视频类型,0表示乐天,1表示ccvideo,高防线路
     * @param videoId 视频ID
     * @return
     */
    @POST("video/getInsuranceVideoUrl")
    @FormUrlEncoded
    Observable<BaseModel<List<VideoUrlBean>>> getInsuranceVideoUrl(@Field("videoLine")int videoLine,
                                                                    @Field("videoType")int videoType,
                                                                    @Field("videoId")String videoId
    );

    /**
     * 获取课程是否过期接口
     * @param cateId 科目类型(小班)id
     * @param userId userId (注册id)
     * @return
     */
    @POST("/video/getCourseState")
    @FormUrlEncoded
    Observable<BaseModel<String>> getCourseState(@Field("courseId")int cateId,
                                                 @Field(USERID)int userId);

    /**
     * 查询回放记录信息
     * @return
     */
    @GET("v2/record/search")
    Call<MNCCDownInfoBean> getMNCCReocrdInfo(@Query("recordid")String recordid,
                                              @Query("userid")String userId,
                                              @Query("time")String time,
                                              @Query("hash")String hash);
    /**
     * Fetches the current chapter list for a class. getOtherChapterList posts to the same path
     * with these four keys plus auditClassId, so on the wire the two calls differ only by that
     * extra key. All four fields are primitive ints and always sent, so an unknown id goes as 0.
     * The ids must fit in an int, unlike closeClass, which takes classStudentId and userId as
     * longs.
     */
    @POST("classes/getCurrentChapterList")
    @FormUrlEncoded
    Observable<BaseModel<ChapterListEntity>> getChapterList(@Field("classStudentId") int classStudentId,
                                                            @Field("classId") int classId,
                                                            @Field("userId") int userId,
                                                            @Field("studentId") int studentId
    );

    /**
     * Same endpoint and result type as getChapterList, with auditClassId sent as the first field.
     * Fields go into the body in parameter order, which changes only how the body reads, not which
     * keys the server receives. Because auditClassId is a primitive int, passing 0 still sends the
     * key, so this method can never produce the plain getChapterList form.
     */
    @POST("classes/getCurrentChapterList")
    @FormUrlEncoded
    Observable<BaseModel<ChapterListEntity>> getOtherChapterList(@Field("auditClassId") int auditClassId,
                                                                 @Field("classStudentId") int classStudentId,
                                                                 @Field("classId") int classId,
                                                                 @Field("userId") int userId,
                                                                 @Field("studentId") int studentId
    );

    /**
     * 英文课程成绩跟踪
     * 考试记录。
     * @param classSku
     * @return
     */
    @POST("tiku/recordOfDoing")
    @FormUrlEncoded
    Observable<BaseModel<List<ClassLearnTkuBean>>> recordOfDoing(@Field("skuId") int classSku, @Field("userId") long userId, @Field("limit")int limit, @Field("pageIndex")int pageIndex);

    /**
     * 英文课程成绩跟踪
     * 考试记录。
     * @param skuId
     * @return
     */
    @POST("tiku/homework/list")
    @FormUrlEncoded
    Observable<BaseModel<ClassLearnHWBean>> homeWorkRecord(@Field("scheduleSerialNum")String scheduleSerialNum, @Field("skuId")int skuId, @Field("userId")long userId, @Field("classStudentId")int classStudentId,@Field("classId")long classId,@Field("studentId")long studentId,@Field("scheduleId")long scheduleId);

    @POST("classStudentDetail/getFill")
    @FormUrlEncoded
    Observable<BaseModel<RollIsFillBean>> rollIsFill(@Field("id")int id);
}
