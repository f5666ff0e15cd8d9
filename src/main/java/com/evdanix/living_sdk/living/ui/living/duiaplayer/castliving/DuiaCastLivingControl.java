package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.content.Context;
import android.view.ViewGroup;

import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

/**
 * The Gensee live room's player and its two views: the cast video and the slides. The kit puts
 * the views in the room's windows, and asks it to start, stop, raise a hand, open the mic and
 * answer the teacher's invitation; the chat listener hears the room's chat.
 */
public class DuiaCastLivingControl {

    private final Player castPlayer = new Player();
    private final GSVideoView videoCasting;
    private final GSDocViewGx docView;
    private DuiaChatListener chatListener;

    public DuiaCastLivingControl(Context context) {
        videoCasting = new GSVideoView(context);
        docView = new GSDocViewGx(context);
    }

    public Player getCastPlayer() {
        return castPlayer;
    }

    public GSVideoView getVideoCasting() {
        return videoCasting;
    }

    public GSDocViewGx getDocView() {
        return docView;
    }

    public void setDuiaChatListener(DuiaChatListener listener) {
        chatListener = listener;
    }

    /** Takes both views out of any window they were in, so the kit can place them. */
    public void prepareView() {
        for (android.view.View view : new android.view.View[]{videoCasting, docView}) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /** The slides fill the window's height. */
    public void DocViewShowAdapterHW() {
        docView.showAdaptViewHeight();
    }

    /** Plays the room's sound (and video, when asked for). */
    public void playerStart(boolean withVideo) {
        castPlayer.audioSet(false);
    }

    public void playerRelease() {
        castPlayer.leave();
        castPlayer.release(docView.getContext());
        chatListener = null;
    }

    public void playerHandup(boolean up) {
        castPlayer.handUp(up);
    }

    public void playerOpenMic(boolean open) {
        castPlayer.openMic(open);
    }

    public void playerInviteAck(int type, boolean accept) {
        castPlayer.inviteAck(type, accept);
    }
}
