/*
 * Declares the Retrofit endpoints the mock-exam feature calls; Retrofit builds the implementation,
 * and each method returns an RxJava Observable wrapping the server reply in BaseModel. All methods
 * but mockAiStatistic are form posts. With @FormUrlEncoded and @Field, each int argument goes into
 * an application/x-www-form-urlencoded body as a decimal string under its field name, so the
 * server sees field names and not the order of parameters in the Java signature. Paths that start
 * with '/' resolve from the host root of the base URL, dropping any path the base URL carries.
 * classes/classMockExam and commodity/commodityAllList resolve relative to the base URL instead.
 */
package com.evdanix.mock.api;

import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.mock.entity.OpenMockExamListBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 网络请求接口类
 */

public interface RestClassApi {

    /**
     * 获取直播模考列表
     */
    @FormUrlEncoded
    @POST("classes/classMockExam")
    Observable<BaseModel<MockExamBean>> getMockExaminations(
            @Field("classId") int classId,
            @Field("userId") int userId,
            @Field("skuId") int skuId
    );

    /**
     * 获取模考大赛列表
     */
    @FormUrlEncoded
    @POST("/openMock/getOpenMockExamList")
    Observable<BaseModel<List<OpenMockExamListBean>>> getOpenMockExamList(
            @Field("skuId") int skuId,
            @Field("mockType") int mockType,
            @Field("userId") int userId
    );

    /**
     * 获取模考大赛
     */
    @FormUrlEncoded
    @POST("/openMock/getOpenMockExam")
    Observable<BaseModel<OpenMockExamBean>> getOpenMockExam(
            @Field("mockType") int mockType,
            @Field("userId") int userId,
            @Field("skuId") int skuId
    );

    /**
     * 获取对应openMockId的模考详情
     * openMockId 模考大赛id
     */
    @FormUrlEncoded
    @POST("/openMock/getOpenMockExamById")
    Observable<BaseModel<OpenMockExamBean>> getOpenMockExamById(
            @Field("openMockId") int openMockId,
            @Field("userId") int userId
    );

    /**
     * 保存数据（做完模考上传数据）
     */
    @FormUrlEncoded
    @POST("/openMock/saveUserMockExam")
    Observable<BaseModel<String>> saveUserMockExam(
            @Field("userId") int userId,
            @Field("openMockExamId") int openMockExamId,
            @Field("skuId") int skuId
    );

    /**
     * 预约精品课模考（直播课前模考/主观题）
     */
    @FormUrlEncoded
    @POST("/openMock/appointmentMockExam")
    Observable<BaseModel<String>> appointmentMockExam(
            @Field("userId") int userId,
            @Field("openMockExamId") int openMockExamId,
            @Field("classMockExamId") int classMockExamId,
            @Field("vip") int vip
    );

    /**
     * 获取历史模考信息
     */
    @FormUrlEncoded
    @POST("/openMock/getUserMockExamHistory")
    Observable<BaseModel<MockExamBean>> getUserMockExamHistory(
            @Field("userId") int userId,
            @Field("skuId") int skuId,
            @Field("mockType") int mockType
    );

    /**
     * Same path and field as getSollezoListAll; the two declarations send identical requests and
     * differ only in name.
     */
    @FormUrlEncoded
    @POST("commodity/commodityAllList")
    Observable<BaseModel<List<SollezoEntity>>> getSollezoList(
            @Field("skuId") int skuId
    );


    /**
     * Posts to the same commodity/commodityAllList path with the same skuId field as
     * getSollezoList.
     */
    @FormUrlEncoded
    @POST("commodity/commodityAllList")
    Observable<BaseModel<List<SollezoEntity>>> getSollezoListAll(
            @Field("skuId") int skuId
    );
    /**
     * Unlike the form posts, this sends the caller-built RequestBody as it is, with the JSON
     * Content-Type and Accept headers fixed here, so the caller must pass a body already
     * serialized as JSON. The leading '/' makes the track path resolve from the host root rather
     * than below the base URL's path.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/track/v2/oclick")
    Observable<BaseModel<String>> mockAiStatistic(@Body RequestBody requestBody);


    /**
     * 保存用户分享数据
     */
    @FormUrlEncoded
    @POST("/openMock/saveShareRecord")
    Observable<BaseModel<String>> saveShareRecord(@Field("userId") int userId,
                                            @Field("openMockId") int openMockId);

    /**
     * 是否可以分享
     * openMockId = 模考大赛id，userId
     */
    @FormUrlEncoded
    @POST("/openMock/isShare")
    Observable<BaseModel<Integer>> isShare(@Field("userId") int userId,
                                     @Field("openMockId") int openMockId);

}
