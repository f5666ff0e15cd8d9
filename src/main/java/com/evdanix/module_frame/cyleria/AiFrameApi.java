package com.evdanix.module_frame.cyleria;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The class frame's own request: the schedule data (extra info) of one lesson of a class.
 */
public interface AiFrameApi {

    @POST("classCourse/getCourseExtraInfo")
    @FormUrlEncoded
    Observable<BaseModel<CourseExtraInfoBean>> getCourseExtraInfo(@Field("classId") int classId,
                                                                  @Field("courseId") int courseId,
                                                                  @Field("lectureId") int lectureId);
}
