/*
 * Retrofit service whose single call returns the server's candidate video URLs for one lecture,
 * wrapped in BaseModel and delivered as an RxJava Observable.
 */
package com.evdanix.videodown;

import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 通过调取换线接口，获取下载地址
 */
interface VideoDownApi {
    @FormUrlEncoded
    @POST("video/getVideoUrl")
    Observable<BaseModel<List<VideoUrlInfoBean>>> getVideoDownUrl(@Field("courseId") long courseId,
                                                              @Field("lectureId") long lectureId, @Field("videoLine") int videoLine,
                                                              @Field("videoType") int videoType, @Field("videofrom") int videoFrom);
}
