/*
 * Callback-style wrapper over RestApi. Each method takes a service from RestUtils, builds the
 * Retrofit Call, enqueues it so it runs asynchronously and reports to the given callback, and
 * returns that same Call so the caller can cancel it. The chosen RestUtils getter fixes the host.
 * The getCacheUrl service serves keywords and the main service serves nickname, gift, teacher and
 * time calls. The download service fetches zip files, the E service under "appMsg/" serves replay
 * chat, the SSO service serves saveStudentShare, and getDuiaService serves the rest.
 */
package com.evdanix.living_sdk.living.api;

import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.basemodel.SSOModel;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessage;
import com.evdanix.living_sdk.living.emotion.AttachmentUpdate;
import com.evdanix.living_sdk.living.emotion.Expression;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.entity.TimestampEntity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class ServerApi {

    public Call<BaseModle<List<String>>> getChatKeyWord(int type, ApiCallBack<BaseModle<List<String>>> callBack) {
        Call<BaseModle<List<String>>> call = RestUtils.getCacheService().
                getChatKeyWord(type);
        // enqueue starts the request at once, and a Retrofit Call runs only once. The returned
        // Call can therefore be cancelled but not executed again.
        call.enqueue(callBack);
        return call;
    }

    public Call<BaseModle<String>> getLiveNickNameOld(int type, int userId
            , int classId, String nickname, ApiCallBack<BaseModle<String>> callBack) {
        Call<BaseModle<String>> call = RestUtils.getService().
                getLiveNickNameOld(type, userId, classId, nickname);
        call.enqueue(callBack);
        return call;
    }

    public Call<BaseModle<AttachmentUpdate>> getGiftAndEmotionVersion(ApiCallBack<BaseModle<AttachmentUpdate>> callBack) {
        // appType is fixed to 1 here and in getEmotionAndGiftInfo, whereas getShareContent takes
        // it from the caller.
        Call<BaseModle<AttachmentUpdate>> call = RestUtils.getService().
                getGiftAndEmotionVersion(1);
        call.enqueue(callBack);
        return call;
    }

    public Call<ResponseBody> downZip(String url, Callback<ResponseBody> callBack) {
        // The url goes through @Url, so a full address overrides the download base url; this
        // service carries no interceptors.
        Call<ResponseBody> call = RestUtils.getDownService().
                downZip(url);
        call.enqueue(callBack);
        return call;
    }

    public Call<BaseModle<List<Expression>>> getEmotionAndGiftInfo(ApiCallBack<BaseModle<List<Expression>>> callBack) {
        Call<BaseModle<List<Expression>>> call = RestUtils.getService().
                getEmotionAndGiftInfo(1);
        call.enqueue(callBack);
        return call;
    }


    public Call<BaseModle<VodChatMessage>> getvodRecordChatData(String webcastId
            , String reLiveId, ApiCallBack<BaseModle<VodChatMessage>> callBack) {
        // The trailing slash in "appMsg/" is required by Retrofit on a base url; the relative chat
        // path is appended after it.
        Call<BaseModle<VodChatMessage>> call = RestUtils.getEService("appMsg/").
                getvodRecordChatData(webcastId, reLiveId);
        call.enqueue(callBack);
        return call;
    }

    public Call<BaseModle> getLivingTeacherInfomation(String liveId, ApiCallBack<BaseModle> callBack) {
        // The Call uses a raw BaseModle, so the callback receives the payload without a declared
        // data type.
        Call<BaseModle> call = RestUtils.getService().
                getLivingTeacherInfomation(liveId);
        call.enqueue(callBack);
        return call;
    }


    public Call<BaseModle<Integer>> getStudentShare(long classId, long userId, long scheduleCourseId
            , ApiCallBack<BaseModle<Integer>> callBack) {
        // getDuiaService builds a new Retrofit per call, so this request is unaffected by
        // setmRetrofit or the cached instance.
        Call<BaseModle<Integer>> call = RestUtils.getDuiaService().
                getStudentShare(classId, userId, scheduleCourseId);
        call.enqueue(callBack);
        return call;
    }


    public Call<BaseModle<Integer>> getSkuDelayTime(int skuId, ApiCallBack<BaseModle<Integer>> callBack) {
        Call<BaseModle<Integer>> call = RestUtils.getDuiaService().
                getSkuDelayTime(skuId);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 获取时间
     */
    public Call<BaseModle<TimestampEntity>> getSystemTime(ApiCallBack<BaseModle<TimestampEntity>> callBack) {
        Call<BaseModle<TimestampEntity>> call = RestUtils.getService().
                getSystemTime();
        call.enqueue(callBack);
        return call;
    }

    public Call<BaseModle<String>> classCourseGrade(int userId,
                                                    int liveId,
                                                    int score1,
                                                    int score2,
                                                    int score3,
                                                    int score4,
                                                    String commentText,
                                                    String token
            , ApiCallBack<BaseModle<String>> callBack) {
        Call<BaseModle<String>> call = RestUtils.getDuiaService().
                classCourseGrade(userId, liveId, score1, score2, score3, score4, commentText, token);
        call.enqueue(callBack);
        return call;
    }

    public Call<SSOModel> saveStudentShare(String u, String p, SSOCallBack<SSOModel> callBack) {
        // Goes to the SSO host with u and p as GET query parameters. The reply is an SSOModel
        // rather than a BaseModle, which is why an SSOCallBack is passed instead of an
        // ApiCallBack.
        Call<SSOModel> call = RestUtils.getSSOService().
                saveCLassLivingShare(u, p);
        call.enqueue(callBack);
        return call;
    }

    public Call<BaseModle<String>> verifyMsg(long sku, String message, ApiCallBack<BaseModle<String>> callBack) {
        Call<BaseModle<String>> call = RestUtils.getDuiaService().
                verifyMsg(sku, message);
        call.enqueue(callBack);
        return call;
    }


    public Call<BaseModle<ShareContentEntity>> getShareContent(int appType,
                                                               int shareTypeId
            , ApiCallBack<BaseModle<ShareContentEntity>> callBack) {
        Call<BaseModle<ShareContentEntity>> call = RestUtils.getDuiaService().
                getShareContent(appType, shareTypeId);
        call.enqueue(callBack);
        return call;
    }

}
