/*
 * Extends the cast player kit with main-screen swapping, a mic bar and overlay events, and
 * registers itself as the kit's component interface so that audio levels reach playerAudioWave.
 * The mic bar follows invite acks: playerInviteAck passes the accept flag to playerOpenMic. The
 * private countHiden here uses a 3000 ms countdown, and the parent's own copy keeps 2000 ms. Both
 * countdowns call back into this class's itsTimeToDo, because the listener passed is this.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKBufferView;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.component.view.DuiaSDKMackBarView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCASTLivingMsg;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

public class DuiaCastPlayerKitExpand extends com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving.DuiaCastPlayerKit implements DuiaPlayerInterface.DuiaPlayingInterface, DuiaPlayerInterface.IPlayerMainComponentInterface, TimeCount.onTimeListener {

    private DuiaSDKMackBarView mackBarView;

    public DuiaCastPlayerKitExpand(Context context) {
        super(context);
        // This makes the parent's cast in playerAudioLevel succeed and sends audio levels to
        // playerAudioWave.
        setIPlayerComponentInterface(this);
    }

    @Override
    public void duiaPlayStart(Activity activity, final DuiaLivingContract.DuiaLivingPresenter duiaLivingPresenter) {

    }

    @Override
    public void playerHandup(boolean up, boolean isInvite) {
        super.playerHandup(up);
        // When isInvite is set, the hand-up is followed by a declined invite ack, which also takes the
        // mic bar down.
        if (isInvite) {
            playerInviteAck(1, false);
        }
    }

    @Override
    public void duiaPlayFinish() {

    }

    @Override
    public void playerOpenMic(boolean open) {
        super.playerOpenMic(open);
        // Opening the mic builds the bar on the UI thread, switches the mike icon to its active
        // drawable, and adds the bar to MainContainer's parent at the bottom. It needs
        // MainContainer to have a child at index 0.
        if (open) {
            //开始
            ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mackBarView = new DuiaSDKMackBarView(MainContainer.getContext());
                    mackBarView.setDuiaSDKMackBarInterface(CmackCommand.cmackCommand);

                    ClickExport.getInstance(CmackCommand.cmackCommand);
                    ClickExport.changeViewKit(controlView.getLiving_mike(),
                            R.drawable.living_icon_upmack_ing);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, MainContainer.getChildAt(0).getId());
                    ((ViewGroup) MainContainer.getParent()).addView(mackBarView, layoutParams);
                }
            });
        } else {
            // Closing acts only while a bar exists and the parent holds at least three children.
            // It restores the mike icon before removing the bar.
            if (mackBarView != null) {
                ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (((ViewGroup) MainContainer.getParent()).getChildCount() >= 3) {
                            ClickExport.getInstance(CmackCommand.cmackCommand);
                            ClickExport.changeViewKit(controlView.getLiving_mike(),
                                    R.drawable.living_icon_upmack_before);

                            ((ViewGroup) MainContainer.getParent()).removeView(mackBarView);
                            mackBarView = null;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void playerInviteAck(int type, boolean accept) {
        super.playerInviteAck(type, accept);
        // The mic bar follows the answer: accepting opens it and declining closes it.
        playerOpenMic(accept);
    }

    @Override
    public void itsTimeToDo(int tag) {
        if (MainContainer.getChildCount() > 1) {
            // Event 7002 is posted only when the removed child is the buffer overlay, matching the
            // 7001 posted when it was added.
            if (MainContainer.getChildAt(1) instanceof DuiaSDKBufferView) {
                EventBus.getDefault().post(new EventCASTLivingMsg(7002, null));
            }
            MainContainer.removeViewAt(1);
        }
        timeCount = null;
    }

    /**
     * 主屏为主讲;
     */
    @Override
    public void playerMainDoc() {
        // The parent's playerChange empties both containers, so the doc view goes back at index 0
        // and the buffer overlay at index 1. The overlay is removed 3000 ms later.
        super.playerChange();
        MainContainer.addView(genseeControl.getDocView());
        MainContainer.addView(new DuiaSDKBufferView(context));
        EventBus.getDefault().post(new EventCASTLivingMsg(7001, null));
        countHiden(2);
        AuxiliaryContainer.addView(genseeControl.getVideoCasting());
        // A hidden doc view is made visible and the video is hidden, so the swap shows the doc
        // view even if an earlier layout left it GONE.
        if (genseeControl.getDocView().getVisibility() == View.GONE) {
            genseeControl.getDocView().setVisibility(View.VISIBLE);
            genseeControl.getVideoCasting().setVisibility(View.GONE);
        }
    }

    /**
     * 主屏为直播
     */
    @Override
    public void playerMainVideo() {
        // This swap adds no buffer overlay, so no countdown starts.
        super.playerChange();
        MainContainer.addView(genseeControl.getVideoCasting());
        AuxiliaryContainer.addView(genseeControl.getDocView());
        if (genseeControl.getVideoCasting().getVisibility() == View.GONE) {
            genseeControl.getVideoCasting().setVisibility(View.VISIBLE);
            genseeControl.getDocView().setVisibility(View.GONE);
        }
    }

    @Override
    public void playerAudioWave(int level) {
        // The wave animates only while the mic bar is shown.
        if (mackBarView != null)
            mackBarView.setWaveAnim(level);
    }

    @Override
    public void playerVideoOnCaching(boolean caching) {
        super.playerVideoOnCaching(caching);
        // Each caching change is posted as event 7004 with its flag.
        EventBus.getDefault().post(new EventCASTLivingMsg(7004, caching, null));
        Log.e("cc_cast_living", "living>>DuiaCastPlayerKitExpand>>>playerVideoOnCaching>>>+b:" + caching);
    }

    private void countHiden(int type) {
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new TimeCount(3000, 1000);
        timeCount.setOnTimeFinish(this, type);
        timeCount.start();
    }
}
