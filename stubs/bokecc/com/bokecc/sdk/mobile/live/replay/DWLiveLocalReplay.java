// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a downloaded replay, read from the folder its
// download was unpacked to by the tree's reader (replay.d.LocalReplayTask). What the reader posts on the SDK's event bus is
// handed to the replay listener on the main thread: its read failures as exceptions, the template and room, chat, Q&A,
// broadcasts and page list; the folder's video goes to the player. The document drawing is not shown (DocView stand-in).
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.d.LocalReplayEvent;
import com.bokecc.sdk.mobile.live.replay.d.LocalReplayTask;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveLocalReplay {
    private static final DWLiveLocalReplay INSTANCE = new DWLiveLocalReplay();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DWLiveLocalReplayListener listener;
    private IjkMediaPlayer player;
    private String dir;
    private Surface surface;
    private LocalReplayTask task;
    private TemplateInfo templateInfo;

    private DWLiveLocalReplay() {
        CCEventBus.getDefault().register(this);
    }

    public static DWLiveLocalReplay getInstance() {
        return INSTANCE;
    }

    public void setReplayParams(DWLiveLocalReplayListener listener, IjkMediaPlayer player, DocView docView, String dir) {
        this.listener = listener;
        this.player = player;
        this.dir = dir;
    }

    /** Reads the folder anew; what an earlier read still posts is dropped. */
    public void start(Surface surface) {
        this.surface = surface;
        if (task != null) {
            task.cancel();
        }
        task = new LocalReplayTask(dir);
        task.start();
    }

    /** The type is taken as posted: the reader posts one event object again under another type (9, then 10). */
    @Subscribe
    public void onReplayEvent(final LocalReplayEvent event) {
        final int type = event.getType();
        MAIN.post(() -> deliver(type, event));
    }

    private void deliver(int type, LocalReplayEvent event) {
        DWLiveLocalReplayListener l = listener;
        if (l == null || task == null || event.getStartTime() != task.getStartTime()) {
            return;
        }
        switch (type) {
            case 1:
            case 2:
                l.onException(new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, event.getErrorMessage()));
                break;
            case 3:
                play(l, (String) event.getData());
                break;
            case 4:
                templateInfo = (TemplateInfo) event.getData();
                l.onInfo(templateInfo, (RoomInfo) event.getExtraData());
                l.onInitFinished();
                break;
            case 6:
                l.onBroadCastMessage((ArrayList<ReplayBroadCastMsg>) event.getData());
                break;
            case 7:
                l.onChatMessage((TreeSet<ReplayChatMsg>) event.getData());
                break;
            case 8:
                l.onQuestionAnswer((TreeSet<ReplayQAMsg>) event.getData());
                break;
            case 9:
                l.onPageInfoList((ArrayList<ReplayPageInfo>) event.getExtraData());
                break;
            default:
                break;
        }
    }

    private void play(DWLiveLocalReplayListener l, String video) {
        if (TextUtils.isEmpty(video)) {
            l.onException(new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "no video in the downloaded replay in " + dir));
            return;
        }
        try {
            player.setDataSource(video);
            player.setSurface(surface);
            player.prepareAsync();
        } catch (Exception e) {
            l.onException(new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "cannot play " + video));
        }
    }

    /** The replay's template, once its files are read. */
    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void onDestroy() {
        if (task != null) {
            task.cancel();
        }
        task = null;
        listener = null;
        player = null;
        dir = null;
        templateInfo = null;
    }
}
