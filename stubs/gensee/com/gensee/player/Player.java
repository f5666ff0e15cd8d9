// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the live-room player. It joins no room (the Gensee
// service can't be had), so it has no own member and each chat message fails.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.taskret.OnTaskRet;

public class Player {
    /** This viewer in the room; null, as no room is joined. */
    public UserInfo getSelfInfo() {
        return null;
    }

    public boolean chatToPublic(String text, String richText, OnTaskRet ret) {
        if (ret != null) {
            ret.onTaskRet(false, -1, "not in a room");
        }
        return false;
    }

    /**
     * Joining a room needs the Gensee service, which can't be had: the listener hears state 10, the
     * state the app's listener takes for "connecting to the server failed".
     */
    public void join(Context context, InitParam param, final OnPlayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onJoin(10));
    }

    public void leave() {
    }

    public void release(Context context) {
    }

    /** Mutes (true) or unmutes the room's sound; no room plays here. */
    public void audioSet(boolean mute) {
    }

    public void handUp(boolean up) {
    }

    public void openMic(boolean open) {
    }

    public void inviteAck(int type, boolean accept) {
    }
}
