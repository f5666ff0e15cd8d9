// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the live room. The CC live service can't be had,
// so a login always fails (the login listener hears CONNECT_SERVICE_FAILED on the main thread), no
// room is joined, and chat sent before a login goes nowhere.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public class DWLive {
    public enum PlayStatus {
        PREPARING, PLAYING
    }

    public enum DocModeType {
        NORMAL_MODE, FREE_MODE
    }

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private String nickName;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        if (listener == null) {
            return;
        }
        final String room = loginInfo == null ? null : loginInfo.getRoomId();
        new Handler(Looper.getMainLooper()).post(() -> listener.onException(
                new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "cannot reach the live service for room " + room)));
    }

    /** The joined room's template; null, as no room is joined. */
    public TemplateInfo getTemplateInfo() {
        return null;
    }

    /** The joined room's digest (its custom emoji switch); null, as no room is joined. */
    public com.bokecc.sdk.mobile.live.pojo.LiveDigestInfo getLiveDigestInfo() {
        return null;
    }

    /** The joined room; null, as no room is joined. */
    public RoomInfo getRoomInfo() {
        return null;
    }

    public void changeNickName(String nickName) {
        this.nickName = nickName;
    }

    public void sendPublicChatMsg(String msg) {
    }

    /** Playback and the calls below need a joined room; with none they have nothing to act on. */
    public void start(Surface surface) {
    }

    public void restartVideo(Surface surface) throws java.io.IOException, DWLiveException {
    }

    public void stop() {
    }

    public void startRtcConnect() {
    }

    public void disConnectSpeak() {
    }

    public void closeCamera() {
    }

    public void removeLocalRender() {
    }

    /** The room's listener, document view and player for the stream; no stream can be had, so none starts. */
    public void setDWLivePlayParams(DWLiveListener listener, android.content.Context context,
                                    com.bokecc.sdk.mobile.live.widget.DocView docView, DWLivePlayer player) {
    }

    /** The mic call's listener and its local and remote views; no call can be made here. */
    public void setRtcClientParameters(com.bokecc.sdk.mobile.live.rtc.RtcClient.RtcClientListener listener,
                                       org.webrtc.SurfaceViewRenderer localRender, org.webrtc.SurfaceViewRenderer remoteRender) {
    }

    public void onDestroy() {
        loginListener = null;
        loginInfo = null;
    }
}
