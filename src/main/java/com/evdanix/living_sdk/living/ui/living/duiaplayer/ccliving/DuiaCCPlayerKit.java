/*
 * Connects a DWLive live-class session to the player's view containers and relays its results to
 * the rest of the app as EventBus messages. The constructor creates the DuiaCCLivingrControl that
 * owns the session objects and registers the kit on the default EventBus. playerPutView must then
 * hand over the containers before any callback touches them. After onLogin, prepareView places the
 * control's surface view and doc view into MainContainer and AuxiliaryContainer according to the
 * function string, and the control is told to start. Public messages are routed to a
 * ReferenceHandler driving the coupon and reference views, and playerRelease cancels the
 * countdown, destroys the control and unregisters from EventBus.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.living_sdk.R;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.living_sdk.core.helper.DuiaLogger;
import com.evdanix.tool_core.utils.SpUtils;
import com.evdanix.living_sdk.living.api.Constants;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKBufferView;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKLoadingView;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventPFMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ReferenceHandler;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ViewBuilder;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.view.reference.CouponAndRefObservable;
import com.evdanix.living_sdk.living.ui.view.reference.CouponRelView;
import com.evdanix.living_sdk.living.ui.view.reference.RefRelView;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：CC直播CallBack
 */
public class DuiaCCPlayerKit implements DWLiveLoginListener, DuiaSDKControlView.DuiaGetMainViewInterface, DuiaLivingInterface.IPhoneReceiverInterface, DuiaPlayerInterface.IPlyerNativeMethodInterface,TimeCount.onTimeListener{
    /**
     * All three containers stay null until playerPutView runs, and most callbacks below
     * dereference MainContainer or AuxiliaryContainer without a check, so that call is a
     * precondition for them.
     */
    protected ViewGroup AuxiliaryContainer,MainContainer, othersContainer;
    protected String cc_login_type;
    private DuiaSDKLoadingView loadingView;
    /**
     * The coupon and reference views are registered with couponAndRefObservable under ids 0 and 1,
     * the same numbers playerPublicMsg sends to handler.
     */
    CouponRelView couponRelView;
    RefRelView refRelView;
    CouponAndRefObservable couponAndRefObservable;
    ReferenceHandler handler;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the kit, and the runnables posted from onLogin and onException run on that
     * thread.
     */
    Handler mHandler = new Handler();
    Context context;
    ViewBuilder viewBuilder;
    protected DuiaSDKControlView controlView;
    protected DuiaCCLivingrControl duiaCCLivingrControl;
    protected DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface;
    private WindowManager wm;
    /**
     * Non-null only while a countdown is pending; itsTimeToDo and playerRelease both reset it to
     * null.
     */
    protected TimeCount timeCount;

    private int courseId;
    public DuiaCCPlayerKit(Context context){
        this.context = context;
        duiaCCLivingrControl = new DuiaCCLivingrControl(context,this);
        wm =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        EventBus.getDefault().register(this);
        cc_login_type = LivingUtils.getCCLoginType(context);
    }

    /**
     * Left empty because session setup lives in DuiaCCLivingrControl, which is built in the
     * constructor.
     */
    @Override
    public void playerInit(String playerKey,String playerSign, String videoId) {

    }

    public DWLive getDWLive(){
        return duiaCCLivingrControl.getDwLive();
    }


    @Override
    public void playerPutView(ViewBuilder viewBuilder) {
        this.viewBuilder = viewBuilder;
        AuxiliaryContainer = viewBuilder.getSmallContainer();
        othersContainer = viewBuilder.getOthersContainer();
        MainContainer = viewBuilder.getPlayerContainer();
        loadingView = viewBuilder.getDuia_loading_view();
        controlView = viewBuilder.getControl();
        courseId = viewBuilder.getCourseId();
        controlView.setMainViewInterface(this);
        prepareReference();
    }

    /**
     * The views, observable and handler are created only once, but addView runs on every call, and
     * adding a view that already has a parent throws IllegalStateException, so this must run at
     * most once per kit.
     */
    private void prepareReference(){
        if(couponRelView==null){
            couponRelView = new CouponRelView(context);
        }
        if(refRelView==null){
            refRelView = new RefRelView(context);
        }
        // refRelView is added first, so couponRelView, added later, draws above it in
        // othersContainer.
        othersContainer.addView(refRelView);
        othersContainer.addView(couponRelView);
        if(couponAndRefObservable==null){
            couponAndRefObservable = new CouponAndRefObservable();
        }
        couponAndRefObservable.register(couponRelView,0);
        couponAndRefObservable.register(refRelView,1);
        if(handler==null){
            handler = new ReferenceHandler(couponAndRefObservable);
        }
    }

    /**
     * Type 99 resizes whatever is in the main slot: with a DocView there, portrait sizes
     * MainContainer through CCUtils and landscape crops the doc image to fill; otherwise the
     * surface view is sized from the player's video. Type 77 only resizes the video, and only when
     * the doc is not in the main slot. Any other type changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void windowp2l(EventCCMsg eventChangeScreen){
        Log.e("DuiaCCPlayerKit","ccliving>>DuiaCCPlayerKit>windowp2l1111>");
        if(eventChangeScreen.type==99){
            if(MainContainer.getChildAt(0) instanceof DocView){
                if(DensityUtils.isPortrait(context)){
                    WindowManager wm =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                    RelativeLayout.LayoutParams params = new CCUtils(context).getDocSizeParams(wm,(DocView) MainContainer.getChildAt(0));
                    MainContainer.setLayoutParams(params);
                }else{
                    duiaCCLivingrControl.getDocView().getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }else{
                RelativeLayout.LayoutParams params = new CCUtils(context).getVideoSizeParams(wm,duiaCCLivingrControl.getPlayer());
                duiaCCLivingrControl.getSurfaceView().setLayoutParams(params);
            }
        }else if(eventChangeScreen.type == 77){
            if(!(MainContainer.getChildAt(0) instanceof DocView)){
                RelativeLayout.LayoutParams params = new CCUtils(context).getVideoSizeParams(wm,duiaCCLivingrControl.getPlayer());
                duiaCCLivingrControl.getSurfaceView().setLayoutParams(params);
            }
        }
        Log.e("DuiaCCPlayerKit","ccliving>>DuiaCCPlayerKit>windowp2l2222>");
    }

    /**
     * The sexcess flag is not read. The first call finds loadingView non-null, hides it and nulls
     * it, so the first-run cover logic runs once per kit, while the success status event is posted
     * on every call.
     */
    @Override
    public void playerStart(boolean sexcess) {
        Log.e("DuiaCCPlayerKit","ccliving>>DuiaCCPlayerKit>playerStart>11111");
        ((Activity)MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingView!=null){
                    loadingView.setVisibility(View.GONE);
                    loadingView = null;
                    // The preference file "new_logic_LG" holds the "first_livingplay" flag, which
                    // defaults to true, so the cover shows until it has been dismissed once.
                    final SpUtils spUtils = new SpUtils(context,"new_logic_LG");
                    Log.e("LG",spUtils.getBoolean("first_livingplay",true)+"==="+spUtils.getBoolean("cover_apk",false));
                    final ViewGroup rootView = (ViewGroup)((Activity)MainContainer.getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
                    final View coverView_switch = View.inflate(MainContainer.getContext(), R.layout.duia_living_layout_coverswitch,null);
                    // Tapping the cover removes it from the content root and stores false, so
                    // later sessions skip it.
                    coverView_switch.findViewById(R.id.rl_first_tip_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            rootView.removeView(coverView_switch);
                            spUtils.putBoolean("first_livingplay",false);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    if(spUtils.getBoolean("first_livingplay",true)){
                        rootView.addView(coverView_switch);
                    }
                }
                // Pairs with the "faile" event carrying 10011 that onException posts, so listeners
                // can tell the two outcomes apart by these codes.
                EventBus.getDefault().post(new EventDuiaLivingStatusMsg(1001,"success",10012));
                Log.e("DuiaCCPlayerKit","ccliving>>DuiaCCPlayerKit>playerStart>22222");
            }
        });

    }

    @Override
    public void playerRelease() {
        // Cancelled before destroying the control so the countdown cannot later call itsTimeToDo
        // on a torn-down container.
        if(timeCount!=null){
            timeCount.cancel();
            timeCount = null;
        }
        duiaCCLivingrControl.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Casts to the main-component interface, so setIPlayerComponentInterface must have supplied an
     * IPlayerMainComponentInterface; anything else throws ClassCastException, and an unset field
     * throws NullPointerException.
     */
    @Override
    public void playerAudioLevel(int volume) {
        ((DuiaPlayerInterface.IPlayerMainComponentInterface)iPlayerComponentInterface).playerAudioWave(volume);
    }

    @Override
    public void playerHandup(boolean open) {
        // Forwards the raise-hand state to the control and logs it; the mic and invite methods
        // below follow the same pattern.
        duiaCCLivingrControl.playerHandup(open);
        Log.e("DuiaCCPlayerKit","cc连麦:playerHandup:"+open);
    }

    @Override
    public void playerOpenMic(boolean open) {
        duiaCCLivingrControl.playerOpenMic(open);
        Log.e("DuiaCCPlayerKit","cc连麦:playerOpenMic:"+open);
    }


    @Override
    public void playerInviteAck(int inviteId, boolean accept) {
        duiaCCLivingrControl.playerInviteAck(inviteId,accept);
        Log.e("DuiaCCPlayerKit","cc连麦:playerInviteAck:"+inviteId+accept);
    }

    /********************************************DuiaGetMainViewInterface*****************************************************/
    @Override
    @DrawableRes
    public int getMainThirdView() {
        // Returns the teacher-button drawable when a DocView is the first child of MainContainer,
        // and the ppt-button drawable otherwise.
        return MainContainer.getChildAt(0) instanceof DocView?R.drawable.living_btn_teacher_seletor:R.drawable.living_btn_ppt_seletor;
    }

    /**
     * Empties both containers so that prepareView, which calls this first, never stacks a second
     * copy of the surface or doc view.
     */
    @Override
    public void playerChange() {
        if (AuxiliaryContainer != null) {
            AuxiliaryContainer.removeAllViews();
        }
        if (MainContainer != null) {
            MainContainer.removeAllViews();
        }
    }


    /**
     * Phone-state callbacks are accepted but ignored, so an incoming call does not pause the
     * session here.
     */
    @Override
    public void receiverPhoneIdle() {
    }

    @Override
    public void receiverPhoneBussy() {
    }

    /**
     * The viewer id is written to LVDataTransfer at once on the callback's thread, while the view
     * work is posted to mHandler.
     */
    @Override
    public void onLogin(TemplateInfo templateInfo, Viewer viewer,
                        RoomInfo roomInfo, PublishInfo publishInfo) {
        DuiaLogger.logger.log("DUIA_CC", "-----------CC onLogin:" + templateInfo.getDescription() + ":" + viewer.getId());
        LVDataTransfer.getInstance().getLvData().viewerId = viewer.getId();
        if(mHandler!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Without a function string neither the views are placed nor the control
                    // started, so the session never starts playing.
                    if(viewBuilder!=null&&viewBuilder.getFuncString()!=null){
                        prepareView(viewBuilder.getFuncString());
                        duiaCCLivingrControl.loginSuccessToStart();
                    }
                }
            });
            DuiaLogger.logger.log("DUIA_CC", "-----------CC onLogin:-----------------------------------------------");
        }
    }

    @Override
    public void onException(DWLiveException e) {
        // After logging, the toast ("播放失败", playback failed), the failure event and the finish run
        // on the handler's thread; finishing the activity requires that context is an Activity.
        DuiaLogger.logger.log("DUIA_CC", "CC onException:" + e.getMessage());
        if(mHandler!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("播放失败");
                    EventBus.getDefault().post(new EventDuiaLivingStatusMsg(1001,"faile",10011));
                    if((Activity)context!=null){
                        ((Activity)context).finish();
                    }
                }
            });
        }
    }

    @Override
    public void playerPublicMsg(String msg) {
        Log.e("DuiaCastPlayerKit","DuiaCastPlayerKit>>>>>>>>>"+msg);
        // MSG_YHQ sends message 0 and MSG_JC message 1 to the ReferenceHandler, matching the
        // observable ids from prepareReference; MSG_PF becomes an EventPFMsg instead. Any other
        // text is ignored, and nothing is sent while handler is null.
        if(StringUtils.subStrNull(msg).equals(Constants.MSG_YHQ)){
            if(handler!=null){
                handler.sendEmptyMessage(0);
            }
        }else if(StringUtils.subStrNull(msg).equals(Constants.MSG_JC)){
            if(handler!=null){
                handler.sendEmptyMessage(1);
            }
        }else if(StringUtils.subStrNull(msg).equals(Constants.MSG_PF)){
            EventBus.getDefault().post(new EventPFMsg(1));
        }
    }

    /**
     * Starts a 2000 ms countdown that ticks every 1000 ms. When it finishes, itsTimeToDo removes
     * the second child of MainContainer. Each call cancels the earlier countdown before
     * replacing timeCount.
     */
    private void countHiden(int msg){
        if(timeCount!=null){
            timeCount.cancel();
        }
        timeCount = new TimeCount(2000,1000);
        timeCount.setOnTimeFinish(this,msg);
        timeCount.start();
    }

    /**
     * The msg argument is not read; the guard leaves a container with a single child untouched, so
     * only an overlay added after the first child is removed.
     */
    @Override
    public void itsTimeToDo(int msg) {
        if(MainContainer.getChildCount()>1){
            MainContainer.removeViewAt(1);
        }
        timeCount = null;
    }

    /**
     * Must be called before playerAudioLevel, which relies on this field.
     */
    protected void setIPlayerComponentInterface(DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface){
        this.iPlayerComponentInterface = iPlayerComponentInterface;
    }

    /**
     * 准备view
     */
    private void prepareView(String func){
        playerChange();
        if(func.contains("zmgx")){
            if(duiaCCLivingrControl.getSurfaceView()!=null){
                MainContainer.addView(duiaCCLivingrControl.getSurfaceView());
                ((ViewGroup)AuxiliaryContainer.getParent()).setVisibility(View.GONE);
                AuxiliaryContainer.setVisibility(View.GONE);
            }
        }else{
            if(duiaCCLivingrControl.getDocView()!=null&&duiaCCLivingrControl.getSurfaceView()!=null){
                MainContainer.addView(duiaCCLivingrControl.getDocView());
                AuxiliaryContainer.addView(duiaCCLivingrControl.getSurfaceView());
            }
        }
    }



    @Override
    public void playerPPTExist() {
        Log.e("===player==","===playerPPTExist");
        ((Activity)MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A buffer overlay at index 1 is removed by itsTimeToDo two seconds after
                // countHiden starts, so it does not stay over the slides.
                if(MainContainer.getChildAt(1) instanceof DuiaSDKBufferView){
                    countHiden(2);
                }
            }
        });
    }

    /**
     * Receives every String posted on the bus. Only the exact texts "CC直播结束" (live ended) and
     * "CC直播开始" (live started) are acted on, so any other string passes through unused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cclivingEndAndStart(String message) {
        if(null != message && "CC直播结束".equals(message)){
            playerVideoEnd();
        }
        if(null != message && "CC直播开始".equals(message)){
            playerStart(true);
        }
    }

    @Override
    public void playerVideoEnd() {
        Log.e("===player==","===end");
        // The session is released on the calling thread before the UI is cleared on the UI thread.
        duiaCCLivingrControl.playerRelease();
        ((Activity)MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After posting the end event, both containers are emptied and MainContainer's
                // background is replaced with the end-of-live image.
                EventBus.getDefault().post(new EventDuiaSDKMsg(11,true));
                MainContainer.removeAllViews();
                AuxiliaryContainer.removeAllViews();
                MainContainer.setBackgroundResource(R.drawable.living_pic_cast_end_tip);
            }
        });
    }

    /**
     * Buffering notifications are not acted on here.
     */
    @Override
    public void playerVideoOnCaching(boolean sex) {

    }

    @Override
    public void playerVideoExist() {
        Log.e("===player==","===playerVideoExist");
    }

    /**
     * With videoOnly true it repeats the video-only layout of prepareView and also hides the
     * control's ppt button; false leaves the current layout as it is and does not restore the
     * hidden views.
     */
    @Override
    public void zmgx(final boolean videoOnly) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 只显示视频画面，隐藏小窗和PPT切换按钮
                if(videoOnly) {
                    MainContainer.removeAllViews();
                    AuxiliaryContainer.removeAllViews();
                    MainContainer.addView(duiaCCLivingrControl.getSurfaceView());
                    ((ViewGroup)AuxiliaryContainer.getParent()).setVisibility(View.GONE);
                    AuxiliaryContainer.setVisibility(View.GONE);
                    controlView.getLiving_ppt().setVisibility(View.GONE);
                }
            }
        });
    }




}
