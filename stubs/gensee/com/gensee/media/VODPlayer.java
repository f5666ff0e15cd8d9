// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the recording player and what it
// reports. No recording can be fetched from the Gensee service, so play reports an error to its listener (on the
// main thread); the other controls have nothing to act on.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.List;

public class VODPlayer {
    public static final int ERR_NO_SERVICE = -1;

    private GSVideoView videoView;
    private GSDocViewGx docView;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void play(String vodId, OnVodPlayListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERR_NO_SERVICE));
        }
    }

    /** Plays a recording from the given start (a position or chapter, or "" for the start); audio only when asked. */
    public void play(String vodId, OnVodPlayListener listener, String start, boolean audioOnly) {
        play(vodId, listener);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void release() {
        videoView = null;
        docView = null;
    }

    public void seekTo(int position) {
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet ret) {
        this.speed = speed;
        if (ret != null) {
            ret.onTaskRet(false, ERR_NO_SERVICE, "nothing is playing");
        }
    }

    public interface OnVodPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onDocInfo(List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onVideoSize(int position, int width, int height);

        void onPageSize(int position, int width, int height);

        void onSeek(int position);

        void onAudioLevel(int level);

        void onCaching(boolean caching);

        void onVideoStart();

        void onChat(List<ChatMsg> chatMsgs);

        void onChatCensor(String type, String id);

        void onError(int errCode);
    }
}
