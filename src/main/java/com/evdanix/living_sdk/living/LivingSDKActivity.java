/*
 * Runs the live or replayed class screen: it builds the player proxy and control layout from the
 * activity's action flags, starts playback, and reacts to player, status and rating events
 * arriving on the main-thread event bus. A two-minute timer and the lifecycle callbacks keep
 * shared watch-time fields (watchTimeBegin, updateTime, lookProgress, duration) current, and these
 * feed the viewing reports, a local database record and the learn-time totals. create must run
 * initPlayerParams before anything touches livingKit, since initCast is what assigns it. Leaving
 * goes through goBack, which either rotates to portrait, opens the leave dialog or calls
 * finishActivity; destroy then unregisters receivers and sends a final report.
 */
package com.evdanix.living_sdk.living;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.helper.ActionNameUtil;
import com.evdanix.living_sdk.core.helper.DelayCallbacks;
import com.evdanix.living_sdk.core.helper.DelayedTask;
import com.evdanix.living_sdk.core.helper.LearnTimeTongji;
import com.evdanix.living_sdk.core.helper.MarkHelper;
import com.evdanix.living_sdk.core.helper.ServerTime;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.tool_core.utils.SpUtils;
import com.evdanix.living_sdk.living.api.GetEncrypt;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.cache.VideoTongji;
import com.evdanix.living_sdk.living.dialog.NewBackAskDialog;
import com.evdanix.living_sdk.living.duiachat.record.PublicChatManager;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.control.click.DuiaChooseInterface;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventPFMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.OnKeyDownMsg;
import com.evdanix.living_sdk.living.ui.helper.ClassLivingShareHelper;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingPresenter;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ViewBuilder;
import com.evdanix.living_sdk.living.ui.living.receiver.BroadcastReceiverMgr;
import com.evdanix.living_sdk.living.ui.living.receiver.HeadsetPlugReceiver;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCLivingMsg;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.util.LivingUtil;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.TimeUtils;
import com.evdanix.living_sdk.living.util.VideoTongjiUtil;
import com.evdanix.living_sdk.living.webview.DWebActivity;
import com.evdanix.tongji.helper.TongjiHelper;
import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that serves as its own presenter and view for the living contract, listens for sign
 * saving and timer callbacks, and reports lifecycle steps to an instrumentation monitor.
 */
@NBSInstrumented
public class LivingSDKActivity extends LivingSDKBaseActivity
        implements DuiaLivingContract.DuiaLivingPresenter,
        DuiaLivingContract.DuiaLivingView, VODFragmentContract.saveSignListener, TimeCount.onTimeListener,TraceFieldInterface {


    private long endBackInfoLivintTime; // 推出直播页面时间（广播）
    private long startLivingTime; // 进入直播页面时间
    private static final String TAG = "LivingSDKActivity";
    private NewBackAskDialog mBackDialog;
    InitPlayStartParam param;
    DuiaLivingContract.DuiaLivingPresenter duiaLivingPresenter;
    private ViewBuilder viewBuilder;
    MarkHelper markHelper;

    /**
     * True on the first resume; onPause clears it, and resume sets it again only when the
     * "reloadLiving" preference is true.
     */
    boolean loadLving = true;

    /**
     * Set once saveSignFromLOCF is called and never cleared in this class.
     */
    boolean alreadyShare = false;
    /**
     * Start of the current watch span; create sets it and every resume resets it, so reports
     * measure from the latest resume.
     */
    private long watchTimeBegin = 0;
    /**
     * -1 means no local video statistics row exists yet; initVideoTongji replaces it with the id
     * addVideo returns.
     */
    private int videoTongjiId= -1;
    TimeCount timeCount;
    private long updateTime;
    private int lookProgress;
    long duration=0;
    private String uuidTJ; //作为看直播统计使用
    /**
     * Sent with consult-click reports, while uuidTJ is sent with watch reports.
     */
    private String uuid;
    private VideoTongji videoTongji;
    /**
     * Set to 1 by tongJi and passed into the survey URL built in leaveAskDialog.
     */
    private int isClick;

    /**
     * Receives the finish callback of the five-second TimeCount that create starts with worker id
     * 1; it takes no action.
     */
    @Override
    public void itsTimeToDo(int worker) {

    }


    @Override
    public void saveSignFromLOCF() {
        // Called through the sign-saving listener; the flag it sets stays true for the rest of the
        // activity's life.
        alreadyShare = true;
    }


    @Override
    public InitPlayStartParam getPlayParams() {
        return param;
    }

    @Override
    public ViewBuilder getViewBuild() {
        return viewBuilder;
    }

    @Override
    public DuiaLivingContract.DuiaLivingView getDuiaLivingView() {
        return this;
    }

    /** 获取 播放器代理 **/
    @Override
    public DuiaLivingKitProxy getDuiaLivingKitProxy() {
        return livingKit;
    }


    /**
     * Repeating report timer built with a Long.MAX_VALUE total and a 120000 ms (two-minute) step;
     * destroy cancels it.
     */
    private TimeCount tongjiCount;
    @Override
    public void create() {
        // Two separate random ids: one groups this session's watch reports, the other its consult
        // clicks.
        uuidTJ = UUID.randomUUID().toString();
        uuid = UUID.randomUUID().toString();
        tongjiCount = new TimeCount(Long.MAX_VALUE, 120000);
        tongjiCount.setintervalCall(new TimeCount.intervalCall() {
            @Override
            public void intervalTime() {
                updateTime = System.currentTimeMillis();
                // The cast to int applies to the millisecond difference before dividing, e.g.
                // 150000 ms since watchTimeBegin gives 150.
                lookProgress = (int) (updateTime - watchTimeBegin) / 1000;
                tongji();
                updateVideoTongji();
            }
        });
        tongjiCount.start();
        watchTimeBegin = System.currentTimeMillis();
        if (!LivingUtils.hasNetWorkConection(ctx)) {
            finish();
        }
        // initPlayerParams goes through initCast, which assigns livingKit; the null check below
        // relies on it having run first.
        initPlayerParams();
        initPager();
        // On the first visit the tip flag is only stored; on later visits a five-second TimeCount
        // is started with this activity as its finish listener.
        if (!guideSP.getBoolean("tip_to_change_ppt",false)) {
            guideSP.putBoolean("tip_to_change_ppt",true);
        }else {
            timeCount=new TimeCount(5000,1000);
            timeCount.setOnTimeFinish(this,1);
            timeCount.start();
        }
        if (livingKit == null) {
            finishActivity();
        } else {
            CmackCommand.getInstance(ctx).bindActivity(this);

            // The share count is fetched only when neither action flag 1 nor 8 is set and the
            // schedule id is nonzero; every callback below ends in initplayerData, so playback
            // starts whether the request succeeds, returns an error state or fails.
            if(!LivingVodHelper.containAction(actionConfig,1)&&!LivingVodHelper.containAction(actionConfig,8)&&LVDataTransfer.getInstance().getLvData().classScheduleId!=0) {
                final SpUtils mUtils = new SpUtils(ctx, "CLASSLIVINGSHARE");
                int  userID=LVDataTransfer.getInstance().getLvData().userID;
                new ServerApi().getStudentShare(classId, userID, courseId, new ApiCallBack<BaseModle<Integer>>(this) {
                    @Override
                    public void onSuccess(BaseModle<Integer> modle) {
                        mUtils.putBoolean("CLASSLIVINGISSHARE", false);
                        mUtils.putInt("CLASS_LIVING_COUNT", modle.getResInfo().intValue());
                        initplayerData();
                    }

                    @Override
                    public void onException(BaseModle modle) {
                        // The date string is taken from server time, not the device clock, in
                        // yyyy-MM-dd form.
                        Date curDate = new Date(ServerTime.getInstance().getCurrentTime());
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = formatter.format(curDate);
                        // Only state -2 stores today's date and turns the share flag on; other
                        // error states leave the preferences untouched.
                        if (modle.getState() == -2) {
                            mUtils.putString("CLASSLIVINGSHAREDATE", dateStr);
                            mUtils.putBoolean("CLASSLIVINGISSHARE", true);
                        }
                        initplayerData();
                    }

                    @Override
                    public void onFailure() {
                        initplayerData();
                    }
                });
            }else {
                initplayerData();
            }
            // Starts the five-minute window after which rating marks may be shown (see isTimeOut).
            startCountDownTimer();
            // Flag 1 alone, or flags 16384 and 2048 together, schedule the notice bar to appear
            // ten seconds later.
            if (LVDataTransfer.getInstance().getLvData().containAction(1) || (LVDataTransfer.getInstance().getLvData().containAction(16384) && LVDataTransfer.getInstance().getLvData().containAction(2048) )) {
                DelayedTask.delay(TimeUnit.SECONDS, 10, new DelayedTask.DisposableCallback() {
                    @Override
                    public void getDisposable(Disposable disposable) {

                    }
                }, new DelayCallbacks.DelayListener() {
                    @Override
                    public void onDelay(Long delay) {
                        // The notice is not shown again if already visible, so tongZhiType is left
                        // as set by whatever showed it.
                        if (xiaoneng_tongzhi.getVisibility()!=View.VISIBLE) {
                            tongZhiType = 1;
                            xiaoneng_tongzhi.setVisibility(View.VISIBLE);
                            xiaoneng_tongzhi_txt.setText("领取资料");
                        }

                    }
                });
            }
        }
    }


    private void tongji() {
        Log.e("LG","直播统计时间=="+ updateTime+"==="+lookProgress+"==="+watchTimeBegin);
        // Flag 2 is checked first, so when both 1 and 2 are set only castWatch is sent.
        if (LivingVodHelper.containAction(actionConfig,2)) {

            // A negative userId is reported as 0; duration here is the value last stored by goBack
            // and stays 0 before that; the final argument is 1 when flag 8 is set.
            TongjiHelper.castWatch(userId< 0?0:userId,studentId, classId, courseId,  (int)duration, uuidTJ, String.valueOf(watchTimeBegin), String.valueOf(updateTime), lookProgress,LivingVodHelper.containAction(actionConfig,8)?1:0);

        }else if (LivingVodHelper.containAction(actionConfig,1) )
        {
            // For flag 1 the duration is recomputed on every report, e.g. 300000 ms since
            // watchTimeBegin gives 300.
            duration=(System.currentTimeMillis()-watchTimeBegin)/1000;
            TongjiHelper.livingWatch(userId< 0?0:userId,LVDataTransfer.getInstance().getLvData().id,"", skuId,0, "", "",(int)duration, LivingUtil.getMacStr(this), uuidTJ, String.valueOf(watchTimeBegin), String.valueOf(updateTime), lookProgress);

        }
    }



    private void updateVideoTongji()
    {
        // Runs only for flag 1 or 2 and only after initVideoTongji has stored a row id.
        if(( LivingVodHelper.containAction(actionConfig,1)||LivingVodHelper.containAction(actionConfig,2))&&videoTongjiId!=-1) {
            try {
                videoTongji.setLastUpdateTime(System.currentTimeMillis());
                // Play time counts from the row's creation, not from the latest resume, e.g.
                // created 125000 ms ago gives 125.
                long playSeconds = (System.currentTimeMillis()-videoTongji.getCreateTime()) / 1000;
                videoTongji.setPlayTime(playSeconds);
                VideoTongjiUtil.updateVideo(this, videoTongjiId, videoTongji);
            }catch (DbException e){}

        }
    }



    private void initVideoTongji()
    {
        // Creates at most one row per activity: once videoTongjiId is set, later resumes skip
        // this.
        if((LivingVodHelper.containAction(actionConfig,1)||LivingVodHelper.containAction(actionConfig,2))&&videoTongjiId==-1) {
            videoTongji=new VideoTongji();
            videoTongji.setSkuId(""+skuId);
            videoTongji.setUserId(""+userId);
            videoTongji.setClassId(""+classId);
            videoTongji.setLastUpdateTime(System.currentTimeMillis());
            videoTongji.setCreateTime(System.currentTimeMillis());
            videoTongji.setPlayTime(0);
            // The type code depends on whether flag 1 is set; any other case that reaches here has
            // flag 2.
            videoTongji.setType((LivingVodHelper.containAction(actionConfig,1))?16711719:16711720);

            try {
                // If the insert throws, videoTongjiId stays -1, so updates are skipped and the
                // next resume retries the insert.
                videoTongjiId = VideoTongjiUtil.addVideo(this, videoTongji);
            } catch (DbException e) {

            }
        }
    }

    /**
     * 初始化播放器参数
     */
    private void initplayerData() {
        // The view builder is filled before duiaInit so getViewBuild already holds the containers
        // and ids when the kit initialises and starts.
        initViewBuilder();
        // Playback starts and startLivingTime is recorded only when duiaInit returns true; the
        // receivers below are registered either way.
        if (livingKit.duiaInit(this,"-1", urlAddress,ctx.getPackageName(),skuName,skuId, LVDataTransfer.getInstance().getLvData().title, className,liveId)) {
            {
                startLivingTime = TimeUtils.getCurTimeMills(); // 进入直播页记录时间
                livingKit.duiaPlayStart(this, this);

            }
        }
        registerHeadsetPlugReceiver();
        registerIt();
        // The sku delay is fetched only when both courseId and skuId are nonzero; if it is never
        // fetched or fails, markHelper stays null and the null checks elsewhere skip marking.
        if(courseId!=0&&skuId!=0) {
            new ServerApi().getSkuDelayTime(skuId, new ApiCallBack<BaseModle<Integer>>(this) {
                @Override
                public void onSuccess(BaseModle<Integer> modle) {
                    // The delay from the response is handed to MarkHelper along with the class
                    // start and end times.
                    markHelper = new MarkHelper(LivingSDKActivity.this, startTime, endTime, LivingSDKActivity.this.courseId, LivingSDKActivity.this.classId, modle.getResInfo().intValue());
                }

                @Override
                public void onException(BaseModle modle) {

                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    private void initViewBuilder() {
        viewBuilder = new ViewBuilder();
        viewBuilder.setFuncString(funcString);
        viewBuilder.setPlayerContainer(player_container);
        viewBuilder.setSmallContainer(view_can_drag_group.getGsviewgroup_small());
        viewBuilder.setOthersContainer(rl_other);
        viewBuilder.setDuia_loading_view(duia_loading_view);
        viewBuilder.setControl(new_control_view);
        viewBuilder.setUrlAddress(urlAddress);
        viewBuilder.setCcPlayPass(LVDataTransfer.getInstance().getLvData().play_pass);
        viewBuilder.setCourseId(courseId);
        viewBuilder.setStudentId(studentId);
        viewBuilder.setClassId(classId);
        viewBuilder.setClasssCheduleId(classscheduleid);
        viewBuilder.setClassName(className);
        viewBuilder.setSkuId(skuId);
        viewBuilder.setSkuName(skuName);
    }


    private void registerHeadsetPlugReceiver() {
        // The same receiver is registered for two filters; a single unregisterReceiver in destroy
        // removes both registrations.
        headsetPlugReceiver = new HeadsetPlugReceiver(CmackCommand.getInstance(this,livingKit.getPlayerKitProxy()));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        this.registerReceiver(headsetPlugReceiver, intentFilter);
        IntentFilter intent = new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");

        this.registerReceiver(headsetPlugReceiver, intent);
    }
    public void registerIt() {
        phoneReceiver = new BroadcastReceiverMgr(livingKit.getPlayerKitProxy());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        // Highest possible priority, so for ordered broadcasts this receiver is called before
        // lower-priority ones.
        intentFilter.setPriority(Integer.MAX_VALUE);
        this.registerReceiver(phoneReceiver, intentFilter);
    }

    private void initPlayerParams() {
        // Flags 1 and 2 both set the pager state to 3 and build the cast player; with neither set,
        // livingKit is not assigned here and create finishes the activity.
        if (LivingVodHelper.containAction(actionConfig, 1)) {
            PAGERSTATUE = 3;
            initCast();
            if (!LivingVodHelper.containAction(actionConfig, 512))
            {

                // Without flag 512, message 2 is posted to the tips handler after 60 seconds.
                xntipsHandle.sendEmptyMessageDelayed(2, 60 * 1000);

            }

        } else if (LivingVodHelper.containAction(actionConfig, 2)) {
            PAGERSTATUE = 3;
            initCast();
        }
    }

    /**
     * 初始化直播
     */

    private void initCast() {
        initParams();
        // The presenter supplies the kit proxy; a null proxy ends the activity before any control
        // view is wired.
        duiaLivingPresenter = new DuiaLivingPresenter(this,this);
        livingKit = duiaLivingPresenter.getDuiaLivingKitProxy();
        if (livingKit == null) {
            finishActivity();
        } else {
            // Control mode comes from two tests: funcString containing "zmgx" removes the PPT
            // part, and flag 8 removes the "Mack" part, e.g. both true gives
            // "removePPT&removeMack" and neither gives "All".
            if (funcString.contains("zmgx")) {
                if (LivingVodHelper.containAction(actionConfig, 8)) {
                    chooseInterface = new DuiaChooseInterface("removePPT&removeMack");
                } else {
                    chooseInterface = new DuiaChooseInterface("removePPT");
                }
            } else {

                if (LivingVodHelper.containAction(actionConfig, 8)) {
                    chooseInterface = new DuiaChooseInterface("removeMack");
                } else {
                    chooseInterface = new DuiaChooseInterface("All");
                }
            }

            DuiaSDKControlView.DuiaSDKControlInterface sdkControlInterface = chooseInterface.produceImpl(this, livingKit.getPlayerKitProxy(), view_can_drag_group,liveId);
            new_control_view.setControlInterface(sdkControlInterface);
            // Only the All and Mack control variants keep the draggable group linked to the
            // control view; every other variant hides that group.
            if (sdkControlInterface instanceof DuiaSDKControlView.DuiaSDKAllInterface ||
                    sdkControlInterface instanceof DuiaSDKControlView.DuiaSDKMackInterface) {
                view_can_drag_group.setResOtherInterface(new_control_view);
            } else {
                view_can_drag_group.setVisibility(View.GONE);
            }
        }


    }

    private void initParams() {
        // Collects the current intent-derived values into a fresh parameter object that
        // getPlayParams returns to the presenter.
        param = new InitPlayStartParam();
        param.setUrlAddress(urlAddress);
        param.setLiveId(liveId);
        param.setActionConfig(actionConfig);
        param.setStartTime(startTime);
        param.setLogin(isLogined);
        param.setUserName(nickName);
        param.setUserId(userId);
    }


    @Override
    public void click(View v) {

        // Both close buttons for the coupon and material panels go through setMsg; the two consult
        // buttons differ only in the source label passed to openConsult.
        if (v.getId() == R.id.close_loading) {
            finishActivity();
        } else if (v.getId() == R.id.close_yhq) {

            setMsg();
        } else if (v.getId() == R.id.close_ziliao) {
            setMsg();
        } else if (v.getId() == R.id.mian_img3) {
            ActionNameUtil.openConsult(ctx, skuId, "直播咨询", "直播领取资料");
            TongjiHelper.clickConsult(userId < 0 ? 0 : userId, LVDataTransfer.getInstance().getLvData().id, skuId, uuid, 1);
        } else if (v.getId() == R.id.mian_img7) {
            ActionNameUtil.openConsult(ctx, skuId, "直播咨询", "直播领取优惠券");
            TongjiHelper.clickConsult(userId < 0 ? 0 : userId, LVDataTransfer.getInstance().getLvData().id, skuId, uuid, 1);

        } else if (v.getId() == R.id.xiaoneng_tongzhi) {
            xiaoneng_tongzhi.setVisibility(View.GONE);
            if (chatFragment != null) {

                chatFragment.setxiaoNeng(false);
            }
            // Resets the counter shared with the base class when the notice bar is tapped.
            total = 0;
            // tongZhiType 1 is set by create's ten-second delay and chooses the countdown source
            // label; 2 chooses the chat notice label; any other value opens no consult page but
            // still reports the click.
            if (tongZhiType == 1) {
                ActionNameUtil.openConsult(ctx, skuId, "直播咨询", "直播倒计时通知");
            } else if (tongZhiType == 2) {
                ActionNameUtil.openConsult(ctx, skuId, "直播咨询", "直播小能通知");
            }

            TongjiHelper.clickConsult(userId < 0 ? 0 : userId, LVDataTransfer.getInstance().getLvData().id, skuId, uuid, 1);
        } else if (v.getId() == R.id.xiaoneng_tongzhi_close) {

            xiaoneng_tongzhi.setVisibility(View.GONE);
            if (chatFragment != null) {

                chatFragment.setxiaoNeng(false);
            }
            // Closing the notice schedules message 3 on the tips handler two minutes later.
            xntipsHandle.sendEmptyMessageDelayed(3, 120 * 1000);
        }

    }



    private void tongJi(long watchTime, int id) {
        // Any call marks isClick; only id 0, used by clickLivingQQ, also sends a consult-click
        // report, while goBack passes 1.
        isClick = 1;

        if (id == 0) {

            TongjiHelper.clickConsult(userId < 0 ? 0 : userId, LVDataTransfer.getInstance().getLvData().id, skuId,  LivingUtil.getMacStr(this), 1);

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCCLivingMsg(EventCCLivingMsg msg) {
        // Maps player info codes to the buffering indicator: buffering start shows it, buffering
        // end and first frame hide it, and the caching-state code uses the message's own flag.
        switch (msg.getType()) {
            case CC_LIVINGPLAY.LIVING_INFO_BUFFERING_START:
                updateLivingCachingProBar(true);
                break;
            case CC_LIVINGPLAY.LIVING_INFO_BUFFERING_END:
                updateLivingCachingProBar(false);
                break;
            case CC_LIVINGPLAY.LIVING_INFO_VIDEO_RENDERING_START:
                updateLivingCachingProBar(false);
                break;
            case CC_LIVINGPLAY.LIVING_INFO_VIDEO_RENDERING_CACHINGSTATE:
                updateLivingCachingProBar(msg.isB());
                break;
            default:
                break;
        }
    }

    /** 更新加载缓冲动画 **/
    private void updateLivingCachingProBar(boolean isShow) {
        // With no network and neither flag 256 nor 128 set, a toast is shown and the indicator is
        // left as it is.
        if(!LivingUtils.hasNetWorkConection(ctx)&&!LivingVodHelper.containAction(actionConfig,256)&&!LivingVodHelper.containAction(actionConfig,128)) {
            ToastUtil.show(getString(R.string.net_error_tip));
        }else {
            if (isShow) {
                // The indicator is only shown while the living video view is visible; hiding is
                // unconditional.
                if (living_video.getVisibility() == View.VISIBLE) {
                    if (lin_v_loading.getVisibility() != View.VISIBLE) {
                        lin_v_loading.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                lin_v_loading.setVisibility(View.GONE);
            }
        }
    }

    private void clickLivingQQ() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the flag records that the consult page was opened from landscape.
            isJumpToXiaoNengForResult = true;
        }
        tipZiXunHideAlways = true;
        if (LivingVodHelper.containAction(actionConfig, 1)) {

            long recommendEndTime = System.currentTimeMillis();

            // Seconds since recommendStartTime, a value held outside this class.
            long watchTime = (recommendEndTime - recommendStartTime) / 1000;
            tongJi(watchTime, 0);
        }
        ActionNameUtil.openConsult(ctx, skuId, "直播咨询", "直播离开");
        xiaoneng_tongzhi.setVisibility(View.GONE);
        if (chatFragment != null) {

            chatFragment.setxiaoNeng(false);
        }
    }



    @Override
    protected void setPlayerHightUI(int orientation) {

        // Orientation 0 keeps the small window offset by topHeight; any other value is treated as
        // portrait.
        if (orientation == 0) {
            resetVodUI(0, smallWindeoWidth, smallWindeoHeight);
        } else {
            resetVodUI(Configuration.ORIENTATION_PORTRAIT, smallWindeoWidth, smallWindeoHeight);
        }
    }

    private void resetVodUI(int orientation, int w, int h) {
        // Places the small window against the right edge, e.g. a 1080 px wide display with w 360
        // gives lastX 720.
        lastX = (int) Math.ceil(getWindow().getWindowManager().getDefaultDisplay().getWidth() - w);

        if (orientation == 0) {

            lastY = (int) Math.ceil(topHeight);
        } else {

            // In portrait the window sits at the bottom edge: display height minus its height.
            lastY = (int) Math.ceil(getWindow().getWindowManager().getDefaultDisplay().getHeight() - h);
        }
    }


    @Override
    public void resume() {
        try {
            LivingUtil.hiddenInput(this);
        } catch (Exception e) {
        }

        // The drag group's height limit can only be set once the container has a measured height,
        // so this listener waits for a layout pass where it is nonzero and removes itself after
        // that.
        player_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (view_can_drag_group.getLimitHeight() == 0) {
                    view_can_drag_group.setLimitHeight(player_container.getMeasuredHeight());
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // The portrait layout is applied again once the real height is known,
                        // since the immediate call below may run before measurement.
                        chooseInterface.configureImpl(LivingSDKActivity.this, Configuration.ORIENTATION_PORTRAIT, living_video, view_can_drag_group, funcString, 0,allViewGroup);
                    }
                }
                if (view_can_drag_group.getLimitHeight() != 0) {
                    player_container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            chooseInterface.configureImpl(this, Configuration.ORIENTATION_PORTRAIT, living_video, view_can_drag_group, funcString, 0,allViewGroup);
        }

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Once true, loadLving stays true; the preference is then cleared so a later resume does
        // not reload again.
        loadLving =loadLving|| sp.getBoolean("reloadLiving", false);
        // The wake lock is acquired only if not already held, so repeated resumes do not stack
        // acquisitions.
        if (mWakeLock != null&&!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        watchTimeBegin = System.currentTimeMillis();

        if (loadLving ) {
            sp.edit().putBoolean("reloadLiving", false).commit();


        }
        // Runs after watchTimeBegin is reset, creating the local statistics row on the first
        // resume only.
        initVideoTongji();
    }




    @Override
    protected void onPause() {
        super.onPause();
        // After any pause, the next resume reloads only if the "reloadLiving" preference asks for
        // it.
        loadLving = false;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For these three result codes the leave dialog is closed and playback restarted, with
        // startLivingTime reset so status reports measure from the restart.
        if (resultCode == 5526 || resultCode == 5524 || resultCode == 887) {
            if (mBackDialog != null) {
                mBackDialog.dismiss();
            }
            if(livingKit!=null) {
                startLivingTime = TimeUtils.getCurTimeMills();
                livingKit.duiaPlayStart(this, this);
            }
        }
    }

    @Override
    public void onBackPressed() {

        goBack();
    }


    private void goBack() {
        // Stores the elapsed seconds in duration for the next watch report; flag 1 also marks the
        // click via tongJi.
        if (LivingVodHelper.containAction(actionConfig,2)) {
            duration = (System.currentTimeMillis() - watchTimeBegin) / 1000;

        }else if (LivingVodHelper.containAction(actionConfig,1))
        {
            duration=(System.currentTimeMillis()-watchTimeBegin)/1000;
            tongJi(duration,1);
        }
        // In landscape, back only requests portrait and the activity stays open.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {


            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        } else {
            // With flag 512: flag 2 shows the dialog when sharing is allowed and 16384 is absent,
            // otherwise finishes; flag 1 finishes; with neither, nothing happens.
            if (LivingVodHelper.containAction(actionConfig, 512)) {
                if (LivingVodHelper.containAction(actionConfig, 2)) {
                    if (ClassLivingShareHelper.getIsShowShare(ctx) && !LivingVodHelper.containAction(actionConfig, 16384)) {
                        leaveAskDialog();
                    } else {
                        finishActivity();
                    }
                } else if (LivingVodHelper.containAction(actionConfig, 1))
                {
                    finishActivity();

                }
            } else if (LivingVodHelper.containAction(actionConfig, 8)) {
                // Without 512 but with flag 8, the dialog appears only when 16384 is also set.
                if (LivingVodHelper.containAction(actionConfig, 16384)) {
                    leaveAskDialog();
                } else {
                    finishActivity();
                }
            }
            else if (LivingVodHelper.containAction(actionConfig,16384))
            {
                // With neither 512 nor 8, flag 16384 alone is enough to show the leave dialog.
                leaveAskDialog();

            }
            else {
                finishActivity();
            }


        }
    }
    /**
     * Back-key messages from the chat fragment go through the same exit logic as the system back
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDuiChatFragmentMsg(OnKeyDownMsg msg) {
        goBack();
    }


    /**
     * Stops the player, records learn time and the last statistics update through leave, restores
     * the command singleton, then finishes and cancels the five-minute timer.
     */
    public void finishActivity() {
        if(livingKit!=null) {
            livingKit.duiaPlayFinish();
        }
        leave();
        CmackCommand.getInstance(ctx).resotreStatus();
        finish();
        System.gc();
        stopTimer();
    }

    @Override
    public void destroy() {

        if (markHelper!=null){
            markHelper.release();

        }
        if(livingKit!=null) {
            livingKit.duiaPlayFinish();
        }
        // Each receiver is set to null after unregistering so a repeated destroy does not
        // unregister it twice.
        if (headsetPlugReceiver != null) {
            unregisterReceiver(headsetPlugReceiver);
            headsetPlugReceiver = null;
        }

        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
            phoneReceiver = null;
        }


        // Sends one final watch report covering the time since the latest resume, before the
        // periodic timer is cancelled.
        updateTime = System.currentTimeMillis();

        lookProgress = (int) (updateTime - watchTimeBegin) / 1000;
        tongji();
        if (tongjiCount != null) {
            tongjiCount.cancel();
        }

        PublicChatManager.getIns().clearAll();
        // The sp field is replaced here; the chosen liveId is written into the "hasYuYue"
        // preferences under "hasChooseLive".
        sp = ctx.getSharedPreferences("hasYuYue", 0);
        sp.edit().putString("hasChooseLive", liveId).commit();
        System.gc();

    }

    @Override
    protected void onWindowChange(int windowState) {

        // Completes a mark request deferred by markEvent: once the requested rotation changes the
        // window and the five-minute window has passed, the mark is shown.
        if (isShoMark) {

            if (isTimeOut) {
                if(markHelper!=null) {
                    markHelper.showMark();

                }
            }
        }

    }


    public ViewPager getViewPager() {


        return living_main_pager;

    }




    @Override
    public void leave() {

        // Elapsed minutes rounded up: dividing by 600000.0 and multiplying by 10 equals dividing
        // by 60000, e.g. 90000 ms gives 1.5, so 2.
        int times = (int) Math.ceil((System.currentTimeMillis() - watchTimeBegin) / 600000.0 * 10.0);
        // Flag 1 is recorded under the "公开课" category, every other case under "正课".
        if (LivingVodHelper.containAction(actionConfig, 1)) {
            LearnTimeTongji.recordLearnTime(skuName, times + "", "公开课");
        } else {
            LearnTimeTongji.recordLearnTime(skuName, times + "", "正课");
        }
        updateVideoTongji();

    }


    /**
     * 错误类型接收信号关闭SDK
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventShuttingSDKMsg msg) {
        // Only a non-null message whose flag is true closes the activity.
        if (msg != null) {
            if (msg.isTrue()) {
                finishActivity();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivingStatusMsgCallback(EventDuiaLivingStatusMsg eventDuiaLivingStatusMsg) {
        // 计算结束时间
        endBackInfoLivintTime = TimeUtils.getCurTimeMills();
        // The end time is taken before the null check, so it is updated even for a null event.
        if (eventDuiaLivingStatusMsg != null) {
            LearnTimeTongji.recordLivingStatus(eventDuiaLivingStatusMsg.getLivingStatus(), eventDuiaLivingStatusMsg.getType(),eventDuiaLivingStatusMsg.getOther(), urlAddress, endBackInfoLivintTime,
                    startLivingTime);
            Log.e("LivingSDKActivity", "onLivingStatusMsgCallback");
        }

    }

    private CountDownTimer mTimer;
    private boolean isTimeOut = false;
    //开始计时
    private void startCountDownTimer() {
        // Cancels any earlier timer first, so calling this twice does not leave two timers
        // running.
        stopTimer();
        final long millis = 300000L;
        // 300000 ms is five minutes; ticks do nothing, and only onFinish matters by setting
        // isTimeOut.
        mTimer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                isTimeOut = true;
            }
        };
        mTimer.start();
    }
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
    private boolean isShoMark=false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void markEvent(final EventPFMsg event) {
        if (event != null) {
            // Only event types 1 and 2 request a rating mark.
            if (event.getType() == 2 || event.getType() == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks appear only when neither flag 8 nor flag 1 is set, markHelper
                        // exists and the five-minute window has passed.
                        if (!LVDataTransfer.getInstance().getLvData().containAction(8)&&!LVDataTransfer.getInstance().getLvData().containAction(1)&&markHelper!=null&&isTimeOut) {
                            // In landscape the activity first requests portrait and sets
                            // isShoMark; onWindowChange shows the mark after the rotation.
                            if (getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                isShoMark=true;
                                setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
                            } else {
                                markHelper.showMark();

                            }

                        }
                    }
                });
            }
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(chatFragment!=null) {
            // Every key is forwarded to the chat fragment when one exists.
            chatFragment.onKeyDown(keyCode, event);
        }
        // Returns false, reporting the key as not handled by this activity.
        return false;
    }



    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // The watch record is broadcast only when both startTime and endTime are non-empty.
        if (!StringUtils.subStrNull(startTime).equals("") && !StringUtils.subStrNull(endTime).equals("")) {
            saveWatchRcord(ServerTime.getInstance().getCurrentTime());
        }
    }



    /**
     * 离开页面
     *
     * @param endtime
     */
    private void saveWatchRcord(long endtime) {
        if (!StringUtils.subStrNull(startTime).equals("") && !StringUtils.subStrNull(endTime).equals("")) {
            // Full lesson length from startTime to endTime, in the units getBetweenTime returns.
            int allTime = TimeUtils.getBetweenTime(startTime, endTime);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            Intent intent = new Intent();
            intent.setAction("com.evdanix.living.intent.courserecord");
            // Packages whose name contains "lorlevia" report studentId, and all others report
            // userId.
            intent.putExtra("studentId", this.getPackageName().contains("lorlevia") ? studentId : userId);
            intent.putExtra("classId", classId);
            intent.putExtra("courseId", courseId);
            intent.putExtra("lastVideoLength", Math.abs(allTime));
            // The current time is formatted as HH:mm:ss and cut to its first five characters,
            // HH:mm, before measuring from startTime.
            int lookTime = TimeUtils.getBetweenTime(startTime, TimeUtils.milliseconds2String(endtime, format).substring(0, 5));
            intent.putExtra("watchProgress", Math.abs(lookTime));
            // Within 300 units of the full length counts as finished, e.g. allTime 3600 and
            // lookTime 3420 differ by 180, so isFinish is 1 and the full length is the max
            // progress; otherwise the watched span is used.
            if (Math.abs(lookTime - allTime) < 5 * 60) {
                intent.putExtra("isFinish", 1);
                intent.putExtra("lastMaxProgress", Math.abs(allTime));
            } else {
                intent.putExtra("isFinish", 0);
                intent.putExtra("lastMaxProgress", Math.abs(lookTime));
            }
            int isSitInLesson=LivingVodHelper.containAction(actionConfig, 8 )?1:0;
            intent.putExtra("userId", userId);
            intent.putExtra("courseName", courseName);
            intent.putExtra("chapterName", chapterName);
            intent.putExtra("isSitInOnLesson", isSitInLesson);
            // Passes whether flag 32768 is set, as a boolean extra.
            intent.putExtra("notShowInLearnRecord", LivingVodHelper.containAction(actionConfig, 32768));
            this.sendBroadcast(intent);
        }
    }



    /**
     * 离开提示
     */
    public void leaveAskDialog() {
        // The final dialog argument is true only without flag 8, with sharing allowed, with flag 2
        // and without flag 16384.
        mBackDialog = NewBackAskDialog.getInstance().setParameter(LivingSDKActivity.this, LivingVodHelper.containAction(actionConfig, 512), true, !LivingVodHelper.containAction(actionConfig, 8) && ClassLivingShareHelper.getIsShowShare(ctx) && LivingVodHelper.containAction(actionConfig, 2) && !LivingVodHelper.containAction(actionConfig, 16384));
        mBackDialog.setOnOperatorListener(new NewBackAskDialog.OnOperatorListener() {
            @Override
            public void leave() {
                finishActivity();
            }

            @SuppressLint("MissingPermission")
            @Override
            public void pingfen() {
                Intent intent = new Intent(ctx, DWebActivity.class);
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                // Whole minutes since recommendStartTime, mapped to buckets: under 1 gives 1, 1 to
                // 5 gives 2, 6 to 9 gives 3, and 10 or more gives 4, e.g. 7 minutes gives 3.
                long duration = (System.currentTimeMillis() - recommendStartTime) / (60 * 1000);
                int  durationTime=0;
                if (duration < 1) {
                    durationTime = 1;
                } else if (duration <= 5 && duration >= 1) {
                    durationTime = 2;
                } else if (duration < 10) {
                    durationTime = 3;
                } else {
                    durationTime = 4;
                }
                String imei = "";
                try {
                    // Any exception while reading the device id leaves an empty string.
                    imei = tm.getDeviceId();
                } catch (Exception e) {
                    imei = "";
                }
                // A userId of -1 is sent as 0; flag 512 and the isClick value set by tongJi are
                // also passed into the encrypted query string.
                String url = GetEncrypt.getLoginCertificates(userId==-1?0:userId, (LivingVodHelper.containAction(actionConfig, 512) ? 1 : 0), isClick, imei, skuId, courseId+"", durationTime, 1, 1);
                url = "https://api.edu-platform.example/liveQuestion/into?" + url;
                intent.putExtra("DUIAWEBLOADURL", url);
                intent.putExtra("DUIAWEBLOADNAME", "用户调查问卷");
                startActivity(intent);
            }

            @Override
            public void askTeacher() {
                clickLivingQQ();
            }

            @Override
            public void goPunchCard() {
                // Opens the share screen with the class, course, sku and address values of this
                // session.
                Intent intent = new Intent(ctx, ClassLivingShareActivity.class);
                intent.putExtra("CLASS_ID", classId);
                intent.putExtra("STUDENT_ID", studentId);
                intent.putExtra("CourseId", courseId);
                intent.putExtra("URL_ADDRESS", urlAddress);
                intent.putExtra("TITLE", LVDataTransfer.getInstance().getLvData().title);
                intent.putExtra("skuId", skuId);
                intent.putExtra("skuName",skuName);
                intent.putExtra("ClassName",className);
                startActivity(intent);
            }

        });
        // Flag 1 replaces the dialog's action and title texts before it is shown.
        if (LivingVodHelper.containAction(actionConfig, 1)) {
            mBackDialog.setActionTv("离开课程").setTitleTv("亲，课程还未结束");

        }
        mBackDialog.show(getSupportFragmentManager(), null);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }


    /**
     * Player info codes matched by receiveCCLivingMsg; each constant names the event it signals.
     */
    public interface CC_LIVINGPLAY {
        /**
         * 监听缓冲开始
         */
        int LIVING_INFO_BUFFERING_START = 7001;
        /**
         * 监听缓冲结束
         */
        int LIVING_INFO_BUFFERING_END = 7002;

        /**
         * 首帧开始
         */
        int LIVING_INFO_VIDEO_RENDERING_START = 7003;

        /** 视频缓冲状态改变 **/
        int LIVING_INFO_VIDEO_RENDERING_CACHINGSTATE = 7004;
    }

    /**
     * Holds the same four codes with the same values as CC_LIVINGPLAY, so a code taken from either
     * set matches the same cases.
     */
    public interface CAST_LIVINGPLAY {
        /**
         * 监听缓冲开始
         */
        int LIVING_INFO_BUFFERING_START = 7001;
        /**
         * 监听缓冲结束
         */
        int LIVING_INFO_BUFFERING_END = 7002;

        /**
         * 首帧开始
         */
        int LIVING_INFO_VIDEO_RENDERING_START = 7003;

        /** 视频缓冲状态改变 **/
        int LIVING_INFO_VIDEO_RENDERING_CACHINGSTATE = 7004;
    }

}
