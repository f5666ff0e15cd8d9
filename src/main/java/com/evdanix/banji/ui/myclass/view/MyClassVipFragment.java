package com.evdanix.banji.ui.myclass.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodHelper;
import com.evdanix.banji.R;
import com.evdanix.banji.entity.DakaInfoEntity;
import com.evdanix.banji.entity.DakaShareMsgEntity;
import com.evdanix.banji.ui.classaction.view.ActionsActivity;
import com.evdanix.banji.ui.classhomepage.view.VIPClassActivity;
import com.evdanix.banji.ui.coursecalendar.view.CourseCalendarActivity;
import com.evdanix.banji.ui.coursecalendar.view.PunchCardCalendarActivity;
import com.evdanix.banji.ui.learningrecord.LearningRecordActivity;
import com.evdanix.banji.ui.myclass.adapter.ClassVipAdapter;
import com.evdanix.banji.ui.myclass.contract.MyClassContract;
import com.evdanix.banji.ui.myclass.event.ClassAllPastEvent;
import com.evdanix.banji.ui.myclass.presenter.MyClassPresenter;
import com.evdanix.banji.ui.myclass.utils.ClassListUtils;
import com.evdanix.banji.ui.myclass.weiget.DakaSuccessDialog;
import com.evdanix.banji.ui.resume.view.ResumeActivity;
import com.evdanix.banji.ui.resume.view.TipResumeActivity;
import com.evdanix.banji.ui.rollcard.view.RollForClassActivity;
import com.evdanix.chat.ChatManager2;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.puwmanager.PuwManager;
import com.example.uikit_lib.entity.EventUnReadMsgMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.event.ChatTipEvent;
import duia.lorlevia.core.event.RollCardFillEvent;
import duia.lorlevia.core.event.ZCMsgRedEvent;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.core.dialog.SchoolInfoShareDialog;
import duia.lorlevia.core.dialog.TwoBtContentDialog;
import duia.lorlevia.core.helper.ClassJumpHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.SobotHelper;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.impl.ItemClickListener;
import duia.lorlevia.core.impl.LoadingCallback;
import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.SobotInfo;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.LogUtils2;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.BaseBanner;
import duia.lorlevia.core.view.ProgressFrameLayout;
import duia.lorlevia.core.view.PromptView;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.login.core.model.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyClassVipFragment extends DFragment
        implements MyClassContract.MyClassView, ChatManager2.ChatUnReadListener, ItemClickListener,
        BaseBanner.OnItemClickListener {
    private ProgressFrameLayout state_class;
    private RecyclerView rlv_class;
    private SmartRefreshLayout refreshLayout_class;
    private MyClassPresenter mPresenter;
    private ClassVipAdapter adapter;
    private List<Object> data;
    private ProgressDialog dialog;
    private List<BannerEntity> adDate;
    private String skuName;
    private int isNewStudent = 0;
    private DakaInfoEntity dakaInfo;
    private DakaShareMsgEntity dakaShareMsg;
    private SoundPool mSoundPool;
    private PromptView view_class_record_tip;
    private ScrollView scr_class;
    private PromptView view_class_item_tip, calendarPrompt;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_vip;
    }

    @Override
    public void initDataBeforeView() {
        mPresenter = new MyClassPresenter(this);
        dialog = new ProgressDialog();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        state_class = FBIF( R.id.state_class);
        rlv_class = FBIF( R.id.rlv_class);
        state_class = FBIF( R.id.state_class);
        refreshLayout_class = FBIF( R.id.refreshLayout_class);
        view_class_record_tip = FBIF( R.id.view_class_record_tip);
        calendarPrompt = FBIF( R.id.view_class_calendar_tip);
        view_class_item_tip = FBIF( R.id.view_class_item_tip);
        scr_class = FBIF( R.id.scr_class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rlv_class.setLayoutManager(
                new LinearLayoutManager(activity.getApplicationContext()));
    }

    @Override
    public void initDataAfterView() {
        mPresenter.loadRollCardState();
        mPresenter.loadClasses();
        mPresenter.init();
        mPresenter.loadBanner();
        mPresenter.loadDakaShareMsg();
    }

    @Override
    public void initListener() {
        refreshLayout_class.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayoutRef) {
                refreshData();
            }
        });
        rlv_class.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollOffset = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset tracks the list's total vertical travel by summing each dy, so the
                // outer ScrollView can be moved in step with the RecyclerView and the header above
                // the list scrolls away with it.
                scrollOffset = scrollOffset + dy;
                // Summed deltas can overshoot past the top and go negative, and a negative offset
                // would push the ScrollView above its start, so it is clamped to 0.
                if (scrollOffset < 0)//划到0的时候可能是负值
                    scrollOffset = 0;

                // When scrolling up and the list can no longer move up, it is at the top;
                // resetting here drops any drift left over from summing the deltas.
                if (dy < 0 && !rlv_class.canScrollVertically(-1)) {
                    scrollOffset = 0;//已滑到顶部
                }
                // A fully visible first item also means the list is at its top, which covers a
                // fling that ends without a final negative dy.
                if ((((LinearLayoutManager) rlv_class.getLayoutManager())).findFirstCompletelyVisibleItemPosition() == 0) {
                    scrollOffset = 0;//如果完全显示第一条
                }
                scr_class.scrollTo(0, scrollOffset);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止
                        // Once scrolling stops with the list at its top, the outer ScrollView is
                        // forced back to 0 so the header is never left partly hidden.
                        if (rlv_class.canScrollVertically(-1) == false) {//头在最上方
                            scr_class.scrollTo(0, 0);
                        }
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {//没有网络
            ToastHelper2.show(getString(R.string.str_duia_d_net_error_tip));
            resetRefresh();
        } else {
            if (mPresenter.getRollCardState() != 1) {
                mPresenter.loadRollCardState();
            }
            mPresenter.refreshClasses();
            mPresenter.loadBanner();
        }
    }


    @Override
    public void onClick(View v) {
    }


    private boolean hasTag;

    @Override
    public void resetClasses(List<VipClassEntity> vipClassEntities) {
        ChatManager2.setUnReadListener(this);
        data = new ArrayList<>();
        data.addAll(ClassListUtils.getClassItems(vipClassEntities));
        // This assumes ClassListUtils.getClassItems returns at least one VipClassEntity and that
        // the first element is one; an empty result would throw here, and a header object in slot
        // 0 would fail the cast. The cast happens before the title or banner rows are inserted at
        // index 0.
        VipClassEntity entity = (VipClassEntity) data.get(0);
        // hasTag is true when the first class is missing a guarantee (0) or its insurance is 0 or
        // 2. It picks the taller of the two tip offsets in resetTipHight.
        hasTag = false;
        if (entity.getMyGuarantee() == 0)
            hasTag = true;
        else {
            if (entity.getMyInsurance() == 0)
                hasTag = true;
            else if (entity.getMyInsurance() == 2)
                hasTag = true;
        }
        // The tag is dropped once the class has stopped. The stop time is compared with server
        // time shifted by the class's own time difference, not with device time.
        Long serverCurrentTime = TimeHelper.getServerTime();
        Long timeDif = serverCurrentTime - entity.getTimedif();
        if(entity.getStopTime()<timeDif){
            hasTag = false;
        }
        // Row layout the rest of this class depends on: while some classes are still running, slot
        // 0 is a header string and slot 1 is the banner list when there is one. When every class
        // is past there is no header and the banner, if any, sits at slot 0.
        if (ClassListUtils.isAllPast(vipClassEntities) == false) {//有课
            if (dakaInfo != null && dakaInfo.getSignInState() > 0) {
                // The header string is the streak label when check-in info says the user has
                // checked in; otherwise it is the literal "title", which the adapter tells apart
                // from the label.
                data.add(0, "连续打卡" + dakaInfo.getSignInDay() + "天");
            } else {
                data.add(0, "title");
            }
            int height = 0;
            if (StringUtils2.isNotEmpty(adDate)) {
                data.add(1, adDate);
                height = 100;
            }
            EventBusHelper.post(new ClassAllPastEvent(true));
            // The offsets are in dp. 190 is the header height (see headerH), plus 100 when a
            // banner row is present, plus 100 or 86 for the class row. With a banner that gives
            // 390 or 376, matching resetBanner; without one, 290 or 276, matching nullBanner.
            resetTipHight(190 + height + 100, 190 + height + 86);
        } else {//无课
            EventBusHelper.post(new ClassAllPastEvent(false));
            view_class_item_tip.hide();
            calendarPrompt.hide();
            view_class_record_tip.hide();
            int height = 0;
            if (StringUtils2.isNotEmpty(adDate)) {
                data.add(0, adDate);
                height = 100;
            }
            // Without a header row only the banner height remains, so the tip sits at 0 or 100 dp.
            resetTipHight(height, height);
        }
        // The first load builds the adapter. Later loads hand the new list to the adapter, so the
        // adapter and data keep sharing one list.
        if (adapter == null) {
            adapter = new ClassVipAdapter(activity.getApplicationContext(), data, this, this);
            rlv_class.setAdapter(adapter);
        } else {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }


    private final int headerH = 190;

    @Override
    public void nullClasses() {
        state_class.showEmpty();
    }

    @Override
    public void noNetClasses() {
        state_class.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadClasses();
                mPresenter.refreshClasses();
            }
        });
    }

    @Override
    public void showWait() {
        state_class.showLoading();
    }

    @Override
    public void hideWait() {
        state_class.showContent();
    }


    @Override
    public void resetRefresh() {
        if (refreshLayout_class.isRefreshing()) {
            refreshLayout_class.finishRefresh();
        }
    }

    public void showLoading() {
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void nullBanner() {
        adDate = null;
        // The banner is removed only when slot 1 holds a List, which is the header-then-banner
        // layout built in resetClasses. In the all-past layout the banner sits at slot 0 and is
        // not touched here.
        if (StringUtils2.isNotEmpty(data) && data.size() > 2 && data.get(1) instanceof List) {
            data.remove(1);
            // 290 and 276 are the no-banner offsets from resetClasses: 190 + 100 and 190 + 86.
            resetTipHight(290, 276);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

    }

    /**
     * The two arguments are top margins in dp. The first applies when hasTag is true, the second
     * otherwise. The item tip is moved and shown only if it still reports that it needs showing.
     */
    private void resetTipHight(final int i390, final int i376) {
        if (view_class_item_tip.isNeedShow()){
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) view_class_item_tip.getLayoutParams();
            if (hasTag)
                mlp.topMargin = DensityUtils.dip2px(activity, i390);
            else
                mlp.topMargin = DensityUtils.dip2px(activity, i376);
            view_class_item_tip.show();
        }
    }



    @Override
    public void resetBanner(List<BannerEntity> banners) {
        // The banner goes right after the header row, or into slot 0 when every class is past,
        // only when class rows already exist. Otherwise it is kept in adDate and placed by the next
        // resetClasses. A banner entry already in that slot is replaced.
        adDate = banners;
        if (StringUtils2.isNotEmpty(data)) {//广告
            int pos = data.get(0) instanceof String ? 1 : 0;
            if (data.size() > pos && data.get(pos) instanceof List)
                data.set(pos, adDate);
            else
                data.add(pos, adDate);
            if (pos == 1)
                resetTipHight(390, 376);
            else
                resetTipHight(100, 100);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDakaInfoSuccess(DakaInfoEntity dakaInfo) {
        LogUtils2.debug("---------------获取打卡信息成功" + dakaInfo.toString());
        this.dakaInfo = dakaInfo;
        // Slot 0 is overwritten only when it holds the header string, which is the case only in
        // the layout where some classes are still running. If data has not been built yet, the
        // next resetClasses uses the stored dakaInfo.
        if (data == null || data.isEmpty() || !(data.get(0) instanceof String)) {
            return;
        }
        if (dakaInfo.getSignInState() == 0) {
            data.set(0, "title");
        } else {
            data.set(0, "连续打卡" + this.dakaInfo.getSignInDay() + "天");
        }
        if (adapter != null) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDakaInfoFaile() {
        LogUtils2.debug("---------------获取打卡信息失败");
    }

    @Override
    public void getDakaShareMsg(DakaShareMsgEntity dakaShareMsg) {
        this.dakaShareMsg = dakaShareMsg;
    }

    @Override
    public void dakaStart() {
        ToastHelper2.showLoading("正在打卡");
    }

    @Override
    public void dakaSuccess() {
        ToastHelper2.dismissLoading();
        getContext();
        if (dakaInfo != null) {
            // After a successful check-in the state is set to 2 locally and the streak is raised
            // by one, so the header changes without a round trip to the server.
            dakaInfo.setSignInState(2);
            dakaInfo.setSignInDay(dakaInfo.getSignInDay()+1);
            data.set(0, "连续打卡" + dakaInfo.getSignInDay() + "天");
            if (adapter != null) {
                adapter.setData(data);
                adapter.notifyDataSetChanged();
            }
        }

        // The SoundPool is created once and reused, with one stream on the music channel. Playback
        // starts in the load-complete callback because a sample cannot be played until loading
        // finishes.
        if (mSoundPool == null) {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(
                        SoundPool soundPool,
                        int sampleId,
                        int status) {
                    LogUtils2.info("------onLoadCompletesampleId" + sampleId);
                    soundPool.play(sampleId, 1f, 1f, 1, 0, 1.0f);
                }
            });
        }
        // Every check-in loads the sound again, and each finished load fires the listener, which
        // plays it.
        mSoundPool.load(getContext(),
                R.raw.duia_daka_notice,1);
        showDakaDialog();
        StatisticsHelper.onDakaSuccess();

    }
    private void showDakaDialog(){
        // The success dialog needs both the streak info and the share text. If either is missing,
        // both are requested again and no dialog is shown this time.
        if (dakaInfo != null && dakaShareMsg!=null) {
            String shareContent = dakaShareMsg.getButton();
            String shareMsgTitle = dakaShareMsg.getTitle();
            // An empty button label falls back to "分享", and an empty title falls back to an empty
            // string, so the dialog never gets null text.
            if(TextUtils.isEmpty(shareContent))
                shareContent = "分享";
            if(TextUtils.isEmpty(shareMsgTitle))
                shareMsgTitle = "";
            DakaSuccessDialog
                    .newInstance(dakaInfo.getSignInDay(), dakaInfo.getSignInDayTotal(),
                            shareContent, shareMsgTitle)
                    .show(getChildFragmentManager(), null);
        }else{
            mPresenter.loadDakaInfo();
            mPresenter.loadDakaShareMsg();
        }
    }

    @Override
    public void dakaFaile(Throwable throwable) {
        ToastHelper2.dismissLoading();
        ToastHelper2.showError("数据获取失败，请重试");
        // After a failed check-in, only the pieces that are still missing are fetched again, so a
        // later dialog has what it needs.
        if(dakaInfo == null){
            mPresenter.loadDakaInfo();
        }
        if(dakaShareMsg == null){
            mPresenter.loadDakaShareMsg();
        }
    }

    @Override
    public void OnItemClick(int position, Object view, int viewType) {
        if (view instanceof VipClassEntity) {
            final VipClassEntity classEntity = (VipClassEntity) view;
            if (classEntity != null) {
                switch (viewType) {
                    case 267391010:
                        if (view_class_record_tip.isShown()) {
                            view_class_record_tip.dismiss();
                        }
                        startActivity(new Intent(getActivity(), LearningRecordActivity.class));
                        StatisticsHelper.onLearningRecordClick();
                        break;
                    case 267391015:
                        startActivity(new Intent(getActivity(), PunchCardCalendarActivity.class));
                        break;
                    case 267391009:
                        if (calendarPrompt.isShown()) {
                            calendarPrompt.dismiss();
                        }
                        // Roll card state 0 means the student record has not been filled in yet.
                        // The calendar stays blocked until it is, and the dialog offers to open
                        // the roll card screen.
                        if (mPresenter.getRollCardState() == 0) {//未填写详细信息
                            TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(true, false, Gravity.CENTER);
                            // PuwManager is paused while this dialog is up and resumed when it is
                            // dismissed, whichever button closed it.
                            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    PuwManager.getInstance().resume();
                                }
                            });
                            dialog.setContentTv("需要先填写学籍信息才能查看课程日历")
                                    .setActionLeftTv("取消")
                                    .setActionRightTv("填写信息")
                                    .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // skuName is taken from the first class in the list that has a
                                    // known SKU. It is used later by onRollCardFillEvent to show
                                    // the share dialog.
                                    if (StringUtils2.isNotEmpty(data)) {
                                        for (Object object : data) {
                                            if (object instanceof VipClassEntity) {
                                                SingleSkuEntity skuEntity = SkuHelper2.getSkuById(((VipClassEntity) object).getSkuId());
                                                if (skuEntity != null) {
                                                    skuName = skuEntity.getName();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    startRollCard(classEntity);
                                }
                            }).show(getChildFragmentManager(), null);
                            PuwManager.getInstance().pause();
                        } else {
                            // State -1 is treated as not known yet, so it is fetched again while
                            // the calendar opens anyway.
                            if (mPresenter.getRollCardState() == -1) {
                                mPresenter.loadRollCardState();
                            }
                            startActivity(new Intent(getActivity(), CourseCalendarActivity.class));
                        }
                        break;
                    case 267391011:
                        // A resume state of "0", or no state at all, goes through the tip screen
                        // when shouldShowResumeTip allows it. Any other state opens the resume
                        // directly.
                        String resule = ResumeHelper.getResumeState(activity, null);
                        int grade = UserHelper2.getInstance().getGrade();
                        if (StringUtils2.isNotEmpty(resule)) {//非空判断
                            if ("0".equals(resule)) {
                                if (ResumeHelper.shouldShowResumeTip(activity, grade)) {//是否弹出提示页
                                    startActivity(new Intent(activity, TipResumeActivity.class));
                                } else {//进入简历
                                    startActivity(new Intent(activity, ResumeActivity.class));
                                }
                            } else {
                                startActivity(new Intent(activity, ResumeActivity.class));
                            }
                        } else {
                            if (ResumeHelper.shouldShowResumeTip(activity, grade)) {//是否弹出提示页
                                startActivity(new Intent(activity, TipResumeActivity.class));
                            } else {//进入简历
                                startActivity(new Intent(activity, ResumeActivity.class));
                            }
                        }
                        break;

                    case 267391012:
                        StatisticsHelper.onActionsClick();
                        long dateEarphoneDay = ResumeHelper.getActionsClickDate();
                        long serviceCurrentTimeEar = TimeHelper.getServerTime();
                        // The first-of-day statistic uses server time, and the stored date is
                        // updated so it fires only once per day.
                        if (!DateUtils.isSameDay(serviceCurrentTimeEar, dateEarphoneDay)) {//当天第一次打开
                            StatisticsHelper.onActionsFirstClickToday();
                            ResumeHelper.setActionsClickDate(serviceCurrentTimeEar);
                        }
                        startActivity(new Intent(activity, ActionsActivity.class));
                        break;
                    case 267391013:
                        //打卡
                        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {//没有网络
                            ToastHelper2.showError("打卡失败，请检查网络设置");
                            return;
                        }
                        mPresenter.daka();
                        break;
                    case 267391014://点击已经打过的卡
                        showDakaDialog();
                        break;
                    case 16711940:
                        ToastHelper2.show(getString(R.string.class_pay_past_tip));
                        break;
                    case 16711941:
                        ToastHelper2.show(getString(R.string.class_leave_class_tip));
                        break;
                    case 16711942:
                        ToastHelper2.show(getString(R.string.class_past_class_tip));
                        break;
                    default:
                        // Every other row action needs the student record first. With state 0 the
                        // tap opens the roll card screen instead of the action.
                        if (mPresenter.getRollCardState() == 0) {//未填写信息
                            startRollCard(classEntity);
                        } else {
                            if (mPresenter.getRollCardState() == -1) {
                                mPresenter.loadRollCardState();
                            }
                            if (viewType == 16711943) {//联系班级客服或QQ群
                                // HasService "1" opens customer service with the user and class
                                // details. The KeyType chooses the service mode, and any KeyType
                                // other than "0" or "1" does nothing. Without a service the tap
                                // opens the class QQ group.
                                if ("1".equals(classEntity.getHasService())) {
                                    String name = UserHelper2.getInstance().getUserName();
                                    String phoneNumber = UserHelper2.getInstance().getUserInfo().getMobile();
                                    SobotInfo info = new SobotInfo();
                                    info.setReceptionMode(classEntity.getReceptionMode());
                                    info.setRobotId(classEntity.getRobotId());
                                    info.setServerId(classEntity.getServiceKey());
                                    info.setUserName(name);
                                    info.setPhoneMsg(phoneNumber);
                                    info.setClassId(String.valueOf(classEntity.getId()));
                                    info.setClassMsg(classEntity.getTitle() + classEntity.getClassNo());
                                    if ("0".equals(classEntity.getKeyType())) {
                                        info.setSobotType(0);
                                        SobotHelper.startSobot(getActivity(), info);
                                    } else if ("1".equals(classEntity.getKeyType())) {
                                        info.setSobotType(1);
                                        SobotHelper.startSobot(getActivity(), info);
                                    }
                                } else {
                                    IntentUtils.joinQQ(activity.getApplicationContext(), classEntity.getQqNum());
                                }
                            } else {
                                // The detached flag is cleared before the special-class check so
                                // the helper knows the fragment is attached; onDetach sets it
                                // again.
                                ClassJumpHelper.setDetached(false);
                                // handleSpecialClass returns true when it has dealt with the class
                                // itself. Only classes it does not handle fall through to the
                                // live, course or appointment jumps below.
                                if (!ClassJumpHelper.handleSpecialClass(activity.getApplicationContext(), classEntity, getChildFragmentManager(), new LoadingCallback() {
                                    @Override
                                    public void onShowLoading() {
                                        showLoading();
                                    }

                                    @Override
                                    public void onHideLoading() {
                                        hideLoading();
                                    }
                                })) {//不是特殊班
                                    switch (viewType) {
                                        case 16711936:
                                            toLiving(classEntity);
                                            break;
                                        case 16711946:
                                            toLiving(classEntity);
                                            break;
                                        case 16711937:
                                        case 16711939:
                                            jumpCourseActivity(classEntity);
                                            break;
                                        case 16711938:
                                            jumpCourseActivity(classEntity);
                                            break;
                                        case 16711944:
                                            IntentUtils.jumpToAppointmentList(activity, classEntity.getClassStudentId() + "");
                                            break;
                                        case 16711945:
                                            IntentUtils.jumpToAppointmentDetail(activity, classEntity.getClassStudentId() + "");
                                            break;
                                        case 16711947:
                                            // Interview classes go through the MN living helper;
                                            // all others use the regular living SDK.
                                            if("INTERVIEW_CLASS".equals(classEntity.getSchedule_classType())){
                                                toMnClassLiving(classEntity);
                                            }else{
                                                toLiving(classEntity);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;

                }
            }
        }

    }

    /**
     * 呼起切题
     */
    private void startRollCard(VipClassEntity classEntity) {
        SingleSkuEntity skuEntity = SkuHelper2.getSkuById(classEntity.getSkuId());
        if (skuEntity != null) {
            skuName = skuEntity.getName();
        }
        // When the tapped class has no known SKU, the first class in the list that has one
        // supplies the name.
        if (StringUtils2.isNotEmpty(skuName) == false && data != null) {
            for (Object object : data) {
                if (object instanceof VipClassEntity) {
                    SingleSkuEntity skuEntity1 = SkuHelper2.getSkuById(((VipClassEntity) object).getSkuId());
                    if (skuEntity1 != null) {
                        skuName = skuEntity1.getName();
                    }
                    if (StringUtils2.isNotEmpty(skuName))
                        break;
                }
            }
        }
        // isNewStudent is 0 when a user name is already set and 1 otherwise. It is passed to
        // SchoolInfoShareDialog after the roll card is filled in.
        if (StringUtils2.isNotEmpty(UserHelper2.getInstance().getUserName())) {
            isNewStudent = 0;//未切题
        } else {
            isNewStudent = 1;//已经切题

        }
        startActivity(new Intent(getActivity(), RollForClassActivity.class));
        activity.overridePendingTransition(R.anim.anim_pop_down_up, R.anim.alpha_out);
    }

    /**
     * 面试课直播
     */
    private void toMnClassLiving(VipClassEntity classEntity) {
        MNLivingVodBean livingVodBean = new MNLivingVodBean();
        livingVodBean.isLogin = true;
        livingVodBean.startTime = classEntity.getSchedule_startTime();
        livingVodBean.endTime   = classEntity.getSchedule_endTime();
        livingVodBean.courseId  = classEntity.getSchedule_id();
        livingVodBean.setAction(2);
        // The class id is turned into an int by way of its string form, so an id beyond int range
        // would throw NumberFormatException.
        livingVodBean.classID = Integer.parseInt(classEntity.getId() + "");
        //点播房间id
        livingVodBean.liveId = classEntity.getSchedule_ccRoomId();
        livingVodBean.play_pass = classEntity.getSchedule_playPass();
        UserInfoEntity entity = UserHelper2.getInstance().getUserInfo();
        if (entity != null) {
            livingVodBean.picUrl = entity.getPicUrl();
            // An empty or null username falls back to the student name.
            livingVodBean.username = !StringUtils.subStrNull(entity.getUsername()).equals("") ? entity.getUsername() : entity.getStudentName();
            livingVodBean.realname = entity.getStudentName();
            livingVodBean.userID = entity.getId();
            livingVodBean.studentId = entity.getStudentId();
            livingVodBean.userPassWord = entity.getPassword();
        }
        livingVodBean.title = classEntity.getSchedule_courseName();
        livingVodBean.id    = classEntity.getId();
        SingleSkuEntity skuEntity = SkuHelper2.getSkuById(classEntity.getSkuId());
        if (skuEntity != null) {
            livingVodBean.skuName = skuEntity.getName();
            livingVodBean.skuID = Integer.parseInt(classEntity.getSkuId()+ "");
            // Logged-in VIP SKUs get actions 512 and 1024. Any bean without 512 gets 2048, so
            // exactly one of 512 and 2048 is set whenever the SKU is known.
            if (livingVodBean.isLogin && UserHelper2.getInstance().isVipSku((long)classEntity.getSkuId())) {
                livingVodBean.setAction(512);
                livingVodBean.setAction(1024);
            }
            if (livingVodBean.containAction(512) == false) {
                livingVodBean.setAction(2048);
            }
        }
        livingVodBean.className  = classEntity.getTitle();
        livingVodBean.courseName = classEntity.getSchedule_courseName();
        livingVodBean.chapterName = classEntity.getSchedule_chapterName();
        // Schedule, type and number come from the cached class looked up by id. They are left
        // unset if the cache has no entry.
        VipClassEntity classEntity1 = VipClassHelper.getClassById(livingVodBean.classID);
        if (classEntity1 != null) {
            livingVodBean.classScheduleId = classEntity1.getClassScheduleId();
            livingVodBean.classTypeId = classEntity1.getClassTypeId();
            livingVodBean.classNo = classEntity1.getClassNo();
        }
        MNLivingVodHelper.jumpLivingSDK(activity.getApplicationContext(), livingVodBean);
        StatisticsHelper.onLivingJump("班级列表", "1");

    }

    public void toLiving(VipClassEntity classEntity) {
        LivingVodBean livingVodBean = new LivingVodBean();
        livingVodBean.isLogin = true;
        livingVodBean.startTime = classEntity.getSchedule_startTime();
        livingVodBean.endTime   = classEntity.getSchedule_endTime();
        livingVodBean.courseId  = classEntity.getSchedule_id();
        livingVodBean.id        = classEntity.getSchedule_id();

        livingVodBean.setAction(2, 1024);
        livingVodBean.classID = Integer.parseInt(classEntity.getId() + "");
        // Schedule type 1 is playback and uses the CC room id and play password. Any other type is
        // treated as live and uses the live room id.
        if (1 == classEntity.getSchedule_type()) {//点播
            livingVodBean.setAction(64);
            //点播房间id
            livingVodBean.liveId = classEntity.getSchedule_ccRoomId();
            livingVodBean.play_pass = classEntity.getSchedule_playPass();

        } else {
            livingVodBean.setAction(32);
            livingVodBean.liveId = classEntity.getSchedule_liveRoomId();
        }
        livingVodBean.id = classEntity.getSchedule_id();
        UserInfoEntity entity = UserHelper2.getInstance().getUserInfo();
        if (entity != null) {
            livingVodBean.picUrl = entity.getPicUrl();
            livingVodBean.username = entity.getUsername();
            livingVodBean.realname = entity.getStudentName();
            livingVodBean.userID = entity.getId();
            livingVodBean.studentId = entity.getStudentId();
            livingVodBean.userPassWord = entity.getPassword();
        }
        livingVodBean.title = classEntity.getSchedule_courseName();
        SingleSkuEntity skuEntity = SkuHelper2.getSkuById(classEntity.getSkuId());
        if (skuEntity != null) {
            livingVodBean.skuName = skuEntity.getName();
            livingVodBean.skuID = Integer.parseInt(classEntity.getSkuId()+ "");
            if (livingVodBean.isLogin && VipClassHelper.isVipSku(skuEntity.getSkuId())) {//vip班
                livingVodBean.setAction(512);
            }
            if (livingVodBean.containAction(512) == false) {
                livingVodBean.setAction(2048);
            }
        }
        livingVodBean.className  = classEntity.getTitle();
        livingVodBean.courseName = classEntity.getSchedule_courseName();
        livingVodBean.chapterName = classEntity.getSchedule_chapterName();
        livingVodBean.classScheduleId = classEntity.getClassScheduleId();
        livingVodBean.classTypeId = classEntity.getClassTypeId();
        livingVodBean.classNo = classEntity.getClassNo();
        LivingVodHelper.jumpLivingSDK(activity.getApplicationContext(), livingVodBean);
        StatisticsHelper.onLivingJump("班级列表", "1");


    }

    private void jumpCourseActivity(VipClassEntity classEntity) {
        // Tip key 10 is shown only once: opening a course marks it as seen and closes the item
        // tip.
        if (ResumeHelper.isShowTip(activity, 10)) {
            ResumeHelper.setTipShown(activity, 10);
            view_class_item_tip.close();
        }
        Intent i = new Intent(getActivity(), VIPClassActivity.class);
        i.putExtra("classId",
                classEntity.getId().intValue());
        startActivity(i);
    }

    private void resetChatTip(@Nullable Map<Integer, Integer> msgMap) {
        if (data == null) {
            return;
        }
        boolean hasTip = false;
        boolean anyTip = false;
        // Each class row gets a red dot only when its id is in the map with a count above 0.
        // anyTip is true if any row got one and is sent out as a ChatTipEvent. A null or empty map
        // clears every dot.
        if (msgMap != null && msgMap.size() > 0) {
            for (Object object : data) {
                if (object instanceof VipClassEntity) {
                    for (Map.Entry<Integer, Integer> entry : msgMap
                            .entrySet()) {
                        if (entry.getKey()
                                 .intValue() == ((VipClassEntity) object).getId()) {
                            // Breaking on the first matching id leaves hasTip as that entry's
                            // result. Without a match, the last comparison leaves it false.
                            if (entry.getValue() > 0) {
                                hasTip = true;//有聊天消息显示小红点
                                break;
                            } else {
                                hasTip = false;
                                break;
                            }
                        } else {
                            hasTip = false;
                        }
                    }
                    if(!anyTip)
                        anyTip = hasTip;
                    ((VipClassEntity) object).setShowTip(hasTip);
                }
            }
        } else {
            for (Object object : data) {
                if (object instanceof VipClassEntity) {
                    ((VipClassEntity) object).setShowTip(false);
                }
            }
        }
        resetTipRed();
        EventBusHelper.post(new ChatTipEvent(anyTip));
    }

    private void resetTipRed() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getUnReadClassIds(Map<Integer, Integer> msgMap) {
        if (msgMap != null) {
            resetChatTip(msgMap);
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(EventUnReadMsgMap msg) {
        // Empty maps are ignored here, so this event never clears dots; only resetChatTip with an
        // empty map through another path does.
        if (msg != null && msg.getIdsList() != null && msg.getIdsList().size() > 0) {
            resetChatTip(msg.getIdsList());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatManager2.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.refreshClasses();
        // State 1 means filled in and is final. Any other state is fetched again on every resume.
        if (mPresenter.getRollCardState() != 1) {
            mPresenter.loadRollCardState();
        }
        mPresenter.loadDakaInfo();
    }

    private void handleZCTip(){
        Pair<String,Integer> zcTipPair = SobotHelper.getZCTipPair(activity);
        // A missing class id or a zero count clears the customer-service tip on every row.
        // Otherwise only the row whose id matches gets it set; other rows keep their current flag.
        if(!StringUtils2.isNotEmpty(zcTipPair.first) || zcTipPair.second == 0){
            for(Object object:data){
                if(object instanceof VipClassEntity){
                    ((VipClassEntity) object).setShowZCTip(false);
                }
            }
        }else{
            if(StringUtils2.isNotEmpty(data)){
                for(Object object:data){
                    if(object instanceof VipClassEntity){
                        if(zcTipPair.first.equals(String.valueOf(((VipClassEntity) object).getId()))){
                            ((VipClassEntity) object).setShowZCTip(true);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZCMsgRedEvent(ZCMsgRedEvent event){
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatManager2.setEnabled(false);
        mPresenter.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ClassJumpHelper.setDetached(true);
        PuwManager.getInstance().resume();
    }

    @Override
    public void onItemClick(Object o, int position) {
        BannerEntity entity = (BannerEntity) o;
        int jumpType = -1;
        try {
            // A banner without a valid type keeps -1, so the jump still runs with that fallback.
            jumpType = entity.getType();
        } catch (Exception e) {
            logError("banner的类型配置异常！");
        }
        IntentUtils.AdJump(activity.getApplicationContext(), jumpType, entity,
                "vip班级列表",
                false);
        StatisticsHelper.onBannerClick("vip班级列表", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRollCardFillEvent(RollCardFillEvent event) {
        // The event marks the roll card as filled so later taps skip the prompt. The share dialog
        // needs skuName, which was captured when the roll card was opened.
        mPresenter.setRollCardState(1);
        if (StringUtils2.isNotEmpty(skuName)) {
            SchoolInfoShareDialog.getInstance().setParams(activity, isNewStudent, skuName).show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onDestroyView() {
        // SoundPool holds native resources, so it is released with the view, and the field is
        // nulled so the next check-in makes a new one.
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        super.onDestroyView();
    }

}
