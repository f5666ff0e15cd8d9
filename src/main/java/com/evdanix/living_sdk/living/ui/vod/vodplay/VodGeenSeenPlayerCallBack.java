/*
 * Turns VOD player callbacks into Messages on the owning player's handler, so the real work runs
 * on that handler's looper thread and not on the callback thread. Each callback picks a message
 * code and packs its values into obj, arg2 or a Bundle, and the handler must read them back from
 * the same places and keys. vodOnPlayStop is the only callback that acts directly, pausing the
 * player before it queues its message. Most callbacks also log at error level.
 */
package com.evdanix.living_sdk.living.ui.vod.vodplay;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.gensee.entity.DocInfo;

import java.util.List;

class VodGeenSeenPlayerCallBack implements VodPlayContract.VodPlayCallBack {
    /**
     * Owner whose handler receives every message; it and its handler must exist before the first
     * callback arrives.
     */
    final VodGeenSeenPlayer player;

    VodGeenSeenPlayerCallBack(VodGeenSeenPlayer player) {
        this.player = player;
    }

    public void vodOnInit(int paramInt1, boolean paramBoolean, int paramInt2, List<DocInfo> paramList) {
        // The doc list goes in obj and the duration under the "DURATION" bundle key; the first int
        // and the boolean are not forwarded.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = paramList;
        Bundle bundle = new Bundle();
        bundle.putInt("DURATION", paramInt2);
        msg.setData(bundle);
        this.player.handler.sendMessage(msg);
        // Logs the list size, or 0 when the list is null.
        Log.e("VodGeenSeenPlayer", new StringBuilder().append("=============onDocInfo").append(paramList != null ? paramList.size() : 0).toString());
    }

    public void vodOnPlayStop() {
        // The pause happens synchronously on the callback thread before code 102 is queued, so the
        // player is already paused when the handler sees the message.
        this.player.pause();
        this.player.handler.sendMessage(this.player.handler.obtainMessage(102));
    }

    public void vodOnPosition(int paramInt) {
        // The position is boxed into obj as an Integer, which the handler must unbox.
        this.player.handler.sendMessage(this.player.handler.obtainMessage(2, Integer.valueOf(paramInt)));
    }

    public void vodOnVideoSize(int paramInt1, int paramInt2, int paramInt3) {
        Message msg = new Message();
        msg.what = 101;
        Bundle b = new Bundle();
        // Only the second and third ints are forwarded, as PLAYERW and PLAYERH; the first appears
        // only in the log.
        b.putInt("PLAYERW", paramInt2);
        b.putInt("PLAYERH", paramInt3);
        msg.setData(b);
        this.player.handler.sendMessage(msg);
        Log.e("VodGeenSeenPlayer", new StringBuilder().append("VodGeenSeenPlayer>>>>>vodOnVideoSize>>>>").append(paramInt1).append("/i2:").append(paramInt2).append("/i3").append(paramInt3).toString());
    }

    public void vodOnPageSize(int paramInt1, int paramInt2, int paramInt3) {
        // Sends two messages in order: code 5 with no data, then code 10 carrying the first int in
        // arg2; the other two ints are only logged.
        this.player.handler.sendMessage(this.player.handler.obtainMessage(5));
        Message msg = new Message();
        msg.what = 10;
        msg.arg2 = paramInt1;
        this.player.handler.sendMessage(msg);
        Log.e("VodGeenSeenPlayer", new StringBuilder().append("VodGeenSeenPlayer>>>>>vodOnPageSize>>>>").append(paramInt1).append("/i2:").append(paramInt2).append("/i3").append(paramInt3).toString());
    }

    public void vodOnCaching(boolean paramBoolean) {
        this.player.handler.sendMessage(this.player.handler.obtainMessage(3, Boolean.valueOf(paramBoolean)));
        Log.e("VodGeenSeenPlayer", new StringBuilder().append("VodGeenSeenPlayer>>>>>vodOnCaching>>>>").toString());
    }

    public void vodOnVideoStart() {
        this.player.handler.sendMessage(this.player.handler.obtainMessage(4));
        Log.e("VodGeenSeenPlayer", new StringBuilder().append("VodGeenSeenPlayer>>>>>vodOnVideoStart>>>>").toString());
    }

    public void vodOnError(int paramInt) {
        this.player.handler.sendMessage(this.player.handler.obtainMessage(6, Integer.valueOf(paramInt)));
        Log.e("VodGeenSeenPlayer", new StringBuilder().append("VodGeenSeenPlayer>>>>>vodOnError>>>>").toString());
    }

    public void vodOnDocInfo(List<DocInfo> paramList) {
        Message msg = new Message();
        msg.what = 103;
        msg.obj = paramList;
        this.player.handler.sendMessage(msg);
    }
}
