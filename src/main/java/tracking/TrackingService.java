/*
 * Declares Retrofit POST endpoints for reporting tracking events, each sending form-encoded fields
 * relative to the base URL set in TrackApi and returning an ApiResponse with Integer data. Most
 * take a free-form map whose keys become field names; two take fixed typed fields.
 */
package tracking;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TrackingService {

    /**
     * Map keys become form field names and values are sent in their string form; Retrofit rejects
     * a null key or value.
     */
    @FormUrlEncoded
    @POST("trackVideoLook/add")
    Call<ApiResponse<Integer>> addVideoLook(@FieldMap Map<String, Object> paramMap);

    /**
     * Each method returns an unexecuted Call; nothing is sent until it is enqueued or executed,
     * e.g. with a ResponseCallback.
     */
    @FormUrlEncoded
    @POST("trackVideoDownload/add")
    Call<ApiResponse<Integer>> addVideoDownload(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("trackClassCoursePptDownload/add")
    Call<ApiResponse<Integer>> addPptDownload(@FieldMap Map<String, Object> paramMap);

    @POST("trackClassCourseComment/add")
    @FormUrlEncoded
    Call<ApiResponse<Integer>> addClassCourseComment(@Field("userId") int userId,
                                                     @Field("studentId") int sctoolId,
                                                     @Field("classId") int classId, @Field("courseId") int courseId,
                                                     @Field("score") int score, @Field("source") String source);


    @FormUrlEncoded
    @POST("trackStartup/add")
    Call<ApiResponse<Integer>> addStartup(@FieldMap Map<String, Object> paramMap);


    @FormUrlEncoded
    @POST("trackUserPaper/add")
    Call<ApiResponse<Integer>> addUserPaper(@FieldMap Map<String, Object> paramMap);

    @FormUrlEncoded
    @POST("trackLogin/add")
    Call<ApiResponse<Integer>> addLogin(@FieldMap Map<String, Object> request);


    @FormUrlEncoded
    @POST("trackClassCourseLive/add")
    Call<ApiResponse<Integer>> addClassCourseLive(@FieldMap Map<String, Object> request);

    /**
     * Posts to the addReLook path under trackLiveLook, a separate endpoint from the add path used
     * by addLiveLook.
     */
    @FormUrlEncoded
    @POST("trackLiveLook/addReLook")
    Call<ApiResponse<Integer>> addLiveReLook(@FieldMap Map<String, Object> request);

    /**
     * Posts to trackClassCourseVideoLook, not the trackVideoLook path used by addVideoLook; pick
     * by path, as both take the same map.
     */
    @FormUrlEncoded
    @POST("trackClassCourseVideoLook/add")
    Call<ApiResponse<Integer>> addClassCourseVideoLook(@FieldMap Map<String, Object> request);

    @FormUrlEncoded
    @POST("trackClassCourseVideoDownload/add")
    Call<ApiResponse<Integer>> addClassCourseVideoDownload(@FieldMap Map<String, Object> request);


    @FormUrlEncoded
    @POST("trackLookOnlineMaterial/add")
    Call<ApiResponse<Integer>> addOnlineMaterialLook(@FieldMap Map<String, Object> request);

    @FormUrlEncoded
    @POST("trackReg/add")
    Call<ApiResponse<Integer>> addReg(@FieldMap Map<String, Object> request);

    @FormUrlEncoded
    @POST("trackClassCourseAuxMaterialDownload/add")
    Call<ApiResponse<Integer>> addAuxMaterialDownload(@FieldMap Map<String, Object> request);

    @FormUrlEncoded
    @POST("trackLiveLook/add")
    Call<ApiResponse<Integer>> addLiveLook(@FieldMap Map<String, Object> request);

    @FormUrlEncoded
    @POST("trackDownloadOnlineMaterial/add")
    Call<ApiResponse<Integer>> addOnlineMaterialDownload(@FieldMap Map<String, Object> request);

    @FormUrlEncoded
    @POST("trackShareClass/add")
    Call<ApiResponse<Integer>> addShareClass(@FieldMap Map<String, Object> request);

    /**
     * Sends exactly six fields, userId, liveId, liveSku, source, uuid and type; with a null source
     * or uuid Retrofit omits that field.
     */
    @FormUrlEncoded
    @POST("trackLiveContact/add")
    Call<ApiResponse<Integer>> addLiveContact(@Field("userId") int userId,
                                              @Field("liveId") int liveId,
                                              @Field("liveSku") int liveSku,
                                              @Field("source") String source,
                                              @Field("uuid") String uuid,
                                              @Field("type") int type);

}
