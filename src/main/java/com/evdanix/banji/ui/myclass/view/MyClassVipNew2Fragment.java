/*
 * Shows the VIP class screen: a header with a banner, four shortcut entries and a daily punch-card
 * strip, above a three-tab ViewPager of class lists inside NestingScrollPlanLayout.
 * MyClassPresenter does the loading and calls back into the view methods here, which update shared
 * fields (data, adDate, isAllPast, dakaInfo, dakaShareMsg) and post EventBus events for the
 * pager's child pages. Item clicks from those pages come back as VipDataClickEvent and are routed
 * by dataClick. resetVPHeight sizes the pager from the current tab's item count and the header
 * height, so it runs after any change to the list, banner, tab or navigation, and only once views
 * are measured.
 */
package com.evdanix.banji.ui.myclass.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
import com.evdanix.banji.ui.myclass.a.MyClassPagerAdapter;
import com.evdanix.banji.ui.myclass.c.MyClassContract;
import com.evdanix.banji.ui.myclass.d.ClassAllPastEvent;
import com.evdanix.banji.ui.myclass.d.ClassListEvent;
import com.evdanix.banji.ui.myclass.d.HomeTopActEvent;
import com.evdanix.banji.ui.myclass.d.VipDataClickEvent;
import com.evdanix.banji.ui.myclass.f.MyClassPresenter;
import com.evdanix.banji.ui.myclass.g.ClassListUtils;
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.c.ClassCommShowEvent;
import duia.lorlevia.core.c.NavigationShowEvent;
import duia.lorlevia.core.c.RollCardFillEvent;
import duia.lorlevia.core.c.ZCMsgRedEvent;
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
import duia.lorlevia.core.c.ChatTipEvent;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MyClassVipNew2Fragment extends DFragment implements View.OnClickListener, MyClassContract.MyClassView, ChatManager2.ChatUnReadListener, BaseBanner.OnBannerItemClickListener {

    private ProgressFrameLayout state_class;
    private SmartRefreshLayout refreshLayout_class;
    private ViewPager vp_myclass;
    private FixedIndicatorView idx_myclass;
    /**
     * Outer scroll container whose scroll range is fed by resetVPHeight; its scroll position also
     * decides the calendar prompt and whether pull-to-refresh is allowed.
     */
    private NestingScrollPlanLayout nspl_myclass;
    private View v_baner_replace;
    /**
     * Floating hints over the learning-record and calendar entries; each is dismissed when its
     * entry is clicked.
     */
    private PromptView view_class_record_tip, calendarPrompt;

    //顶部广告轮播图块
    private View cl_myclass_header, cl_myclass_banner, v_myclass_first, v_tab_replace;
    /**
     * Banner carousel filled by resetBanner; its clicks arrive in onItemClick.
     */
    private BannerView banner_banji;
    private View ll_myclass_calendar, ll_myclass_record, ll_myclass_guide, ll_myclass_activity;
    /**
     * Punch-card strip: the date views open the punch calendar, tv_daka_bt starts a punch, and
     * tv_daka_tip shows the streak text once today's punch is recorded.
     */
    private View iv_daka_calendar;
    private TextView tv_daka_calendar, tv_daka_week, tv_daka_bt, tv_daka_tip;

    //创建presenter，该fragment的主p
    private MyClassPresenter mPresenter;

    //banner数据
    private List<BannerEntity> adDate;

    //等待框
    private ProgressDialog dialog;
    //当前滚动的view位置
    private int idxVp = 0;
    //是否是新生 0 否 1 是
    private int isNewStudent = 0;
    //课程列表数据
    private List<VipClassEntity> data;
    //是否有大导航条，用于控制ViewPager滚动时的高度
    private boolean isNarChange = false;
    //是否全部过期
    private boolean isAllPast = false;
    /**
     * SKU name used for the share dialog in onRollCardFillEvent; it is set by startRollCard or by
     * the calendar dialog's right button, and stays empty if no SKU resolves.
     */
    private String skuName;

    /**
     * Last punch-card info from the presenter; dakaSuccess edits it in place so the streak text
     * updates without a reload.
     */
    private DakaInfoEntity dakaInfo;
    /**
     * Share texts for the punch success dialog; showDakaDialog needs both this and dakaInfo before
     * it shows anything.
     */
    private DakaShareMsgEntity dakaShareMsg;
    /**
     * Created on the first successful punch and released in onDestroy.
     */
    private SoundPool mSoundPool;

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment from saved
     * state.
     */
    public MyClassVipNew2Fragment() {
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_vip_new2;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter is created before any view exists, so the later view callbacks have a
        // presenter to call back into.
        mPresenter = new MyClassPresenter(this);
        dialog = new ProgressDialog();
    }

    /**
     * Binds the layout's views to the fields; the setup methods and presenter callbacks below
     * dereference these fields without null checks.
     */
    public void findView(View view, Bundle savedInstanceState) {
        state_class = FBIF(R.id.state_class);
        idx_myclass = FBIF(R.id.idx_myclass);
        refreshLayout_class = FBIF(R.id.refreshLayout_class);
        view_class_record_tip = FBIF(R.id.view_class_record_tip);
        calendarPrompt = FBIF(R.id.view_class_calendar_tip);
        vp_myclass = FBIF(R.id.vp_myclass);
        cl_myclass_header = FBIF(R.id.cl_myclass_header);
        cl_myclass_banner = FBIF(R.id.cl_myclass_banner);
        v_myclass_first = FBIF(R.id.v_myclass_first);
        banner_banji = FBIF(R.id.banner_banji);
        ll_myclass_calendar = FBIF(R.id.ll_myclass_calendar);
        ll_myclass_record = FBIF(R.id.ll_myclass_record);
        ll_myclass_guide = FBIF(R.id.ll_myclass_guide);
        ll_myclass_activity = FBIF(R.id.ll_myclass_activity);

        iv_daka_calendar = FBIF(R.id.iv_daka_calendar);
        tv_daka_calendar = FBIF(R.id.tv_daka_calendar);
        tv_daka_week = FBIF(R.id.tv_daka_week);
        tv_daka_bt = FBIF(R.id.tv_daka_bt);
        tv_daka_tip = FBIF(R.id.tv_daka_tip);

        nspl_myclass = FBIF(R.id.nspl_myclass);
        v_tab_replace = FBIF(R.id.v_tab_replace);
        v_baner_replace = FBIF(R.id.v_baner_replace);

    }

    public void initView(View view, Bundle savedInstanceState) {
        // A limit of 3 with three tabs keeps every page alive, so switching tabs does not rebuild
        // a child fragment and lose the list it got from ClassListEvent.
        vp_myclass.setOffscreenPageLimit(3);
        initIdxWithViewpager(idx_myclass, vp_myclass);
        // Deferred until after layout because resetVPHeight reads measured heights, which are
        // still 0 at this point.
        vp_myclass.post(new Runnable() {
            @Override
            public void run() {
                resetVPHeight();
            }
        });
        // Nested scrolling is off on the refresh layout; whether pull-to-refresh is allowed is
        // instead switched from nspl_myclass's top state in initListener.
        refreshLayout_class.setNestedScrollingEnabled(false);
        //日历
        Calendar calendar = Calendar.getInstance();
        // Uses TimeHelper.now() rather than the device clock, so the strip shows the same date as
        // the rest of the app's time logic; the pattern gives text such as "03月07日".
        calendar.setTimeInMillis(TimeHelper.now());
        SimpleDateFormat calendarFormate = new SimpleDateFormat("MM月dd日");
        String calendarText = calendarFormate.format(calendar.getTime());
        String weekText = DateUtils.getWeekText(TimeHelper.now());

        tv_daka_calendar.setText(calendarText);
        tv_daka_week.setText(weekText);
        // Starts in the not-yet-punched state until getDakaInfoSuccess reports the real state.
        tv_daka_tip.setVisibility(View.GONE);
        tv_daka_bt.setVisibility(View.VISIBLE);
        tv_daka_bt.setText("打卡");
    }

    /**
     * 初始化顶部idx跟随viewpager滚动
     */
    private void initIdxWithViewpager(FixedIndicatorView fivWithInivitation, ViewPager viewPager) {
        // The first color is the selected tab's text color and the second the unselected one; the
        // names do not match the resources they load.
        int colorWhite = StringUtils2.getColor(R.color.cl_333333);
        int colorPrimary = StringUtils2.getColor(R.color.cl_999999);
        fivWithInivitation.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(colorWhite, colorPrimary));
        // Underline bar as wide as the tab text, in cl_47c88a, with its thickness from
        // StringUtils2.getDimension(2f).
        com.shizhefei.view.indicator.slidebar.TextWidthColorBar colorBar = new com.shizhefei.view.indicator.slidebar.TextWidthColorBar(activity.getApplicationContext(), fivWithInivitation, StringUtils2.getColor(R.color.cl_47c88a), StringUtils2.getDimension(2f));
        fivWithInivitation.setScrollBar(colorBar);
        // IndicatorViewPager keeps tab taps and page swipes in step; the adapter uses the child
        // fragment manager, so the pages are nested inside this fragment.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fivWithInivitation, viewPager);
        indicatorViewPager.setAdapter(new MyClassPagerAdapter(getChildFragmentManager()));
    }

    public void initDataAfterView() {
        // Starts independent loads whose results come back through resetBanner or nullBanner,
        // getUnReadClassIds, getDakaShareMsg and the class-state logic; the class list itself is
        // first requested in onResume.
        mPresenter.loadClassState();
        mPresenter.loadBanner();
        mPresenter.loadSkuList();
        mPresenter.loadUnReadChatIds();
        mPresenter.loadDakaShareMsg();

    }

    public void initListener() {
        refreshLayout_class.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        nspl_myclass.setListener(new NestingScrollPlanLayout.ScrollListener() {
            @Override
            public void onTopStateChanged(boolean isTop) {
                // Pull-to-refresh is allowed only while the outer layout is at its top, so a
                // downward drag inside the scrolled list is not taken as a refresh.
                refreshLayout_class.setEnableRefresh(isTop);
                // The calendar prompt appears once the header has scrolled 165 dp; at a density of
                // 3 that is 495 px.
                if (nspl_myclass.getScrollY() >= DensityUtils.dip2px(activity, 165)) {
                    calendarPrompt.show();
                } else {
                    calendarPrompt.hide();
                }
            }

            @Override
            public void onScrollingChanged(boolean isScrolling) {
                // Same 165 dp check while scrolling, so the prompt follows the scroll position,
                // not only top changes.
                if (nspl_myclass.getScrollY() >= DensityUtils.dip2px(activity, 165)) {
                    calendarPrompt.show();
                } else {
                    calendarPrompt.hide();
                }
            }
        });
        //viewpager滑动监听（重新设置父类高度，同时保证切换时，列表底部不截断）
        vp_myclass.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // The tab index picks which filtered list resetVPHeight measures, so it must be
                // stored before the height is recomputed.
                idxVp = position;
                resetVPHeight();
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ll_myclass_calendar.setOnClickListener(this);
        ll_myclass_record.setOnClickListener(this);
        ll_myclass_guide.setOnClickListener(this);
        ll_myclass_activity.setOnClickListener(this);

        iv_daka_calendar.setOnClickListener(this);
        tv_daka_calendar.setOnClickListener(this);
        tv_daka_week.setOnClickListener(this);
        tv_daka_bt.setOnClickListener(this);
        tv_daka_tip.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Class state 0 asks for student info first; -1 reloads the state but still opens the
        // calendar; any other value opens the calendar directly.
        if (id == R.id.ll_myclass_calendar) {
            if (calendarPrompt.isShown()) {
                calendarPrompt.dismiss();
            }
            //新生报名跳转
            if (mPresenter.getClassState() == 0) {
                TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(true, false, Gravity.CENTER);
                // PuwManager is shown while this dialog is up and hidden when it is dismissed;
                // onDetach hides it as well in case the fragment goes first.
                dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        PuwManager.getInstance().hide();
                    }
                });
                dialog.setContentTv("需要先填写学籍信息才能查看课程日历")
                        .setActionLeftTv("取消")
                        .setActionRightTv("填写信息")
                        .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                // Takes skuName from the first class in data whose SKU resolves,
                                // then passes an empty entity to startRollCard, which keeps this
                                // name unless the empty entity's SKU lookup returns something.
                                if (StringUtils2.isNotEmpty(data)) {
                                    for (Object object : data) {
                                        if (object instanceof VipClassEntity) {
                                            SingleSkuEntity singleSku = SkuHelper2.getSingleSku(((VipClassEntity) object).getSkuId());
                                            if (singleSku != null) {
                                                skuName = singleSku.getName();
                                                break;
                                            }
                                        }
                                    }
                                }
                                startRollCard(new VipClassEntity());
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }).show(getChildFragmentManager(), null);
                PuwManager.getInstance().show();
            } else if (mPresenter.getClassState() == -1) {
                mPresenter.loadClassState();
                Intent intent = new Intent(getActivity(), CourseCalendarActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), CourseCalendarActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.ll_myclass_record) {
            // Dismisses the record hint, opens the learning record and counts the click.
            if (view_class_record_tip.isShown()) {
                view_class_record_tip.dismiss();
            }
            Intent learningRecordIntent = new Intent(getActivity(), LearningRecordActivity.class);
            startActivity(learningRecordIntent);
            StatisticsHelper.trackLearningRecordClick();

        } else if (id == R.id.ll_myclass_guide) {
            // A state of "0" with a stored resume opens TipResumeActivity; any other non-empty
            // state opens ResumeActivity; an empty state depends only on hasResume. For example,
            // state "1" opens ResumeActivity even when a resume exists.
            String state = ResumeHelper.getResumeState(activity, null);
            int allSkuId = UserHelper2.getInstance().getSkuId();
            if (StringUtils2.isNotEmpty(state)) {
                if (state.equals("0") && ResumeHelper.hasResume(activity, allSkuId)) {
                    startActivity(new Intent(activity, TipResumeActivity.class));
                } else {
                    startActivity(new Intent(activity, ResumeActivity.class));
                }
            } else {
                if (ResumeHelper.hasResume(activity, allSkuId)) {
                    startActivity(new Intent(activity, TipResumeActivity.class));
                } else {
                    startActivity(new Intent(activity, ResumeActivity.class));
                }
            }

        } else if (id == R.id.ll_myclass_activity) {
            // Every click is counted, but the first-open event is counted once per calendar day: a
            // last action yesterday triggers it and stores now, and a second click the same day
            // does not.
            StatisticsHelper.trackActivityEntryClick();
            long actionTime = ResumeHelper.getLastActionTime();
            long now = TimeHelper.now();
            if (!DateUtils.isSameDay(now, actionTime)) {
                StatisticsHelper.trackActivityFirstOpen();
                ResumeHelper.setLastActionTime(now);
            }
            startActivity(new Intent(activity, ActionsActivity.class));
        } else if (id == R.id.tv_daka_bt) {
            // A punch needs network; the outcome comes back through dakaStart, then dakaSuccess or
            // dakaFaile.
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                ToastHelper2.showErrorToast("打卡失败，请检查网络设置");
            } else {
                mPresenter.punchCard();
            }

        } else if (id == R.id.tv_daka_tip) {
            // The streak text is visible only after punching, so tapping it reopens the success
            // dialog.
            showDakaDialog();
        } else if (id == R.id.iv_daka_calendar || id == R.id.tv_daka_calendar || id == R.id.tv_daka_week) {
            Intent intent = new Intent(getActivity(), PunchCardCalendarActivity.class);
            startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void refreshData() {
        // Without network the toast is shown and the refresh spinner is stopped here at once.
        if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
            ToastHelper2.showToast(getString(R.string.str_duia_d_net_error_tip));
            resetRefresh();
        } else {
            // Class state is reloaded only while it is not 1; the list and unread ids are reloaded
            // on each refresh.
            if (mPresenter.getClassState() != 1) {
                mPresenter.loadClassState();
            }
            mPresenter.loadClassList();
            mPresenter.loadUnReadChatIds();
        }
    }

    @Override
    public void resetClasses(List<VipClassEntity> classList) {
        // Registers for unread changes every time a list arrives, and before data is replaced.
        ChatManager2.register(this);
        // Replaces data with a new list holding only unfinished classes, while the all-past check
        // runs on the full input list.
        data = new ArrayList<>();
        data.addAll(ClassListUtils.getUnfinishedClasses(classList));
        // ClassAllPastEvent carries true when not every class is past, the opposite of isAllPast;
        // showHeadre must run after isAllPast is set.
        if (!ClassListUtils.isAllClassesPast(classList)) {
            isAllPast = false;
            showHeadre();
            EventBusHelper.post(new ClassAllPastEvent(true));
        } else {
            isAllPast = true;
            EventBusHelper.post(new ClassAllPastEvent(false));
            showHeadre();
        }
        // Posted so the pages get the list and the height is computed after the header visibility
        // change has been laid out.
        vp_myclass.post(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.post(new ClassListEvent(data, 0));

                resetVPHeight();
            }
        });
    }

    /**
     * Header shown when some class is not past; when all are past, the header hides and
     * v_myclass_first shows only when there is no banner, in which case the banner spacer is
     * hidden too.
     */
    private void showHeadre() {
        if (!isAllPast) {
            cl_myclass_header.setVisibility(View.VISIBLE);
            v_myclass_first.setVisibility(View.VISIBLE);
        } else {
            cl_myclass_header.setVisibility(View.GONE);
            if (!StringUtils2.isNotEmpty(adDate)) {
                v_baner_replace.setVisibility(View.GONE);
                v_myclass_first.setVisibility(View.VISIBLE);
            } else {
                v_myclass_first.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void nullClasses() {
        // Passes the current data as it is, which is null before the first list arrives; code 1
        // marks an empty list, while resetClasses uses 0 and noNetClasses uses 2.
        EventBusHelper.post(new ClassListEvent(data, 1));
    }

    @Override
    public void noNetClasses() {
        // Code 2 tells the pages the list could not load for lack of network.
        EventBusHelper.post(new ClassListEvent(data, 2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTopActEvent(HomeTopActEvent event) {
        mPresenter.loadBanner();
        mPresenter.loadClassList();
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

    /**
     * Blocking dialog used while ClassJumpHelper prepares a jump, through the LoadingCallback in
     * dataClick.
     */
    public void showLoading() {
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void nullBanner() {
        // Clearing adDate makes getHeaderHeight and showHeadre treat the banner as absent.
        adDate = null;
        cl_myclass_banner.setVisibility(View.GONE);
        // With all classes past and no banner, the first spacer hides, matching the 0 dp header
        // height in getHeaderHeight.
        if (isAllPast) {
            v_myclass_first.setVisibility(View.GONE);
        } else {
            v_myclass_first.setVisibility(View.VISIBLE);
        }
        vp_myclass.post(new Runnable() {
            @Override
            public void run() {
                resetVPHeight();
            }
        });
    }

    @Override
    public void resetBanner(List<BannerEntity> ads) {
        this.adDate = ads;
        // The banner spacer is shown only when some class is not past.
        if (isAllPast) {
            v_baner_replace.setVisibility(View.GONE);
        } else {
            v_baner_replace.setVisibility(View.VISIBLE);
        }
        cl_myclass_banner.setVisibility(View.VISIBLE);
        banner_banji.setData(adDate, 6);
        banner_banji.setOnItemClickL(this);
        // Posted on the banner so the height is measured after the banner becomes visible.
        banner_banji.post(new Runnable() {
            @Override
            public void run() {
                resetVPHeight();
            }
        });
    }

    /**
     * 处理班级列表项的点击
     *
     * @param type 点击类型
     * @param item 数据模型
     */
    public void dataClick(int pisition, Object item, int type) {
        // Three type codes only show a toast; with class state 0 any other type leads to the roll
        // card; otherwise the type picks contact, or a class jump followed by the switch below.
        if (item instanceof VipClassEntity) {
            VipClassEntity vipClassEntity = (VipClassEntity) item;
            if (vipClassEntity != null) {
                switch (type) {
                    case 16711940: {
                        ToastHelper2.showToast(getString(R.string.class_pay_past_tip));
                    }
                    break;
                    case 16711941: {
                        ToastHelper2.showToast(getString(R.string.class_leave_class_tip));
                    }
                    break;
                    case 16711942: {
                        ToastHelper2.showToast(getString(R.string.class_past_class_tip));
                    }
                    break;
                    default: {
                        if (mPresenter.getClassState() == 0) {
                            startRollCard(vipClassEntity);
                        } else {
                            if (mPresenter.getClassState() == -1) {
                                mPresenter.loadClassState();
                            }
                            //联系老师
                            if (type == 16711943) {
                                // With hasService "1" a chat session is built from the class and
                                // the user; keyType "0" or "1" sets the session type, and any
                                // other keyType opens nothing.
                                if ("1".equals(vipClassEntity.getHasService())) {
                                    String str = UserHelper2.getInstance().getUserName();
                                    String mobile = UserHelper2.getInstance().getUserInfo().getMobile();
                                    SobotInfo sobotInfo = new SobotInfo();
                                    sobotInfo.setReceptionMode(vipClassEntity.getReceptionMode());
                                    sobotInfo.setRobotId(vipClassEntity.getRobotId());
                                    sobotInfo.setServerId(vipClassEntity.getServiceKey());
                                    sobotInfo.setUserName(str);
                                    sobotInfo.setPhoneMsg(mobile);
                                    sobotInfo.setClassId(String.valueOf(vipClassEntity.getId()));
                                    // Title and class number are joined with no separator, e.g.
                                    // "Class A" and "12" give "Class A12".
                                    sobotInfo.setClassMsg(vipClassEntity.getTitle() + vipClassEntity.getClassNo());
                                    if ("0".equals(vipClassEntity.getKeyType())) {
                                        sobotInfo.setSobotType(0);
                                        SobotHelper.startSobot(getActivity(), sobotInfo);
                                    } else if ("1".equals(vipClassEntity.getKeyType())) {
                                        sobotInfo.setSobotType(1);
                                        SobotHelper.startSobot(getActivity(), sobotInfo);
                                    }
                                } else {
                                    // Without the service flag the class's own number is passed to
                                    // IntentUtils.joinQQ instead.
                                    IntentUtils.joinQQ(activity.getApplicationContext(), vipClassEntity.getQqNum());
                                }
                            } else {
								// The jump flag is turned off here and turned back on only in
								// onDetach.
								ClassJumpHelper.setJumpEnabled(false);
								// If the helper handles the jump, the type switch below is
								// skipped; the callback shows and hides the blocking dialog while
								// it works.
								boolean jumpToClass = ClassJumpHelper.jumpToClass(activity.getApplicationContext(),
										vipClassEntity, getChildFragmentManager(), new LoadingCallback() {
											@Override
											public void onLoadingStart() {
												showLoading();
											}

											@Override
											public void onLoadingEnd() {
												hideLoading();
											}
										});
								if (jumpToClass) {
									return;
								}
                                // Three types open VIPClassActivity, two open appointment screens
                                // keyed by classStudentId, two start live/vod, and one picks by
                                // schedule class type.
                                switch (type) {
                                    case 16711936:
                                        toLiving(vipClassEntity);
                                        break;
                                    case 16711937:
                                        //跳转至课程介绍详情
                                        jumpCourseActivity(vipClassEntity);
                                        break;
                                    case 16711938:
                                        //跳转适配讲义
                                        jumpCourseActivity(vipClassEntity);
                                        break;
                                    case 16711939:
                                        jumpCourseActivity(vipClassEntity);
                                        break;
                                    case 16711944:
                                        IntentUtils.jumpToAppointmentList(activity, vipClassEntity.getClassStudentId() + "");
                                        break;
                                    case 16711945:
                                        IntentUtils.jumpToAppointmentDetail(activity, vipClassEntity.getClassStudentId() + "");
                                        break;

                                    case 16711946:

                                        toLiving(vipClassEntity);
                                        break;

                                    case 16711947:
                                        // Only schedules whose class type is "INTERVIEW_CLASS" go
                                        // through the MN helper; the rest use toLiving.
                                        if ("INTERVIEW_CLASS".equals(vipClassEntity.getSchedule_classType())) {
                                            toMnClassLiving(vipClassEntity);
                                        } else {

                                            toLiving(vipClassEntity);
                                        }
                                        break;
                                    default:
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

    private void startRollCard(VipClassEntity entity) {
        // The clicked class's SKU comes first; if it gives no name, the first class in data with a
        // non-empty SKU name is used.
        SingleSkuEntity singleSkuEntity = SkuHelper2.getSingleSku(entity.getSkuId());
        if (singleSkuEntity != null) {
            skuName = singleSkuEntity.getName();
        }
        //选择职业的时候，是以点击的班级作为参照，如果没有数据则从列表里取出一个职业
        if (!StringUtils2.isNotEmpty(skuName)) {
            if (data != null) {
                for (Object object : data) {
                    if (object instanceof VipClassEntity) {
                        SingleSkuEntity singleSku = SkuHelper2.getSingleSku(((VipClassEntity) object).getSkuId());
                        if (singleSku != null) {
                            skuName = singleSku.getName();
                        }
                    }
                    if (StringUtils2.isNotEmpty(skuName)) {
                        break;
                    }
                }
            }
        }
        //用户名为空则视为新生
        if (StringUtils2.isNotEmpty(UserHelper2.getInstance().getUserName())) {
            isNewStudent = 0;
        } else {
            isNewStudent = 1;
        }
        Intent intent = new Intent(getActivity(), RollForClassActivity.class);
        startActivity(intent);
        // The transition is overridden right after startActivity so it applies to this launch.
        activity.overridePendingTransition(R.anim.anim_pop_down_up, R.anim.alpha_out);
    }

    /**
     * Fills the MN live bean from the class's schedule fields and the current user, then hands it
     * to MNLivingVodHelper.
     */
    private void toMnClassLiving(VipClassEntity vipClassEntity) {
        MNLivingVodBean livingBean = new MNLivingVodBean();
        livingBean.isLogin = true;
        livingBean.startTime = vipClassEntity.getSchedule_startTime();
        livingBean.endTime = vipClassEntity.getSchedule_endTime();
        livingBean.courseId = vipClassEntity.getSchedule_id();
        livingBean.setAction(2);
        // The id goes through string concatenation; if getId() returns null the text is "null" and
        // parseInt throws NumberFormatException.
        livingBean.classID = Integer.parseInt("" + vipClassEntity.getId());
        livingBean.liveId = vipClassEntity.getSchedule_ccRoomId();
        livingBean.play_pass = vipClassEntity.getSchedule_playPass();

        UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
        if (userInfo != null) {
            livingBean.picUrl = userInfo.getPicUrl();
            // User name falls back to the student name when subStrNull gives an empty string.
            livingBean.username = !StringUtils.subStrNull(userInfo.getUsername()).equals("") ? userInfo.getUsername() : userInfo.getStudentName();
            livingBean.realname = userInfo.getStudentName();
            livingBean.userID = userInfo.getId();
            livingBean.studentId = userInfo.getStudentId();
            livingBean.userPassWord = userInfo.getPassword();
        }
        livingBean.title = vipClassEntity.getSchedule_courseName();
        livingBean.id = vipClassEntity.getId();
        SingleSkuEntity singleSkuEntity = SkuHelper2.getSingleSku(vipClassEntity.getSkuId());
        if (singleSkuEntity != null) {
            livingBean.skuName = singleSkuEntity.getName();
            livingBean.skuID = Integer.parseInt("" + vipClassEntity.getSkuId());
            // Flags add up: with a resolved SKU the user owns, the bean holds 2, 512 and 1024;
            // with a resolved SKU the user lacks, it holds 2 and 2048; with no resolved SKU, only
            // 2.
            if (livingBean.isLogin && UserHelper2.getInstance().hasSku((long) vipClassEntity.getSkuId())) {
                livingBean.setAction(512);
                livingBean.setAction(1024);
            }
            if (!livingBean.containAction(512)) {
                livingBean.setAction(2048);
            }
        }
        livingBean.className = vipClassEntity.getTitle();
        livingBean.courseName = vipClassEntity.getSchedule_courseName();
        livingBean.chapterName = vipClassEntity.getSchedule_chapterName();
        // Schedule, type and class number come from VipClassHelper's cached class info for this
        // id, not from the clicked entity as in toLiving.
        VipClassEntity classInfo = VipClassHelper.getClassInfo(livingBean.classID);
        if (classInfo != null) {
            livingBean.classScheduleId = classInfo.getClassScheduleId();
            livingBean.classTypeId = classInfo.getClassTypeId();
            livingBean.classNo = classInfo.getClassNo();
        }
        MNLivingVodHelper.jumpLivingSDK(activity.getApplicationContext(), livingBean);
        StatisticsHelper.trackClassListEntry("班级列表", "1");
    }

    /**
     * Builds a LivingVodBean from the class's schedule and the current user, sets action flags
     * from schedule type, SKU and course type, then launches the live/vod helper.
     */
    public void toLiving(VipClassEntity vipClassEntity) {
        LivingVodBean livingBean = new LivingVodBean();
        livingBean.isLogin = true;
        livingBean.startTime = vipClassEntity.getSchedule_startTime();
        livingBean.endTime = vipClassEntity.getSchedule_endTime();
        livingBean.courseId = vipClassEntity.getSchedule_id();
        livingBean.id = vipClassEntity.getSchedule_id();
        livingBean.setAction(2, 1024);
        livingBean.classID = Integer.parseInt("" + vipClassEntity.getId());
        // Schedule type 1 adds 64 and uses the cc room id plus play pass; other types add 32 and
        // use the live room id.
        if (1 == vipClassEntity.getSchedule_type()) {
            livingBean.setAction(64);
            livingBean.liveId = vipClassEntity.getSchedule_ccRoomId();
            livingBean.play_pass = vipClassEntity.getSchedule_playPass();
        } else {
            livingBean.setAction(32);
            livingBean.liveId = vipClassEntity.getSchedule_liveRoomId();
        }
        livingBean.id = vipClassEntity.getSchedule_id();
        UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
        if (userInfo != null) {
            livingBean.picUrl = userInfo.getPicUrl();
            livingBean.username = userInfo.getUsername();
            livingBean.realname = userInfo.getStudentName();
            livingBean.userID = userInfo.getId();
            livingBean.studentId = userInfo.getStudentId();
            livingBean.userPassWord = userInfo.getPassword();
        }
        livingBean.title = vipClassEntity.getSchedule_courseName();
        SingleSkuEntity singleSkuEntity = SkuHelper2.getSingleSku(vipClassEntity.getSkuId());
        if (singleSkuEntity != null) {
            livingBean.skuName = singleSkuEntity.getName();
            livingBean.skuID = Integer.parseInt("" + vipClassEntity.getSkuId());
            // Flag 512 needs a living SKU, and 2048 is added only when 512 is absent.
            if (livingBean.isLogin && VipClassHelper.isLivingSku(singleSkuEntity.getSkuId().intValue())) {
                livingBean.setAction(512);
            }

            if (!livingBean.containAction(512)) {
                livingBean.setAction(2048);
            }
            // Course type "1" adds 16384 and, for a non-living SKU, 2048; for example a non-living
            // SKU with schedule type 1 ends with 2, 1024, 64, 2048 and 16384. Course type "0" adds
            // 512.
            if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "1".equals(vipClassEntity.getCourseType())) {
                if (!VipClassHelper.isLivingSku(vipClassEntity.getSkuId())) {
                    livingBean.setAction(2048);
                }
                livingBean.setAction(16384);
            } else if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "0".equals(vipClassEntity.getCourseType())) {
                livingBean.setAction(512);
            }
        }
        livingBean.className = vipClassEntity.getTitle();
        livingBean.courseName = vipClassEntity.getSchedule_courseName();
        livingBean.chapterName = vipClassEntity.getSchedule_chapterName();
        // Unlike toMnClassLiving, these three values are read from the clicked entity.
        livingBean.classScheduleId = vipClassEntity.getClassScheduleId();
        livingBean.classTypeId = vipClassEntity.getClassTypeId();
        livingBean.classNo = vipClassEntity.getClassNo();

        LivingVodHelper.jumpLivingSDK(activity.getApplicationContext(), livingBean);
        StatisticsHelper.trackClassListEntry("班级列表", "1");
    }

    private void jumpCourseActivity(VipClassEntity vipClassEntity) {

        Intent inttent = new Intent(getActivity(), VIPClassActivity.class);
        // The page reads the class id from the "classId" int extra.
        inttent.putExtra("classId", vipClassEntity.getId().intValue());
        startActivity(inttent);
    }


    /**
     * 根据未读消息的id来显示未读信息标识
     *
     * @param ids 有未读消息的班级id
     */
    private void resetChatTip(@Nullable Map<Integer, Integer> ids) {
        // Nothing can be flagged before the first class list arrives.
        if (data == null) {
            return;
        }
        boolean isAllClassesRead = false;
        // A class gets the tip when the map has its id with a count above 0. For ids {12:3, 15:0}
        // and classes 12, 15, 20, only 12 is flagged and the event carries true.
        if (null != ids && ids.size() > 0) {
            for (Object object : data) {
                if (object instanceof VipClassEntity) {
                    boolean isShowTip = false;
                    for (Map.Entry<Integer, Integer> entry : ids.entrySet()) {
                        if (entry.getKey().intValue() == ((VipClassEntity) object).getId().intValue() && entry.getValue() > 0) {
                            isShowTip = true;
                            break;
                        }
                    }
                    // Becomes true once any class is flagged and stays true, so the posted value
                    // means at least one class has unread messages.
                    isAllClassesRead = isAllClassesRead ? isAllClassesRead : isShowTip;
                    ((VipClassEntity) object).setShowTip(isShowTip);
                }
            }
        } else {
            // A null or empty map clears every tip and posts false.
            for (Object object : data) {
                if (object instanceof VipClassEntity) {
                    ((VipClassEntity) object).setShowTip(false);
                }
            }
        }
        resetTipRed();
        EventBusHelper.post(new ChatTipEvent(isAllClassesRead));
    }

    private void resetTipRed() {
    }

    @Override
    public void getUnReadClassIds(Map<Integer, Integer> ids) {
        // A null map is ignored and the old tips stay; an empty map still reaches resetChatTip and
        // clears them.
        if (null != ids) {
            resetChatTip(ids);
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(EventUnReadMsgMap eventUnReadMsgMap) {
        if (null != eventUnReadMsgMap && null != eventUnReadMsgMap.getIdsList() && eventUnReadMsgMap.getIdsList().size() > 0) {
            resetChatTip(eventUnReadMsgMap.getIdsList());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chat activity is switched on for this fragment's life and off again in onDestroy.
        ChatManager2.setActive(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassCommShowEvent(ClassCommShowEvent event) {
        // Recomputes only while a navigation change is pending.
        if (isNarChange) {
            resetVPHeight();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNarChange) {
            resetVPHeight();
        }
        mPresenter.loadClassList();
        if (mPresenter.getClassState() != 1) {
            mPresenter.loadClassState();
        }
        mPresenter.loadDakaInfo();
    }

    private void handleZCTip() {
        Pair<String, Integer> zcTip = SobotHelper.getZcTip(activity);
        if (!StringUtils2.isNotEmpty(zcTip.first) || zcTip.second == 0) {
            for (Object object : data) {
                if (object instanceof VipClassEntity) {
                    ((VipClassEntity) object).setShowZCTip(false);
                }
            }
        } else {
            if (StringUtils2.isNotEmpty(data)) {
                for (Object object : data) {
                    if (object instanceof VipClassEntity) {
                        if (zcTip.first.equals(String.valueOf(((VipClassEntity) object).getId()))) {
                            ((VipClassEntity) object).setShowZCTip(true);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZCMsgRedEvent(ZCMsgRedEvent zcMsgRedEvent) {
    }


    @Override
    public void onDestroy() {
        // The presenter is released here; the SoundPool is nulled so that dakaSuccess's lazy check
        // would build a new one.
        super.onDestroy();
        ChatManager2.setActive(false);
        mPresenter.release();
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Restores the jump flag that dataClick turns off and hides PuwManager in case the
        // calendar dialog left it shown.
        ClassJumpHelper.setJumpEnabled(true);
        PuwManager.getInstance().hide();
    }

    @Override
    public void onItemClick(Object data, int position) {
        BannerEntity adsDataBean = (BannerEntity) data;
        int adType = -1;
        // If reading the type throws, the error is logged and -1 is passed on to AdJump.
        try {
            adType = adsDataBean.getType();
        } catch (Exception e) {
            logError("banner的类型配置异常！");
        }
        IntentUtils.AdJump(activity.getApplicationContext(), adType, adsDataBean, "vip班级列表", false);
        StatisticsHelper.trackBannerClick("vip班级列表", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRollCardFillEvent(RollCardFillEvent rollCardFillEvent) {
        // Marks the roll card as filled (1) in the presenter; the share dialog shows only when a
        // SKU name was found earlier.
        mPresenter.updateRollCardState(1);
        if (StringUtils2.isNotEmpty(skuName)) {
            SchoolInfoShareDialog.getInstance().setParams(activity, isNewStudent, skuName).show(getChildFragmentManager(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipDataClickEvent(VipDataClickEvent vipDataClickEvent) {
        // Child pages post their item clicks here, so all list click handling stays in dataClick.
        dataClick(vipDataClickEvent.getPosition(), vipDataClickEvent.getData(), vipDataClickEvent.getClickType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationShowEvent(NavigationShowEvent navigationShowEvent) {
        // Sets the flag, then resetVPHeight clears it again at once.
        isNarChange = true;
        resetVPHeight();
    }

    /**
     * 设置父ScrollView控制滚动区间以免课程列表小时的底部留白
     */
    private void resetVPHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vp_myclass.getLayoutParams();
        int max_h = inflateView.getMeasuredHeight() - v_tab_replace.getMeasuredHeight();
        int min_h = inflateView.getMeasuredHeight() - getHeaderHeight() - v_tab_replace.getMeasuredHeight();
        List<VipClassEntity> dataToUse = null;
        // Tab 0 uses every unfinished class, tab 1 type 0 and tab 2 type 1; any other index leaves
        // the list null and takes the empty path.
        switch (idxVp) {
            case 0:
                dataToUse = data;
                break;
            case 1:
                dataToUse = ClassListUtils.filterClassesByType(data, 0);
                break;
            case 2:
                dataToUse = ClassListUtils.filterClassesByType(data, 1);
                break;
        }
        if (StringUtils2.isNotEmpty(dataToUse)) {
            int final_h = dataToUse.size() * DensityUtils.dip2px(activity, 120);
            if (final_h < max_h) {
                if (final_h < min_h) {
                    layoutParams.height = min_h;
                } else {
                    layoutParams.height = final_h;
                }
            } else {
                layoutParams.height = max_h;
            }
        } else {
            // With no items, the pager covers min_h plus the current scroll offset, so the visible
            // area below the header stays filled.
            layoutParams.height = Math.abs(nspl_myclass.getScrollY()) + min_h;
        }
        vp_myclass.setLayoutParams(layoutParams);
        isNarChange = false;
        // The outer layout gets the same header, pager, root and tab heights used above so its
        // scroll range matches.
        nspl_myclass.setmTopViewHeight(getHeaderHeight());
        nspl_myclass.setChildH(layoutParams.height);
        nspl_myclass.setViewTH(inflateView.getMeasuredHeight());
        nspl_myclass.setTabH(v_tab_replace.getMeasuredHeight());
    }

    private int getHeaderHeight() {
        // Not all past gives 175 dp without a banner and 275 dp with one; all past gives 0 without
        // a banner and 100 dp with one.
        if (!isAllPast) {
            if (!StringUtils2.isNotEmpty(adDate)) {
                return DensityUtils.dip2px(activity, 175);
            } else {
                return DensityUtils.dip2px(activity, 275);
            }
        } else {
            //全过期状态下 如果没有广告则 直接不显示高度以在banner的地方显示一个空的view 用于算高度
            if (!StringUtils2.isNotEmpty(adDate)) {
                return 0;
            } else {
                return DensityUtils.dip2px(activity, 100);
            }
        }
    }

    @Override
    public void getDakaInfoSuccess(DakaInfoEntity dakaInfoEntity) {
        LogUtils2.logInfo("---------------获取打卡信息成功" + dakaInfoEntity.toString());
        dakaInfo = dakaInfoEntity;
        // State 0 shows the punch button; any other value shows the streak, e.g. 4 days gives
        // "连续打卡4天".
        if (dakaInfoEntity.getSignInState() == 0) {
            //未打卡
            tv_daka_tip.setVisibility(View.GONE);
            tv_daka_bt.setVisibility(View.VISIBLE);
            tv_daka_bt.setText("打卡");
        } else {
            tv_daka_tip.setVisibility(View.VISIBLE);
            tv_daka_bt.setVisibility(View.GONE);
            tv_daka_tip.setText("连续打卡" + dakaInfo.getSignInDay() + "天");
        }
    }

    @Override
    public void getDakaInfoFaile() {
        // On failure only a log is written, and the strip keeps its last state.
        LogUtils2.logInfo("---------------获取打卡信息失败");
    }

    @Override
    public void getDakaShareMsg(DakaShareMsgEntity dakaShareMsgEntity) {
        // Cached for showDakaDialog; it does not open the dialog itself.
        this.dakaShareMsg = dakaShareMsgEntity;
    }

    @Override
    public void dakaStart() {
        // The loading toast is dismissed in dakaSuccess or dakaFaile.
        ToastHelper2.showLoading("正在打卡");
    }

    @Override
    public void dakaSuccess() {
        ToastHelper2.dismissLoading();
        Context context = getContext();

        // Marks today as punched (state 2) and adds one day locally, e.g. 4 becomes "连续打卡5天",
        // without a reload.
        if (dakaInfo != null) {
            dakaInfo.setSignInState(2);
            dakaInfo.setSignInDay(dakaInfo.getSignInDay() + 1);
            tv_daka_tip.setVisibility(View.VISIBLE);
            tv_daka_bt.setVisibility(View.GONE);
            tv_daka_tip.setText("连续打卡" + dakaInfo.getSignInDay() + "天");
        }

        if (mSoundPool == null) {
            // A pool of one stream on the music channel; the listener plays each sample once, at
            // full volume, without looping, once its load completes.
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    LogUtils2.logDebug("------onLoadCompletesampleId" + sampleId);
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                }
            });
        }
        // Each success loads the sound again, and its new sample id is played from the load
        // callback.
        mSoundPool.load(getContext(), R.raw.duia_daka_notice, 1);

        showDakaDialog();

        StatisticsHelper.trackPunchCardSuccess();
    }

    private void showDakaDialog() {
        // If either cache is missing, both are requested and no dialog appears; the loaders do not
        // reopen it, so the user has to tap again.
        if (dakaInfo == null || dakaShareMsg == null) {
            mPresenter.loadDakaInfo();
            mPresenter.loadDakaShareMsg();
        } else {
            String shareBt = dakaShareMsg.getButton();
            String shareCan = dakaShareMsg.getTitle();
            // Defaults: button text "分享" and an empty title.
            if (TextUtils.isEmpty(shareBt)) {
                shareBt = "分享";
            }
            if (TextUtils.isEmpty(shareCan)) {
                shareCan = "";
            }
            // The dialog gets the streak, the total punch days and the two share texts.
            DakaSuccessDialog.newInstance(dakaInfo.getSignInDay(), dakaInfo.getSignInDayTotal(), shareBt, shareCan).show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void dakaFaile(Throwable throwable) {
        ToastHelper2.dismissLoading();
        ToastHelper2.showErrorToast("数据获取失败，请重试");
        // Refills whichever cache is missing so a later tap on the streak text can show the
        // dialog.
        if (dakaInfo == null) {
            mPresenter.loadDakaInfo();
        }
        if (dakaShareMsg == null) {
            mPresenter.loadDakaShareMsg();
        }
    }
}
