package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Sizes the CC players' views for the screen: the video as large as the screen allows at the
 * video's own aspect ratio, the slides (4:3) likewise; both centred.
 */
public class CCUtils {

    private final Context context;

    public CCUtils(Context context) {
        this.context = context;
    }

    public RelativeLayout.LayoutParams getVideoSizeParams(WindowManager wm, IjkMediaPlayer player) {
        int w = player == null ? 0 : player.getVideoWidth();
        int h = player == null ? 0 : player.getVideoHeight();
        if (w <= 0 || h <= 0) {
            w = 16;
            h = 9;
        }
        return fit(wm, w, h);
    }

    /** The teacher's picture during a mic call, fitted to the screen by the call video's size (width, height). */
    public RelativeLayout.LayoutParams getRemoteRenderSizeParams(WindowManager wm, int[] videoSizes) {
        int w = videoSizes[0] > 0 ? videoSizes[0] : 16;
        int h = videoSizes[1] > 0 ? videoSizes[1] : 9;
        return fit(wm, w, h);
    }

    public boolean isNetworkConnected() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public RelativeLayout.LayoutParams getDocSizeParams(WindowManager wm, DocView docView) {
        return fit(wm, 4, 3);
    }

    static RelativeLayout.LayoutParams fit(WindowManager wm, int w, int h) {
        int screenW = wm.getDefaultDisplay().getWidth();
        int screenH = wm.getDefaultDisplay().getHeight();
        int width = screenW;
        int height = (int) ((long) screenW * h / w);
        if (height > screenH) {
            height = screenH;
            width = (int) ((long) screenH * w / h);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }
}
