/*
 * Retrofit declaration of the live-class endpoints. Each method maps to one path from
 * RequestUrlCons or a literal, and most post form fields and expect a BaseModle wrapper that Gson
 * decodes. Retrofit implements the interface at runtime through the services RestUtils builds, and
 * ServerApi picks which service, and so which host, each call goes to.
 */
package com.evdanix.living_sdk.living.api;

import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.basemodel.SSOModel;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessage;
import com.evdanix.living_sdk.living.emotion.AttachmentUpdate;
import com.evdanix.living_sdk.living.emotion.Expression;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.entity.TimestampEntity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestApi {

    @FormUrlEncoded
    @POST(RequestUrlCons.GETLIVENICKNAMEOLD_POST_URL)
    Call<BaseModle<String>> getLiveNickNameOld(@Field("type") int type, @Field("userId") int userId
            , @Field("classId") int classId, @Field("nickname") String nickname);

    //获取课件share表id
    @FormUrlEncoded
    @POST(RequestUrlCons.GET_STUDENT_SHARE)
    Call<BaseModle<Integer>> getStudentShare(@Field("classId") long classId, @Field("userId") long userId
            , @Field("scheduleCourseId") long scheduleCourseId);


    //获取sku延迟时间
    @FormUrlEncoded
    @POST("classes/getSkuDelayTime")
    Call<BaseModle<Integer>> getSkuDelayTime(@Field("skuId") int skuId);

    //分享内容
    @FormUrlEncoded
    @POST(RequestUrlCons.GET_SHARECONTENT)
    Call<BaseModle<ShareContentEntity>> getShareContent(@Field("appType") int appType,
                                                        @Field("shareTypeId") int shareTypeId);

    //获取系统时间
    @POST(RequestUrlCons.GET_SYSTEMTIME)
    Call<BaseModle<TimestampEntity>> getSystemTime();

    //获取敏感词列表
    @FormUrlEncoded
    @POST(RequestUrlCons.GETCHATKEYWORD)
    Call<BaseModle<List<String>>> getChatKeyWord(@Field("type") int type);

    //获取聊天信息（VOD）
    @FormUrlEncoded
    @POST(RequestUrlCons.GETALLGSCHATINFO)
    Call<BaseModle<VodChatMessage>> getvodRecordChatData(@Field("webcastId") String
                                                                 webcastId, @Field("reLiveId") String reLiveId);

    //规范文件下载
    @GET
    Call<ResponseBody> downZip(@Url String url);

    //直播送礼物接口
    @FormUrlEncoded
    @POST(RequestUrlCons.GETEMOTIONANDGIFTINFO)
    Call<BaseModle<List<Expression>>> getEmotionAndGiftInfo(@Field("appType") int appType);

    //直播礼物和表情版本
    @FormUrlEncoded
    @POST(RequestUrlCons.GETGIFTANDEMOTIONVERSION)
    Call<BaseModle<AttachmentUpdate>> getGiftAndEmotionVersion(@Field("appType") int appType);

    //拿到老师头像昵称和简历地址
    @FormUrlEncoded
    @POST(RequestUrlCons.GETLIVINGTEACHERINFOMATION)
    Call<BaseModle> getLivingTeacherInfomation(@Field("liveId") String liveId);

    //校验消息
    @FormUrlEncoded
    @POST(RequestUrlCons.VERIFY_MSY)
    Call<BaseModle<String>> verifyMsg(@Field("sku") long sku, @Field("message") String message);

    //老师评分
    @FormUrlEncoded
    @POST(RequestUrlCons.CLASS_COURSE_GRADE)
    Call<BaseModle<String>> classCourseGrade(@Field("userId") int userId,
                                             @Field("liveId") int liveId,
                                             @Field("score1") int score1,
                                             @Field("score2") int score2,
                                             @Field("score3") int score3,
                                             @Field("score4") int score4,
                                             @Field("commentText") String commentText,
                                             @Field("token") String token);

    //保存课件
    @GET("mobile/autoLogin/")
    Call<SSOModel> saveCLassLivingShare(@Query("u") String u, @Query("p") String p);
}
