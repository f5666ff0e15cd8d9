package opencourse;

import com.evdanix.opencourse.info.model.OpenCourseInfoEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The open course detail's server calls: the detail of one open course for a user, and the
 * subscription toggle (state 0 subscribes, 1 cancels), which answers the new subscription count.
 */
public interface OpenCourseApi {

    @POST("live/getSubscribeNum")
    @FormUrlEncoded
    Observable<BaseModel<String>> changeOpenClassNum(@Field("liveCourseId") long liveCourseId,
                                                     @Field("type") int type,
                                                     @Field("userId") long userId);

    @POST("live/getOpenCourseInfo")
    @FormUrlEncoded
    Observable<BaseModel<OpenCourseInfoEntity>> getOpenCourseInfo(@Field("liveId") long liveId,
                                                                  @Field("userId") long userId);
}
