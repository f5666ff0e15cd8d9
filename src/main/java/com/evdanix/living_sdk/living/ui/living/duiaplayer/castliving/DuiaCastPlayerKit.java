/*
 * Shows a cast-line live session in the screen containers and turns session callbacks into view
 * changes. The constructor creates the DuiaCastLivingControl and registers on EventBus.
 * playerPutView must run before any callback, because it assigns MainContainer, AuxiliaryContainer
 * and the other views that the callbacks use. playerInit joins with a DuiaNativeCallBackImplCast
 * that routes session events back into the player* methods here. In MainContainer, index 0 holds
 * the main content and index 1 may hold a DuiaSDKBufferView overlay, which a countdown later
 * removes. playerRelease cancels that countdown and unregisters from EventBus.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.living_sdk.R;
import com.evdanix.tool_core.utils.SpUtils;
import com.evdanix.living_sdk.living.api.Constants;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKBufferView;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKLoadingView;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventPFMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ReferenceHandler;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ViewBuilder;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.EventCCMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.view.reference.CouponAndRefObservable;
import com.evdanix.living_sdk.living.ui.view.reference.CouponRelView;
import com.evdanix.living_sdk.living.ui.view.reference.RefRelView;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCASTLivingMsg;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DuiaCastPlayerKit implements DuiaSDKControlView.DuiaGetMainViewInterface, DuiaLivingInterface.IPhoneReceiverInterface, DuiaPlayerInterface.IPlyerNativeMethodInterface, TimeCount.onTimeListener {

    protected DuiaSDKControlView controlView;
    private DuiaSDKLoadingView loadingView;

    protected DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface;
    Context context;
    /**
     * Child 0 is the doc view or the video view, and getMainThirdView and getScreenChange test
     * which one it is. Child 1, when present, is the buffer overlay.
     */
    protected ViewGroup MainContainer;//主窗体
    protected ViewGroup AuxiliaryContainer;//辅助窗体
    protected ViewGroup othersContainer;//附属窗体
    /**
     * Holds the pending overlay countdown, or null once itsTimeToDo runs or playerRelease cancels
     * it.
     */
    protected TimeCount timeCount;

    protected DuiaCastLivingControl genseeControl;

    ReferenceHandler handler;
    CouponAndRefObservable couponAndRefObservable;
    CouponRelView couponRelView; //优惠券
    RefRelView refRelView;
    private int courseId;

    public DuiaCastPlayerKit(Context context) {
        this.context = context;
        genseeControl = new DuiaCastLivingControl(context);
        // Registration lets getScreenChange receive EventCCMsg events. Only playerRelease
        // unregisters, so each instance has to be released.
        EventBus.getDefault().register(this);
    }

    /**
     * Removes the buffer view after a 2000 ms countdown with 1000 ms ticks. Each call cancels
     * the earlier countdown before replacing timeCount.
     */
    private void countHiden(int type) {
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new TimeCount(2000, 1000);
        timeCount.setOnTimeFinish(this, type);
        timeCount.start();
    }

    @Override
    public void itsTimeToDo(int tag) {
        // Removes only index 1, the overlay added after the main view, so a container holding just
        // its main content is left alone.
        if (MainContainer.getChildCount() > 1) {
            MainContainer.removeViewAt(1);
        }
        // Clearing the field stops playerRelease from cancelling a countdown that has already
        // finished.
        timeCount = null;
    }

    protected void setIPlayerComponentInterface(DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface) {
        this.iPlayerComponentInterface = iPlayerComponentInterface;
    }

    @Override
    public void playerInit(String id, String userName, String pswd) {
        InitParam param = new InitParam();
        param.setDomain("live.example");
        param.setLiveId(id);
        param.setLoginAccount("admin@mail.example");
        param.setLoginPwd("YOUR_LOGIN_PASSWORD");
        // A user whose data contains action 512 joins with the nickname suffix "_VIP", so "amy"
        // becomes "amy_VIP".
        param.setNickName(LVDataTransfer.getInstance().getLvData().containAction(512) ? (userName + "_VIP") : userName);
        param.setJoinPwd("");
        if (LVDataTransfer.getInstance().getLvData().userID > 0) {
            // The id is offset by 1000000000, so userID 42 becomes 1000000042. A userID of zero or
            // less leaves the user id unset.
            param.setUserId(1000000000L + LVDataTransfer.getInstance().getLvData().userID);
        }
        param.setServiceType(ServiceType.ST_CASTLINE);
        // The callback gets this kit as its target, so join, error, PPT and video events come back
        // into the methods below.
        genseeControl.getCastPlayer().join(context, param, new DuiaNativeCallBackImplCast(context, this));
    }

    public Player getPlayer() {
        return genseeControl.getCastPlayer();
    }


    public void setDuiaChatListener(DuiaChatListener duiaChatModule) {
        genseeControl.setDuiaChatListener(duiaChatModule);
    }

    @Override
    public void playerPutView(ViewBuilder viewBuilder) {
        // These containers must be assigned before prepareView and prepareReference, because both
        // add views to them.
        AuxiliaryContainer = viewBuilder.getSmallContainer();
        othersContainer = viewBuilder.getOthersContainer();
        MainContainer = viewBuilder.getPlayerContainer();
        loadingView = viewBuilder.getDuia_loading_view();
        controlView = viewBuilder.getControl();
        courseId = viewBuilder.getCourseId();
        // This lets the control view call getMainThirdView to pick its switch icon.
        controlView.setMainViewInterface(this);
        prepareView(viewBuilder.getFuncString());
        prepareReference();
    }

    private void prepareReference() {
        if (couponRelView == null) {
            couponRelView = new CouponRelView(context);
        }
        if (refRelView == null) {
            refRelView = new RefRelView(context);
        }
        // The views are created lazily but added on every call, so this expects othersContainer to
        // hold no earlier copies.
        othersContainer.addView(refRelView);
        othersContainer.addView(couponRelView);
        if (couponAndRefObservable == null) {
            couponAndRefObservable = new CouponAndRefObservable();
        }
        // The keys 0 and 1 are the same numbers that playerPublicMsg sends to handler for its two
        // push messages.
        couponAndRefObservable.register(couponRelView, 0);
        couponAndRefObservable.register(refRelView, 1);
        if (handler == null) {
            handler = new ReferenceHandler(couponAndRefObservable);
        }
    }

    private void prepareView(String funcString) {
        genseeControl.prepareView();
        genseeControl.DocViewShowAdapterHW();
        // With the zmgx flag, the video fills the main container and the auxiliary area and its
        // parent are hidden. Otherwise the doc view goes at index 0, the buffer overlay at index
        // 1, and the video in the small container.
        if (funcString.contains("zmgx")) {
            MainContainer.addView(genseeControl.getVideoCasting());
            ((ViewGroup) AuxiliaryContainer.getParent()).setVisibility(View.GONE);
            AuxiliaryContainer.setVisibility(View.GONE);
        } else {
            MainContainer.addView(genseeControl.getDocView());
            MainContainer.addView(new DuiaSDKBufferView(context));
            // Event 7001 is posted when the buffer overlay is added. The subclass's itsTimeToDo
            // posts 7002 when it removes it.
            EventBus.getDefault().post(new EventCASTLivingMsg(7001, null));
            AuxiliaryContainer.addView(genseeControl.getVideoCasting());
        }
    }

    @Override
    public void playerStart(boolean withVideo) {
        Log.e("======", "=========");
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadingView is set to null after it is hidden, so this first-start block runs at
                // most once for each playerPutView.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView = null;
                    SpUtils spUtils = new SpUtils(context, "new_logic_LG");
                    Log.e("LG", spUtils.getBoolean("first_livingplay", true) + "===" + spUtils.getBoolean("cover_apk", false));
                    final ViewGroup rootView = (ViewGroup) ((Activity) MainContainer.getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
                    final View coverView_switch = View.inflate(MainContainer.getContext(), R.layout.duia_living_layout_coverswitch, null);
                    coverView_switch.findViewById(R.id.rl_first_tip_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            rootView.removeView(coverView_switch);
                            spUtils.putBoolean("first_livingplay", false);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    // The "first_livingplay" preference defaults to true, so the tip shows until
                    // the user taps it. The tap removes the tip and stores false.
                    if (spUtils.getBoolean("first_livingplay", true)) {
                        rootView.addView(coverView_switch);
                    }


                }
            }
        });
        genseeControl.playerStart(withVideo);
        // Records the session's own user id as viewerId before the success status 2002 / 20022 is
        // posted.
        LVDataTransfer.getInstance().getLvData().viewerId = String.valueOf(genseeControl.getCastPlayer().getSelfInfo().getUserId());
        EventBus.getDefault().post(new EventDuiaLivingStatusMsg(2002, "success", 20022));
    }

    @Override
    public void playerRelease() {
        // Cancelling first stops a pending countdown from removing views after the player is
        // released.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        genseeControl.playerRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void playerPublicMsg(final String msg) {
        Log.e("DuiaCastPlayerKit", "DuiaCastPlayerKit>>>>>>>>>" + msg);
        //推送事件
        if (StringUtils.subStrNull(msg).equals(Constants.MSG_YHQ)) {
            if (handler != null)
                handler.sendEmptyMessage(0);
        } else if (StringUtils.subStrNull(msg).equals(Constants.MSG_JC)) {
            if (handler != null)
                handler.sendEmptyMessage(1);
        } else if (StringUtils.subStrNull(msg).equals(Constants.MSG_PF)) {
            EventBus.getDefault().post(new EventPFMsg(2));
        }
    }

    @Override
    public void playerPPTExist() {
        Log.e("===player==", "===playerPPTExist");
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The countdown starts only while the buffer overlay is still at index 1, so the
                // overlay is removed a while after the PPT appears.
                if (MainContainer.getChildAt(1) instanceof DuiaSDKBufferView) {
                    countHiden(2);
                }

            }
        });
    }

    @Override
    public void playerVideoEnd() {
        Log.e("===player==", "===end");
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Event 11 is posted first, then both containers are emptied and the main area
                // shows the end-of-cast image.
                EventBus.getDefault().post(new EventDuiaSDKMsg(11, true));
                MainContainer.removeAllViews();
                AuxiliaryContainer.removeAllViews();
                MainContainer.setBackgroundResource(R.drawable.living_pic_cast_end_tip);
            }
        });

    }

    @Override
    public void playerVideoExist() {
        Log.e("===player==", "===playerVideoExist");
    }

    @Override
    public void playerVideoOnCaching(boolean caching) {
    }

    /**
     * 改变声音强度
     */
    @Override
    public void playerAudioLevel(int level) {
        ((DuiaPlayerInterface.IPlayerMainComponentInterface) iPlayerComponentInterface).playerAudioWave(level);
    }

    @Override
    public void playerHandup(boolean up) {
        genseeControl.playerHandup(up);
    }

    @Override
    public void playerOpenMic(boolean open) {
        genseeControl.playerOpenMic(open);
    }

    @Override
    public void playerInviteAck(int type, boolean accept) {
        genseeControl.playerInviteAck(type, accept);
    }

    @Override
    public void zmgx(final boolean isPlaying) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A false isPlaying leaves the layout unchanged. A true one switches to the same
                // video-only layout that prepareView builds for the zmgx flag.
                if (isPlaying) {
                    MainContainer.removeAllViews();
                    AuxiliaryContainer.removeAllViews();
                    MainContainer.addView(genseeControl.getVideoCasting());
                    ((ViewGroup) AuxiliaryContainer.getParent()).setVisibility(View.GONE);
                    AuxiliaryContainer.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public int getMainThirdView() {
        // Returns the teacher icon while the doc view is main, and the PPT icon otherwise,
        // including when the container is empty.
        return MainContainer.getChildAt(0) instanceof GSDocViewGx ? R.drawable.living_btn_teacher_seletor : R.drawable.living_btn_ppt_seletor;
    }

    @Override
    public void receiverPhoneBussy() {
        // Audio is set to true while a phone call is active and back to false when the phone is
        // idle.
        genseeControl.getCastPlayer().audioSet(true);
    }

    @Override
    public void receiverPhoneIdle() {
        genseeControl.getCastPlayer().audioSet(false);
    }

    @Override
    public void playerChange() {
        // AuxiliaryContainer is null-checked but MainContainer is not, so this call needs
        // playerPutView to have run first.
        if (AuxiliaryContainer != null)
            AuxiliaryContainer.removeAllViews();
        MainContainer.removeAllViews();
    }

    /**
     * 界面适配
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ResourceAsColor")
    public void getScreenChange(EventCCMsg msg) {
        // Type 99 hides the small view, and on a pad it also resizes the main container to fit the
        // doc view. Type 77 shows the small view. Type 2 shows it only in portrait. Other types do
        // nothing.
        if (msg.type == 99) {
            //隐藏------------展示
            if (DensityUtils.isPad(context)) {
                if (MainContainer.getChildAt(0) != null && MainContainer.getChildAt(0) instanceof GSDocViewGx) {
                    WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    RelativeLayout.LayoutParams layoutParams = new CastUtils(context).getDocViewParams(wManager, (GSDocViewGx) MainContainer.getChildAt(0));
                    MainContainer.setLayoutParams(layoutParams);
                }
            }

            if (AuxiliaryContainer.getChildAt(0) != null)
                AuxiliaryContainer.getChildAt(0).setVisibility(View.GONE);
        } else if (msg.type == 77) {
            if (AuxiliaryContainer.getChildAt(0) != null)
                AuxiliaryContainer.getChildAt(0).setVisibility(View.VISIBLE);
        } else if (msg.type == 2) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (AuxiliaryContainer.getChildAt(0) != null) {
                    AuxiliaryContainer.getChildAt(0).setVisibility(View.VISIBLE);
                }
            }
        }

    }

}
