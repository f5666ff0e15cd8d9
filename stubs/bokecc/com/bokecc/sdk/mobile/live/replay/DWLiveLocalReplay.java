// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a downloaded replay, read from the folder its
// download was unpacked to. The SDK's reader of that folder's format can't be had, so starting it reports a failure to the
// replay listener (on the main thread) and plays nothing.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveLocalReplay {
    private static final DWLiveLocalReplay INSTANCE = new DWLiveLocalReplay();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DWLiveLocalReplayListener listener;
    private String dir;

    public static DWLiveLocalReplay getInstance() {
        return INSTANCE;
    }

    public void setReplayParams(DWLiveLocalReplayListener listener, IjkMediaPlayer player, DocView docView, String dir) {
        this.listener = listener;
        this.dir = dir;
    }

    public void start(Surface surface) {
        final DWLiveLocalReplayListener l = listener;
        if (l != null) {
            final String d = dir;
            MAIN.post(() -> l.onException(new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "cannot read the downloaded replay in " + d)));
        }
    }

    /** The replay's template; null, as no replay was read. */
    public TemplateInfo getTemplateInfo() {
        return null;
    }

    public void onDestroy() {
        listener = null;
        dir = null;
    }
}
