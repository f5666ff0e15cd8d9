/*
 * Sends analytics events to a remote tracking service, with one static method per event kind. Each
 * method copies its arguments into a new HashMap under the service's key names. It leaves out
 * optional strings that are null or empty and numbers that fail a per-field threshold, then passes
 * the map to a call from TrackApi.getTrackingService() and enqueues it; two events pass raw
 * arguments instead of a map. Every event except startup carries a source value built from
 * TrackConfig at call time. Sending is asynchronous and fire-and-forget: callers get nothing back,
 * and both callbacks only write a log line.
 */
package com.evdanix.tongji.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import tracking.ApiResponse;
import tracking.TrackApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackReporter {

    /**
     * Builds the startup event, the only report that sends the caller's version string as is
     * instead of a source value. userId, mac and vip go into every map, and the remaining fields
     * are conditional.
     */
    @SuppressLint("MissingPermission")
    public static void trackStartup(Context ctx, int userId, String ip, int vip, int sku,
                                    String province, String city, String county, String address, String latitude, String longitude,
                                    String mobile, int isAsk, String resource, String version, String mac
    ) {
        // A fresh map is made on each call, so concurrent reports share no map state.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        // mac skips the emptiness check, so a null mac stays in the map as a null value; only
        // fields guarded by TextUtils.isEmpty are dropped on null or a zero-length string.
        maps.put("mac", mac);
        if (!TextUtils.isEmpty(ip)) {
            maps.put("ip", ip);
        }
        maps.put("vip", vip);
        // Only a positive sku is sent, so 0 or a negative id leaves the key out.
        if (sku > 0) {
            maps.put("sku", sku);
        }
        if (!TextUtils.isEmpty(province)) {
            maps.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            maps.put("city", city);
        }
        if (!TextUtils.isEmpty(county)) {
            maps.put("county", county);
        }
        if (!TextUtils.isEmpty(address)) {
            maps.put("address", address);
        }
        if (!TextUtils.isEmpty(latitude)) {
            maps.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            maps.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(mobile)) {
            maps.put("mobile", mobile);
        }
        // The threshold here is zero, not one: isAsk = 0 is sent, while isAsk = -1 drops the key.
        if (isAsk >= 0) {
            maps.put("isask", isAsk);
        }
        if (!TextUtils.isEmpty(resource)) {
            maps.put("resource", resource);
        }
        // version is put unconditionally, even when it is null or empty.
        maps.put("version", version);

        // enqueue runs the request on Retrofit's background executor and returns at once, so this
        // method never blocks and never reports an outcome to its caller.
        TrackApi.getTrackingService().addStartup(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("trackStartupAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("trackStartupAdd", "onFailure");
                    }
                });
    }

    /**
     * Reports a registration: userId is always sent and each profile field only when non-empty.
     * For example, a user who gave only a mobile number produces a map of userId, mobile and
     * source.
     */
    public static void addRegistration(int userId, String mobile, String email, String trueName, String nickName, String area, String education, String profession, String qq, String regLocation) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        if (!TextUtils.isEmpty(mobile)) {
            maps.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            maps.put("email", email);
        }
        if (!TextUtils.isEmpty(trueName)) {
            maps.put("trueName", trueName);
        }
        if (!TextUtils.isEmpty(nickName)) {
            maps.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(area)) {
            maps.put("area", area);
        }
        if (!TextUtils.isEmpty(education)) {
            maps.put("education", education);
        }
        if (!TextUtils.isEmpty(profession)) {
            maps.put("profession", profession);
        }
        if (!TextUtils.isEmpty(qq)) {
            maps.put("qq", qq);
        }
        if (!TextUtils.isEmpty(regLocation)) {
            maps.put("regLocation", regLocation);
        }
        // The prefix is joined with TrackConfig.appVersion as it reads at this moment, so
        // appVersion has to be assigned before the first report for the version to appear in
        // source.
        maps.put("source", TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion);
        TrackApi.getTrackingService().addReg(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("regAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("regAdd", "onFailure");
                    }
                });
    }

    /**
     * Reports a login with the user id and, when non-empty, address and ip; addLogin(7, null,
     * null) sends only userId and source.
     */
    public static void addLogin(int userId, String address, String ip) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        if (!TextUtils.isEmpty(address)) {
            maps.put("address", address);
        }
        if (!TextUtils.isEmpty(ip)) {
            maps.put("ip", ip);
        }
        maps.put("source", TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion);
        TrackApi.getTrackingService().addLogin(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("loginAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("loginAdd", "onFailure");
                    }
                });
    }

    /**
     * Passes each value as its own argument to the service call rather than building a map, so
     * nothing is filtered: doneTime goes through even when null or empty, and the source string is
     * built inline in the argument list.
     */
    public static void addLiveContact(int userId, int vip, int ret, String doneTime, int type) {
        TrackApi.getTrackingService().addLiveContact(userId, vip, ret, TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion, doneTime, type)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("liveContactAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("liveContactAdd", "onFailure");
                    }
                });
    }

    /**
     * Reports replay viewing of a live session. Three arguments are sent under other keys:
     * startTime becomes enterTime, endTime becomes updateTime and progress becomes lookProgress.
     */
    public static void addReLook(int userId, int liveId, String liveName, int liveSku, int teacherId, String teacherName,
                                 String liveTime, int durationSecond, String uuid, int totalDuration, String recordId,
                                 String startTime, String endTime, int progress) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("liveId", liveId);
        if (!TextUtils.isEmpty(liveName)) {
            maps.put("liveName", liveName);
        }
        maps.put("liveSku", liveSku);
        // teacherId is sent only when positive, so 0 leaves the key out.
        if (teacherId > 0) {
            maps.put("teacherId", teacherId);
        }
        if (!TextUtils.isEmpty(teacherName)) {
            maps.put("teacherName", teacherName);
        }
        if (!TextUtils.isEmpty(liveTime)) {
            maps.put("liveTime", liveTime);
        }
        // durationSecond, uuid, totalDuration and recordId are put unconditionally, unlike the
        // string fields around them, so a null uuid or recordId stays in the map as a null value.
        maps.put("durationSecond", durationSecond);
        maps.put("source", TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion);
        maps.put("uuid", uuid);
        maps.put("totalDuration", totalDuration);
        maps.put("recordId", recordId);
        if (!TextUtils.isEmpty(startTime)) {
            maps.put("enterTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            maps.put("updateTime", endTime);
        }
        // A progress of 0 is sent; only a negative value drops lookProgress.
        if (progress >= 0) {
            maps.put("lookProgress", progress);
        }
        TrackApi.getTrackingService().addLiveReLook(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("addReLook", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("addReLook", "onFailure");
                    }
                });
    }

    /**
     * Reports live attendance with the same core keys as addReLook. It takes enterTime and
     * updateTime under their own names, has no totalDuration, and sends attendanceDuration in
     * place of lookProgress, again only when it is not negative.
     */
    public static void addLiveLook(int userId, int liveId, String liveName, int liveSku, int teacherId, String teacherName,
                                   String liveTime, int durationSecond, String uuid, String recordId, String enterTime,
                                   String updateTime, int attendanceDuration) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("liveId", liveId);
        if (!TextUtils.isEmpty(liveName)) {
            maps.put("liveName", liveName);
        }
        maps.put("liveSku", liveSku);
        if (teacherId > 0) {
            maps.put("teacherId", teacherId);
        }
        if (!TextUtils.isEmpty(teacherName)) {
            maps.put("teacherName", teacherName);
        }
        if (!TextUtils.isEmpty(liveTime)) {
            maps.put("liveTime", liveTime);
        }
        maps.put("durationSecond", durationSecond);
        maps.put("source", TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion);
        maps.put("uuid", uuid);
        maps.put("recordId", recordId);
        if (!TextUtils.isEmpty(enterTime)) {
            maps.put("enterTime", enterTime);
        }
        if (!TextUtils.isEmpty(updateTime)) {
            maps.put("updateTime", updateTime);
        }
        if (attendanceDuration >= 0) {
            maps.put("attendanceDuration", attendanceDuration);
        }
        TrackApi.getTrackingService().addLiveLook(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("liveLookAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("liveLookAdd", "onFailure");
                    }
                });
    }

    /**
     * Reports on-demand video viewing with addReLook's timing keys (startTime as enterTime,
     * endTime as updateTime, progress as lookProgress), but without teacher, uuid or liveTime
     * fields.
     */
    public static void trackVideoLook(int userId, String videoId, String videoName, int videoSku, int videoType,
                                      int durationSecond, int totalDuration, String recordId,
                                      String startTime,String endTime,int progress){
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("videoId", videoId);
        if (!TextUtils.isEmpty(videoName)) {
            maps.put("videoName", videoName);
        }
        // videoSku and videoType are always sent, including when they are 0 or negative.
        maps.put("videoSku", videoSku);
        maps.put("videoType", videoType);
        maps.put("durationSecond", durationSecond);
        maps.put("source", TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion);
        maps.put("totalDuration", totalDuration);
        maps.put("recordId", recordId);
        if (!TextUtils.isEmpty(startTime)) {
            maps.put("enterTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            maps.put("updateTime", endTime);
        }
        if (progress >= 0) {
            maps.put("lookProgress", progress);
        }

        TrackApi.getTrackingService().addVideoLook(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call,
                                           Response<ApiResponse<Integer>> response) {
                        Log.e("trackVideoLookAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("trackVideoLookAdd", "onFailure");
                    }
                });
    }

    /**
     * Sends three values under keys unrelated to the parameter names: allProgress goes out as
     * userId, classId as userPaperId and doneTime as module. None of them is checked, so nulls
     * stay in the map.
     */
    public static void trackUserPaper(int allProgress, String classId, String doneTime) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", allProgress);
        maps.put("userPaperId", classId);
        maps.put("module", doneTime);
        maps.put("source", TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion);
        TrackApi.getTrackingService().addUserPaper(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("trackUserPaperAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("trackUserPaperAdd", "onFailure");
                    }
                });
    }

    /**
     * Parameters map by position to the video keys: allProgress to userId, classId to videoId,
     * doneTime to videoName (only when non-empty), vip to videoSku and sapcha to videoType.
     */
    public static void trackVideoDownload(int allProgress, String classId, String doneTime,
                                          int vip, int sapcha) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", allProgress);
        maps.put("videoId", classId);
        if (!TextUtils.isEmpty(doneTime)) {
            maps.put("videoName", doneTime);
        }
        maps.put("videoSku", vip);
        maps.put("videoType", sapcha);
        maps.put("source", TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion);
        TrackApi.getTrackingService().addVideoDownload(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("trackVideoDownloadAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("trackVideoDownloadAdd", "onFailure");
                    }
                });
    }

    /**
     * skuId is sent as studentId, lectureId as classId and auxMaterialId as courseId.
     * auxMaterialName becomes pptName only when non-empty, and isAttend is sent only when not
     * negative.
     */
    public static void addCoursePptDownload(int userId,int skuId,int lectureId,int auxMaterialId,String auxMaterialName,int isAttend){
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("studentId", skuId);
        maps.put("classId", lectureId);
        maps.put("courseId", auxMaterialId);
        if (!TextUtils.isEmpty(auxMaterialName)) {
            maps.put("pptName", auxMaterialName);
        }
        if (isAttend >= 0) {
            maps.put("isAttend", isAttend);
        }
        // This and several other course and material reporters spell the prefix as a literal equal
        // to TrackConfig.SOURCE_PREFIX, so their source matches the other events. Changing the
        // constant alone would not change these lines.
        maps.put("source", "ANDRIOD_" + TrackConfig.appVersion);
        TrackApi.getTrackingService().addPptDownload(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("CoursePptDownloadAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("CoursePptDownloadAdd", "onFailure");
                    }
                });
    }

    /**
     * Builds the same map as addCoursePptDownload except that the name goes under videoName, and
     * sends it to the class-course video download call instead.
     */
    public static void addCourseVideoDownload(int userId,int skuId,int lectureId,int auxMaterialId,String auxMaterialName,int isAttend){
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("studentId", skuId);
        maps.put("classId", lectureId);
        maps.put("courseId", auxMaterialId);
        if (!TextUtils.isEmpty(auxMaterialName)) {
            maps.put("videoName", auxMaterialName);
        }
        if (isAttend >= 0) {
            maps.put("isAttend", isAttend);
        }
        maps.put("source", "ANDRIOD_" + TrackConfig.appVersion);
        TrackApi.getTrackingService().addClassCourseVideoDownload(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("CourseVideoDownloadAdd", "onResponse");

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("CourseVideoDownloadAdd", "onFailure");
                    }
                });


    }

    /**
     * Reports course video viewing. It uses the same id remapping as the course download reporters
     * (skuId as studentId, lectureId as classId, auxMaterialId as courseId) plus trackVideoLook's
     * viewing keys; progress and isAttend are each dropped only when negative.
     */
    public static void addCourseVideoLook(int userId,int skuId,int lectureId,int auxMaterialId,int durationSecond,int totalDuration,String recordId,
                                          String startTime,String endTime,int progress,int isAttend){
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("studentId", skuId);
        maps.put("classId", lectureId);
        maps.put("courseId", auxMaterialId);
        maps.put("durationSecond", durationSecond);
        maps.put("source", TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion);
        maps.put("totalDuration", totalDuration);
        maps.put("recordId", recordId);
        if (!TextUtils.isEmpty(startTime)) {
            maps.put("enterTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            maps.put("updateTime", endTime);
        }
        if (progress >= 0) {
            maps.put("lookProgress", progress);
        }
        if (isAttend >= 0) {
            maps.put("isAttend", isAttend);
        }
        TrackApi.getTrackingService().addClassCourseVideoLook(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("CourseVideoLookAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("CourseVideoLookAdd", "onFailure");
                    }
                });
    }

    /**
     * Course counterpart of addLiveLook: ids are remapped as in the other course reporters and
     * startTime is sent as enterTime. attendanceDuration and isAttend are each dropped only when
     * negative.
     */
    public static void trackClassCourseLive(int userId,int skuId,int lectureId,int auxMaterialId,int durationSecond,String recordId,String startTime,String updateTime,int attendanceDuration,int isAttend){
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("studentId", skuId);
        maps.put("classId", lectureId);
        maps.put("courseId", auxMaterialId);
        maps.put("durationSecond",durationSecond);
        maps.put("source", "ANDRIOD_" + TrackConfig.appVersion);
        maps.put("recordId",recordId);
        if (!TextUtils.isEmpty(startTime)) {
            maps.put("enterTime",startTime);
        }
        if (!TextUtils.isEmpty(updateTime)) {
            maps.put("updateTime", updateTime);
        }
        if (attendanceDuration >= 0) {
            maps.put("attendanceDuration", attendanceDuration);
        }
        if (isAttend >= 0) {
            maps.put("isAttend", isAttend);
        }
        TrackApi.getTrackingService().addClassCourseLive(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("trackClassCourseLiveAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("trackClassCourseLiveAdd", "onFailure");
                    }
                });
    }

    /**
     * Like addLiveContact, passes raw arguments, so isAttend is sent even when negative. The
     * map-based course reporters, by contrast, drop it below zero.
     */
    public static void addCourseComment(int userId,int skuId,int lectureId,int auxMaterialId,int isAttend){
        TrackApi.getTrackingService().addClassCourseComment(userId, skuId, lectureId, auxMaterialId, isAttend, TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("CourseCommentAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("CourseCommentAdd", "onFailure");
                    }
                });
    }

    /**
     * Only classNo is checked; skuName and classTypeName are put even when null or empty. The map
     * therefore always holds the six id and name keys plus source.
     */
    public static void trackShareClass(int userId,int skuId, String skuName,int classTypeId,String classTypeName ,int classId,String classNo){
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("skuId", skuId);
        maps.put("skuName", skuName);
        maps.put("classTypeId", classTypeId);
        maps.put("classTypeName", classTypeName);
        maps.put("classId", classId);
        if (!TextUtils.isEmpty(classNo)) {
            maps.put("classNo", classNo);
        }
        maps.put("source", TrackConfig.SOURCE_PREFIX + TrackConfig.appVersion);
        TrackApi.getTrackingService().addShareClass(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call,
                                           Response<ApiResponse<Integer>> response) {
                        Log.e("trackShareClassAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("trackShareClassAdd", "onFailure");
                    }
                });
    }

    /**
     * Carries no user id; the event is keyed by study package, material and class.
     */
    public static void addStudyPackageMaterialDownload(int studyPackageId, int materialId, String materialName, int classId, String downloadTime) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("studyPackageId", studyPackageId);
        maps.put("materialId", materialId);
        if (!TextUtils.isEmpty(materialName)) {
            maps.put("materialName", materialName);
        }
        maps.put("classId", classId);
        // This if has no braces, so only the following put is conditional; the classId put above
        // and the source put below always run.
        if (!TextUtils.isEmpty(downloadTime))
            maps.put("downloadTime", downloadTime);
        maps.put("source", "ANDRIOD_" + TrackConfig.appVersion);
        TrackApi.getTrackingService().addOnlineMaterialDownload(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("MaterialDownloadAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("MaterialDownloadAdd", "onFailure");
                    }
                });
    }

    /**
     * Parameter names do not match the keys: userId is sent as studyPackageId, wlSkuId as
     * materialId, intDate as classId and auxType as lookTime. This gives the same shape as
     * addStudyPackageMaterialDownload, with lookTime in place of downloadTime.
     */
    public static void addMaterialLook(int userId,int wlSkuId, String matDesc,int intDate,String auxType){
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("studyPackageId", userId);
        maps.put("materialId", wlSkuId);
        if (!TextUtils.isEmpty(matDesc)) {
            maps.put("materialName", matDesc);
        }
        maps.put("classId", intDate);
        if (!TextUtils.isEmpty(auxType))
            maps.put("lookTime", auxType);
        maps.put("source", "ANDRIOD_" + TrackConfig.appVersion);

        TrackApi.getTrackingService().addOnlineMaterialLook(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        // Logs under the same tag as the download reporters, so these entries
                        // can't be told apart from theirs by tag alone.
                        Log.e("MaterialDownloadAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("MaterialDownloadAdd", "onFailure");
                    }
                });

    }


    /**
     * Reports an auxiliary material download for a course lecture. lectureId goes out as
     * courseLectureId, materialCode as auxMaterialId, auxDesc as auxMaterialName and auxType as
     * downloadTime. isStartLesson is sent as isAttend, only when not negative.
     */
    public static void addMaterialDownload(int userId,int skuId, int lectureId,int materialCode,String auxDesc,int classId,String auxType,int isStartLesson){
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("studentId", skuId);
        maps.put("courseLectureId", lectureId);
        maps.put("auxMaterialId", materialCode);
        if (!TextUtils.isEmpty(auxDesc)) {
            maps.put("auxMaterialName", auxDesc);
        }
        maps.put("classId", classId);
        if (!TextUtils.isEmpty(auxType))
            maps.put("downloadTime", auxType);
        // Like the downloadTime check above, this brace-less if guards only the single put after
        // it.
        if (isStartLesson>=0)
            maps.put("isAttend", isStartLesson);
        maps.put("source", "ANDRIOD_" + TrackConfig.appVersion);
        TrackApi.getTrackingService().addAuxMaterialDownload(maps)
                .enqueue(new Callback<ApiResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
                        Log.e("MaterialDownloadAdd", "onResponse");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
                        Log.e("MaterialDownloadAdd", "onFailure");
                    }
                });
    }

}
