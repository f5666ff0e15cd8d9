/*
 * Implements the mock-exam module's callback interface by forwarding each request to an app-side
 * helper, with no state of its own. Room playback, PDF progress lookup, progress upload and record
 * deletion go to TormeVelFrameHelper. Shares are built with ShareUtils for the WeChat chat and
 * Moments platforms, and the goods-list jump uses the sku stored by StudyDataHelper. Every call
 * gets its context from AppContext.getApplication(), so the methods can run without an activity.
 */
package com.evdanix.lorlevia.application;

import com.evdanix.cyleria.entity.CoursewareRecordBean;
import com.evdanix.lorlevia.R;
import com.evdanix.module_frame.cyleria.CoursewareUploadEntity;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.mock.MockCallBack;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.module_frame.mock.MockPdfRecordBean;
import com.evdanix.module_frame.mock.MockPdfUploadEntity;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.tool_core.helper.AppContext;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import pay.freelogin.WapJumpUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tracking.ApiResponse;
import tracking.TrackApi;

/**
 * The app's side of the mock-exam module (handed to MockHelper at the SDK set-up): the live and replay
 * rooms and the courseware records go through the class module's bridge, shares go to WeChat, and the
 * "more" link of the mock list opens the shop's goods list of the current exam.
 */
public class AppMockCallBack implements MockCallBack {

    @Override
    public void toMockLiving(String classStartTime, String classEndTime, int classId, int id, int type, String ccRoomId,
                             String playPass, String genseeId, String name, int authorityUserId, String teacherName,
                             String liveRoomSignature, int talkType, int redpackNotice, int skuId) {
        // Passes the arguments through in order but inserts a fixed false between talkType and
        // redpackNotice, because the frame helper's parameter list differs from the callback's;
        // any change on either side must keep these positions aligned.
        TormeVelFrameHelper.playMockLiving(classStartTime, classEndTime, classId, id, type, ccRoomId, playPass, genseeId, name,
                authorityUserId, teacherName, liveRoomSignature, talkType, false, redpackNotice, skuId);
    }

    @Override
    public void toMockRecord(String classStartTime, String classEndTime, int classId, int id, int type, String ccRoomId,
                             String videoId, int ccLiveId, String playPass, String genseeId, String name, int authorityUserId,
                             String teacherName, String liveRoomSignature, int skuId) {
        // ccLiveId is converted to text because the frame helper takes it as a String. Fixed
        // false, false and null fill the helper's extra positions after liveRoomSignature and
        // skuId.
        TormeVelFrameHelper.playMockRecord(classStartTime, classEndTime, classId, id, type, ccRoomId, videoId, String.valueOf(ccLiveId),
                playPass, genseeId, name, authorityUserId, teacherName, liveRoomSignature, false, skuId, false, null);
    }

    @Override
    public boolean isWXAppInstalled() {
        // A new WeChat API object is created from the application context on every call and asked
        // directly, so the answer reflects the device at that moment rather than a cached value.
        return WXAPIFactory.createWXAPI(AppContext.getApplication(), "YOUR_WECHAT_APP_ID").isWXAppInstalled();
    }

    @Override
    public void shareWeChat(int position, int openMockExamId) {
        // The host is joined without a separator, so it must end with its own slash; for example,
        // host H, exam 7 and position 2 give H + "openMockExam/share?openMockExamId=7&position=2".
        String link = MockHelper.getInstance().getMockHost() + "openMockExam/share?openMockExamId=" + openMockExamId + "&position=" + position;
        // Titled with the app name, with the link in the fifth argument; the two path-based shares
        // below put the path in the fourth argument and leave the link empty.
        ShareUtils.shareFull(AppContext.getApplication(), AppContext.getApplication().getString(R.string.app_name), "", "", link,
                -1, Wechat.NAME, null);
    }

    @Override
    public void shareWeChat(String path) {
        ShareUtils.shareFull(AppContext.getApplication(), "", "", path, "", -1, Wechat.NAME, null);
    }

    @Override
    public void shareMoment(String path) {
        // Identical to the path share above except for the target platform, WechatMoments instead
        // of Wechat.
        ShareUtils.shareFull(AppContext.getApplication(), "", "", path, "", -1, WechatMoments.NAME, null);
    }

    @Override
    public boolean hideShareDialog() {
        return false;
    }

    @Override
    public boolean isShowSolleZo() {
        return true;
    }

    @Override
    public void jumpToGoodsList() {
        // The stored sku is narrowed with an int cast, which keeps only the low 32 bits of the
        // value.
        WapJumpUtils.jumpToGoodsList(AppContext.getApplication(), (int) StudyDataHelper.getSkuId2(AppContext.getApplication()), "");
    }

    @Override
    public int getMockHistoryPosterViewPosition() {
        return 0;
    }

    @Override
    public MockPdfRecordBean getPdfRecord(int classId, int classScheduleCourseId, int studentId) {
        // A null record from the frame helper is passed on as null, so the module sees no saved
        // progress.
        CoursewareRecordBean record = TormeVelFrameHelper.getPdfRecordById(classId, classScheduleCourseId, studentId);
        if (record == null) {
            return null;
        }
        // Only the progress is carried over into the module's bean; no other field of the record
        // is copied.
        MockPdfRecordBean bean = new MockPdfRecordBean();
        bean.setProgress(record.getProgress());
        return bean;
    }

    @Override
    public void uploadRecord(MockPdfUploadEntity entity, String recordKey, String recordSource) {
        // Copies the module's upload fields one by one into the frame helper's own entity type,
        // because the two modules do not share a class.
        CoursewareUploadEntity upload = new CoursewareUploadEntity();
        upload.setClassId(entity.getClassId());
        upload.setClassScheduleCourseId(entity.getClassScheduleCourseId());
        upload.setStudentId(entity.getStudentId());
        upload.setProgress(entity.getProgress());
        upload.setTotalLenght(entity.getTotalLenght());
        upload.setIsFinish(entity.getIsFinish());
        // The user id is narrowed with an int cast before the upload, unlike in the tracking map
        // below, where it is stored as returned.
        TormeVelFrameHelper.uploadPdfRecord((int) UserInfoHelper.getUserId2(), upload, recordKey, recordSource);
    }

    @Override
    public void delRecord(String filePath, int classId, int id, String title, String name) {
        TormeVelFrameHelper.delRecord(filePath, classId, id, title, name);
    }

    @Override
    public void trackLookOnlineMaterialAdd(int packId, int contentId, String contentName, int productId, String productName) {
        // The tracking body pairs the current user id with the pack, content and product given by
        // the module, under these exact key names.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", UserInfoHelper.getUserId2());
        maps.put("packId", packId);
        maps.put("contentId", contentId);
        maps.put("contentName", contentName);
        maps.put("productId", productId);
        maps.put("productName", productName);
        // The request is sent asynchronously with Retrofit's enqueue, and both callbacks are
        // empty, so neither a reply nor a failure reaches the caller.
        TrackApi.getTrackingService().addOnlineMaterialLook(maps).enqueue(new Callback<ApiResponse<Integer>>() {
            @Override
            public void onResponse(Call<ApiResponse<Integer>> call, Response<ApiResponse<Integer>> response) {
            }

            @Override
            public void onFailure(Call<ApiResponse<Integer>> call, Throwable t) {
            }
        });
    }
}
