// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): an online replay. The CC replay service can't
// be had, so a login fails (the login listener hears CONNECT_SERVICE_FAILED on the main thread), and
// starting playback without a login reports the same to the replay listener.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;
    private DWLiveReplayListener replayListener;
    private IjkMediaPlayer player;
    private DocView docView;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveReplayLoginListener l = loginListener;
        if (l != null) {
            MAIN.post(() -> l.onException(noService()));
        }
    }

    public void setReplayParams(DWLiveReplayListener listener, Context context, IjkMediaPlayer player, DocView docView) {
        this.replayListener = listener;
        this.player = player;
        this.docView = docView;
    }

    public void start(Surface surface) {
        final DWLiveReplayListener l = replayListener;
        if (l != null) {
            MAIN.post(() -> l.onException(noService()));
        }
    }

    /** The replay's play speed; it goes to the player given in setReplayParams. */
    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void stop() {
    }

    /** The replay's template; null, as no replay is logged in to. */
    public TemplateInfo getTemplateInfo() {
        return null;
    }

    private DWLiveException noService() {
        String room = loginInfo == null ? null : loginInfo.getRoomId();
        return new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "cannot reach the replay service for room " + room);
    }
}
