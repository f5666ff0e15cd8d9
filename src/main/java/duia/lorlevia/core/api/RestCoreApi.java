/*
 * Declares the Retrofit endpoints the core module calls; Retrofit generates the implementation,
 * and ReuseCoreApi obtains it through RetrofitClient or through a Retrofit it builds itself. Most
 * methods post form-encoded fields and return an RxJava Observable of BaseModel, a wrapper whose
 * payload the ApiSubscriber callbacks unwrap. Relative paths resolve against whichever base URL
 * the creating Retrofit was given. Two methods take a full address through @Url and return a raw
 * ResponseBody for file downloads. No request is sent until the returned Observable is subscribed
 * or the Call is executed.
 */
package duia.lorlevia.core.api;

import com.evdanix.tool_core.entity.AddressMarkEntity;
import duia.lorlevia.core.model.BannerEntity;
import com.evdanix.tool_core.entity.CityVersion;
import duia.lorlevia.core.model.CoursewareRecordBean;
import duia.lorlevia.core.model.MyClassBean;
import com.evdanix.module_frame.cyleria.RollCardInfoEntity;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import duia.lorlevia.core.model.StudentServiceBean;
import duia.lorlevia.core.model.StudentServiceStatusBean;
import com.evdanix.tool_core.entity.TimestampEntity;
import duia.lorlevia.core.model.VideoRecordingBean;
import com.evdanix.tool_core.net.BaseModel;
import pay.clientZfb.paypost.PayListEntity;
import pay.clientZfb.paypost.WxPayBean;
import duia.lorlevia.login.core.model.UserVipEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestCoreApi {
    /**
     * Form field keys used by getBanners and getSkuInfo; changing a value changes the parameter
     * name sent to the server.
     */
    String APPTYPE="appType";
    String SKUID="skuId";
    String POSITION="position";
    String MENUID="menuId";

    /**
     * Sends appType, skuId and position as form fields; the payload is the banner list, which
     * ReuseCoreApi.getBanner treats as a failure when it is empty.
     */
    @FormUrlEncoded
    @POST("appBanner/findBannerList")
    Observable<BaseModel<List<BannerEntity>>> getBanners(@Field(APPTYPE) int appType,
                                                           @Field(SKUID) int skuId,
                                                           @Field(POSITION) int position);


    @POST("common/city")
    Observable<BaseModel<CityVersion>> getCityJson();

    /**
     * Uses the same CityVersion payload type as getCityJson, and ReuseCoreApi.getMapJson applies
     * the same version check to it.
     */
    @POST("resume/getSalaryAndEdu")
    Observable<BaseModel<CityVersion>> getMapJson();




    /**
     * The progress comes back as a String; ReuseCoreApi calls this on the resume service client
     * rather than the default one.
     */
    @FormUrlEncoded
    @POST("resume/getFinishProgress")
    Observable<BaseModel<String>> getResumeProgress(@Field("userId") int userId);

    @GET
    @Streaming
    Observable<ResponseBody> downPDfResume(@Url String url);




    /**
     * Returns one SingleSkuInfoEntity per sku for the menu; ReuseCoreApi.getSkuInfoByNet merges
     * them into the local sku table.
     */
    @FormUrlEncoded
    @POST("common/basicInformation")
    Observable<BaseModel<List<SingleSkuInfoEntity>>> getSkuInfo(@Field(MENUID) int menuId);

    /**
     * Unlike most endpoints here, userId is declared long.
     */
    @FormUrlEncoded
    @POST("classes/getStudent")
    Observable<BaseModel<RollCardInfoEntity>> getStudentName(@Field("userId") long userId);


    /**
     * Posts the new name for a student; the payload is only a String.
     */
    @FormUrlEncoded
    @POST("classes/setStudent")
    Observable<BaseModel<String>> setStudent(@Field("studentId") int studentId,
                                             @Field("name") String name);
    /**
     * Narrows the class list by classId, while getMyClassData below sends only userId and
     * studentId.
     */
    @FormUrlEncoded
    @POST("classes/getMyClasses")
    Observable<BaseModel<List<MyClassBean>>> getMyClass(@Field("userId") int userId,
                                                    @Field("studentId") int studentId,
                                                    @Field("classId") int classId);

    @FormUrlEncoded
    @POST("classes/getMyClassList")
    Observable<BaseModel<List<MyClassBean>>> getMyClassData(@Field("userId") int userId,
                                                    @Field("studentId") int studentId);

    //下载课件
    @FormUrlEncoded
    @POST("classes/downLoadCoursewareRecord")
    Observable<BaseModel<List<CoursewareRecordBean>>> downLoadCourseWareRecord(@Field("studentId") int studentId,
                                                                                 @Field("time") long time);
    /**
     * 下载课程录像
     * 接口名：classes/downLoadClassRecord
     * Param:   studentId  学生ID
     * time  时间戳
     */
    @FormUrlEncoded
    @POST("classes/downLoadClassRecord")
    Observable<BaseModel<List<VideoRecordingBean>>> downLoadClassRecord(@Field("studentId") int studentId,
                                                                          @Field("time") long time);

    @GET
    Call<ResponseBody> downloadFile(@Url() String url);

    /**
     * /classes/classCourseGrade 课程评价
     */
    @FormUrlEncoded
    @POST("/classes/classCourseGrade")
    Observable<BaseModel<String>> classCourseGrade(@Field("userId") int userId, @Field("liveId") int liveId,
                                                  @Field("score1") int score1, @Field("score2") int score2,
                                                  @Field("score3") int score3, @Field("score4") int score4,
                                                  @Field("commentText") String commentText, @Field("token") String token);

    @FormUrlEncoded
    @POST("users/getUserVip")
    Observable<BaseModel<UserVipEntity>> getUserVip(@Field("userId") int userId,
                                                    @Field("studentId") int studentId);

    /**
     * classRecords is one String field, so the caller serializes all records into it before the
     * call; the next two uploads take the same shape.
     */
    @FormUrlEncoded
    @POST("classes/uploadClassCoursewareRecord")
    Observable<BaseModel<String>> uploadClassCourseWareRecord(@Field("userId") int userId, @Field("classRecords") String classRecords);

    @FormUrlEncoded
    @POST("classes/uploadClassRecord")
    Observable<BaseModel<String>> uploadClassRecord(@Field("userId") int userId, @Field("classRecords") String classRecords);

    @FormUrlEncoded
    @POST("classes/uploadClassTbookRecord")
    Observable<BaseModel<String>> uploadClassTBookRecord(@Field("userId") int userId, @Field("classRecords") String classRecords);

    /**
     * classStudentId is long, while classId and studentId are int.
     */
    @FormUrlEncoded
    @POST("classes/getStudentService")
    Observable<BaseModel<StudentServiceBean>> getStudentService(@Field("classId") int classId,
                                                                @Field("studentId") int studentId,
                                                                @Field("classStudentId") long classStudentId);

    @FormUrlEncoded
    @POST("classes/getStudentServiceStatus")
    Observable<BaseModel<StudentServiceStatusBean>> getStudentServiceStatus(@Field("classId") int classId,
                                                                @Field("studentId") int studentId);

    /**
     * 获取招聘职业列表
     * 接口地址：api/sc/g-cates
     *
     * @param timestrap 时间戳
     */
    @FormUrlEncoded
    @POST("api/sc/g-cates")
    Observable<BaseModel<List<SelectorJobEntity>>> getAldeVikList(
            @Field("timestrap") long timestrap);

    @FormUrlEncoded
    @POST("lorleVia/findPayDetails")
    Observable<BaseModel<PayListEntity>> findPayDetails(
            @Field("orderId") String orderId);

    /**
     * id is sent as a String; the payload is a WxPayBean.
     */
    @FormUrlEncoded
    @POST("getSJWxPayPackage")
    Observable<BaseModel<WxPayBean>> wxWapPayPackage(
            @Field("id") String id);

    /**
     * ReuseCoreApi.getShareContent always sends appType 1 here and passes its activityId as
     * shareTypeId.
     */
    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    Observable<BaseModel<ShareContentEntity>> getShareContent(
            @Field("appType") int appType,
            @Field("shareTypeId") int shareTypeId);

    /**
     * ReuseCoreApi.getMarkAddress fills userId from the logged-in user helper.
     */
    @FormUrlEncoded
    @POST("activity/getAddressMark")
    Observable<BaseModel<AddressMarkEntity>> getAddressMark(
            @Field("userId") int userId,
            @Field("activityId") int activityId);

    /**
     * Takes no fields; ReuseCoreApi calls it through the time service client from RetrofitClient.
     */
    @POST("lorleVia/getTimestamp")
    Observable<BaseModel<TimestampEntity>> getSystemTime();


}
