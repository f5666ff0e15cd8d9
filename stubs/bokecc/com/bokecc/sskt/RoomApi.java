// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the requests to the CC
// class service (login, room settings, mic queue, announcements, documents). That service can't be had from here,
// so each request fails: its callback (if any) hears onFailed on the main thread.
package com.bokecc.sskt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bokecc.sskt.bean.PicToken;
import com.bokecc.sskt.doc.DocInfo;
import com.bokecc.sskt.doc.RoomDocs;

import org.json.JSONObject;

public class RoomApi {

    public interface ApiCallBack<T> {
        void onSuccess(T response);

        void onFailed(String msg);
    }

    public static void getDocHistory(Context context, String accountId, String roomId, String sessionId, ApiCallBack<JSONObject> callback) {
        fail("getDocHistory", callback);
    }

    public static void getRoomDoc(Context context, String docServer, String docId, String docName, ApiCallBack<DocInfo> callback) {
        fail("getRoomDoc", callback);
    }

    public static void getRoomDocs(Context context, String docServer, String docId, ApiCallBack<RoomDocs> callback) {
        fail("getRoomDocs", callback);
    }

    public static void deleteDoc(Context context, String docServer, String docId, String docName, ApiCallBack<Void> callback) {
        fail("deleteDoc", callback);
    }

    public static void getRoomMsg(Context context, String roomId, ApiCallBack<String> callback) {
        fail("getRoomMsg", callback);
    }

    public static void login(Context context, String roomId, String userId, int role, String userName, String password, ApiCallBack<String> callback) {
        fail("login", callback);
    }

    public static void sendStopCommand(Context context, String roomId, String accountId, String userId, ApiCallBack<Void> callback) {
        fail("sendStopCommand", callback);
    }

    public static void updatePublishState(Context context, String roomId, String userId, String status, String streamId, ApiCallBack<Void> callback) {
        fail("updatePublishState", callback);
    }

    public static void inviteLianMai(Context context, String roomId, String userId, String invitedId, ApiCallBack<Void> callback) {
        fail("inviteLianMai", callback);
    }

    public static void certainHandup(Context context, String roomId, String userId, String handupId, ApiCallBack<Void> callback) {
        fail("certainHandup", callback);
    }

    public static void acceptInvite(Context context, String roomId, String userId, ApiCallBack<Void> callback) {
        fail("acceptInvite", callback);
    }

    public static void requestLianMai(Context context, String roomId, String userId, ApiCallBack<Void> callback) {
        fail("requestLianMai", callback);
    }

    public static void cancelLianMai(Context context, String roomId, String userId, ApiCallBack<Void> callback) {
        fail("cancelLianMai", callback);
    }

    public static void kickDownMai(Context context, String roomId, String userId, ApiCallBack<Void> callback) {
        fail("kickDownMai", callback);
    }

    public static void releaseAnnouncement(Context context, String roomId, String accountId, String content, ApiCallBack<Void> callback) {
        fail("releaseAnnouncement", callback);
    }

    public static void removeAnnouncement(Context context, String roomId, String accountId, ApiCallBack<Void> callback) {
        fail("removeAnnouncement", callback);
    }

    public static void changeMainStream(Context context, String accountId, String roomId, String streamId, ApiCallBack<Void> callback) {
        fail("changeMainStream", callback);
    }

    public static void getPicUploadToken(Context context, String userId, String roomId, ApiCallBack<PicToken> callback) {
        fail("getPicUploadToken", callback);
    }

    public static void setMediaMode(Context context, String accountId, String roomId, int mediaMode, ApiCallBack<Void> callback) {
        fail("setMediaMode", callback);
    }

    public static void setLianmaiMode(Context context, String accountId, String roomId, int mode, ApiCallBack<Void> callback) {
        fail("setLianmaiMode", callback);
    }

    public static void setTalkerBitrate(Context context, String accountId, String roomId, int bitrate, ApiCallBack<Void> callback) {
        fail("setTalkerBitrate", callback);
    }

    public static void setPresenterBitrate(Context context, String accountId, String roomId, int bitrate, ApiCallBack<Void> callback) {
        fail("setPresenterBitrate", callback);
    }

    public static void setTemplate(Context context, String accountId, String roomId, int template, ApiCallBack<Void> callback) {
        fail("setTemplate", callback);
    }

    public static void rotateLockUser(Context context, String userId, String roomId, boolean lock, ApiCallBack<Void> callback) {
        fail("rotateLockUser", callback);
    }

    public static void setRoomName(Context context, String accountId, String roomId, String name, ApiCallBack<Void> callback) {
        fail("setRoomName", callback);
    }

    public static void setRoomDesc(Context context, String accountId, String roomId, String desc, ApiCallBack<Void> callback) {
        fail("setRoomDesc", callback);
    }

    public static void setGagAll(Context context, String accountId, String roomId, boolean allowChat, ApiCallBack<Void> callback) {
        fail("setGagAll", callback);
    }

    public static void allKickDownMai(Context context, String accountId, String roomId, ApiCallBack<Void> callback) {
        fail("allKickDownMai", callback);
    }

    public static void changeRoomAudioState(Context context, String accountId, String roomId, boolean allow, ApiCallBack<Void> callback) {
        fail("changeRoomAudioState", callback);
    }

    private static void fail(final String what, final ApiCallBack<?> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailed("cannot reach the CC class service: " + what));
        }
    }
}
