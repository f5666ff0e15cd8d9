/*
 * Declares Retrofit endpoints that each return an RxJava Observable wrapping a BaseModel payload.
 * The annotations build each request, and ReuseCoreApi binds this one interface through more than
 * one ServiceGenerator service. Relative paths therefore resolve against whichever service created
 * the instance.
 */
package com.bokecc.ccsskt.example.mnclass.core.api;

import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RestCoreApi {

    /**
     * 查询学习币数量
     */
    @FormUrlEncoded
    @POST(RestApi.GET_STUDENT_SHARE)
    Observable<BaseModel<Integer>> getStudentShare(
            @Field("classId") long classId,
            @Field("userId") long userId,
            @Field("scheduleCourseId") long scheduleCourseId);

    /**
     * 获取服务器时间
     */
    @POST(RestApi.GETSYSTMTIME)
    Observable<BaseModel<TimestampEntity>> getSystemTime();

    /**
     * 获取敏感词
     */
    @FormUrlEncoded
    @POST("getChatKeyWord")
    Observable<BaseModel<List<String>>> getMlgbWords(@Field("type") int type);

    /**
     * 获取sku的延迟时间
     */
    @FormUrlEncoded
    @POST("classes/getSkuDelayTime")
    Observable<BaseModel<Integer>> getSkuDelayTime(@Field("skuId") int skuId);

    /**
     * 老师评价
     */
    @FormUrlEncoded
    @POST("/classes/classCourseGrade")
    Observable<BaseModel<String>> classCourseGrade(@Field("userId") int userId,
                                          @Field("liveId") int liveId,
                                          @Field("score1") int score1,
                                          @Field("score2") int score2,
                                          @Field("score3") int score3,
                                          @Field("score4") int score4,
                                          @Field("commentText") String commentText,
                                          @Field("token") String token);
}
