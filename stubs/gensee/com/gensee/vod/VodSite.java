// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the recordings site. The Gensee service can't
// be had, so SDK set-up reports failure, and asking for a recording or its details reports error
// 14 (the request failed) to the listener, on the main thread.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodSite {
    public static final int ERR_REQUEST_FAILED = 14;

    public interface OnVodListener {
        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);

        void onVodDetail(VodObject vodObject);

        void onVodErr(int errCode);

        void onVodObject(String vodId);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private OnVodListener listener;

    public VodSite(Context context) {
        this.context = context;
    }

    public static void init(Context context, OnTaskRet ret) {
        if (ret != null) {
            MAIN.post(() -> ret.onTaskRet(false, -1, "the Gensee service is not reachable"));
        }
    }

    /** Set-up with a listener: the service can't be reached, so the listener hears the request failed. */
    public static void init(Context context, OnVodListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onVodErr(ERR_REQUEST_FAILED));
        }
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam param) {
        fail();
    }

    public void getVodDetail(String vodId) {
        fail();
    }

    private void fail() {
        final OnVodListener l = listener;
        if (l != null) {
            MAIN.post(() -> l.onVodErr(ERR_REQUEST_FAILED));
        }
    }
}
