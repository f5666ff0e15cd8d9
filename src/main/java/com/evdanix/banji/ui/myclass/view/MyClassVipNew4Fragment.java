/*
 * Runs the student's class screen: a pull-to-refresh scroll area holding shortcut buttons, a daily
 * check-in (打卡) card, an optional banner, and a three-tab ViewPager whose child fragments get the
 * class list over EventBus. MyClassPresenter loads the data and calls back into the MyClassView
 * methods here, which set shared fields such as data, adDate, isAllPast and dakaInfo. Those fields
 * drive getHeaderHeight and resetVPHeight, which size the pager so the header can scroll away;
 * isScrollTop and ScrollTopEvent keep the scroll view and the tabs in step. Clicks in the tab
 * lists come back as VipDataClickEvent, and dataClick sends them to live rooms, course pages,
 * service chat or the roll-card form, which comes first while the presenter's roll-card state is
 * 0.
 */
package com.evdanix.banji.ui.myclass.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodHelper;
import com.evdanix.banji.R;
import com.evdanix.banji.entity.DakaInfoEntity;
import com.evdanix.banji.ui.classaction.view.ActionsActivity;
import com.evdanix.banji.ui.classhomepage.view.VIPClassActivity;
import com.evdanix.banji.ui.coursecalendar.view.CourseCalendarActivity;
import com.evdanix.banji.ui.coursecalendar.view.PunchCardCalendarActivity;
import com.evdanix.banji.ui.coursecenter.view.CourseCenterActivity;
import com.evdanix.banji.ui.myclass.adapter.MyClassPagerAdapter;
import com.evdanix.banji.ui.myclass.contract.MyClassContract;
import com.evdanix.banji.ui.myclass.event.ClassAllPastEvent;
import com.evdanix.banji.ui.myclass.event.ClassListEvent;
import com.evdanix.banji.ui.myclass.event.HomeTopActEvent;
import com.evdanix.banji.ui.myclass.event.ScrollTopEvent;
import com.evdanix.banji.ui.myclass.event.VipDataClickEvent;
import com.evdanix.banji.ui.myclass.event.VipDataTopEvent;
import com.evdanix.banji.ui.myclass.event.VpIndexEvent;
import com.evdanix.banji.ui.myclass.presenter.MyClassPresenter;
import com.evdanix.banji.ui.myclass.helper.ClassListUtils;
import com.evdanix.chat.ChatManager2;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.cyleria.ui.dramerel.weiget.DakaSuccessDialogNew;
import com.evdanix.cyleria.ui.learningrecord.LearningRecordActivity;
import com.evdanix.cyleria.ui_new.rollcard.view.RollForClassActivity;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.example.uikit_lib.entity.EventUnReadMsgMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.event.ChatTipEvent;
import duia.lorlevia.core.event.ClassCommShowEvent;
import duia.lorlevia.core.event.NavigationShowEvent;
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
import duia.lorlevia.core.impl.LoadingCallback;
import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.SobotInfo;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.LogUtils2;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.BannerView;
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

public class MyClassVipNew4Fragment extends DFragment implements View.OnClickListener,
        MyClassContract.MyClassView, ChatManager2.ChatUnReadListener, BaseBanner.OnBannerItemClickListener {
    private View cl_myclass_banner;//广告区域
    private View cl_myclass_header;//课程提醒区域
    private View v_myclass_first;//粘滞区域
    private View ll_myclass_calendar;
    private View ll_myclass_record;
    private View ll_myclass_guide;
    private View ll_myclass_activity;
    private View iv_daka_calendar;
    private TextView tv_daka_calendar;
    private TextView tv_daka_week;
    private TextView tv_daka_bt;
    private TextView tv_daka_tip;
    private BannerView banner_banji;
    private FixedIndicatorView idx_myclass;
    private ViewPager vp_myclass;
    private ProgressDialog dialog;
    /**
     * Set by startRollCard from whether the user has a student name, then handed to
     * SchoolInfoShareDialog in onRollCardFillEvent.
     */
    private int isNewStudent = 0; //是否是新生 0 否 1是
    /**
     * Kept across calls: startRollCard and the calendar dialog's right button fill it from the
     * first class whose sku is known, and onRollCardFillEvent shows the share dialog only when it
     * is non-empty.
     */
    private String skuName;//sku名称
    private PromptView view_class_record_tip;//学习记录提示
    private PromptView calendarPrompt;//签到提示
    /**
     * Created on the first successful check-in and reused after that; onDestroy releases it and
     * sets it back to null.
     */
    private SoundPool mSoundPool;
    private SmartRefreshLayout refreshLayout_class;
    private ProgressFrameLayout state_class;//状态逻辑层
    private NestedScrollView nspl_myclass;
    private MyClassPresenter mPresenter;
    /**
     * Set by NavigationShowEvent and cleared at the end of each resetVPHeight that runs; while it
     * is true, onResume and ClassCommShowEvent resize the pager again.
     */
    private boolean isNarChange = false;//导航栏是否有变化
    /**
     * Comes from ClassListUtils.isAllPast in resetClasses; together with adDate it picks the
     * layout in showHeadre and the value of getHeaderHeight.
     */
    private boolean isAllPast = false;//是否全部结课
    private int idxVp = 0;//viewpage的index
    /**
     * Banner list from resetBanner, or null after nullBanner; only whether it is empty matters to
     * the layout code.
     */
    private List<BannerEntity> adDate;
    /**
     * Null until the first resetClasses, then replaced by a new list on each load; resetVPHeight
     * filters it per tab and the chat methods mark its items.
     */
    private List<VipClassEntity> data;
    private View v_tab_replace;
    private View v_baner_replace;
    /**
     * Pull-to-refresh permission for tabs 0, 1 and 2, fed by VipDataTopEvent and applied in
     * onPageSelected; both only act in the list-only layout, where all classes are past and there
     * is no banner.
     */
    private boolean allRefresh = true;
    private boolean xtRefresh = true;
    private boolean zxRefresh = true;
    /**
     * True while the scroll view is above the header height; when false, the touch listener eats
     * touches on the scroll view and onPageSelected posts no VpIndexEvent.
     */
    private boolean isScrollTop = true;
    /**
     * Filled by getDakaInfoSuccess and then changed in place by dakaSuccess; showDakaDialog needs
     * both this and dakaShareMsg.
     */
    private DakaInfoEntity dakaInfo;//打卡信息
    private DakaShareMsgEntity dakaShareMsg;//打卡分享文案

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_vip_new4;
    }

    @Override
    public void initDataBeforeView() {
        // Every later load goes through this presenter, and onDestroy calls its destroy.
        mPresenter = new MyClassPresenter(this);
        dialog = new ProgressDialog();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        state_class=FBIF(R.id.state_class);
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

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Pages up to three away from the current tab stay attached, so a tab not on screen still
        // exists when ClassListEvent is posted.
        vp_myclass.setOffscreenPageLimit(3);
        initIdxWithViewpager(idx_myclass, vp_myclass);
        // resetVPHeight reads measured heights, which are zero before the first layout pass, so it
        // runs in a posted Runnable.
        vp_myclass.post(new Runnable() {
            @Override
            public void run() {
                resetVPHeight();
            }
        });
        refreshLayout_class.setNestedScrollingEnabled(false);
        refreshLayout_class.setEnableLoadMore(false);
        refreshLayout_class.setEnableOverScrollDrag(false);

        //打卡日历默认显示现在的时间
        Calendar mCalendar = Calendar.getInstance();
        // The card starts with today's date from TimeHelper and the check-in button;
        // getDakaInfoSuccess later swaps the button for the streak text if today's check-in is
        // already done.
        mCalendar.setTimeInMillis(TimeHelper.getCurrentTime());
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        final String time = format.format(mCalendar.getTime());
        String weekText = com.evdanix.tool_core.utils.DateUtils.getWeekDay(TimeHelper.getCurrentTime());
        tv_daka_calendar.setText(time);
        tv_daka_week.setText(weekText);
        tv_daka_tip.setVisibility(View.GONE);
        tv_daka_bt.setVisibility(View.VISIBLE);
        tv_daka_bt.setText("打卡");
    }

    /**
     * Selected tab text uses one color and the others another, a bar 2 dp high follows the text
     * width, and the pager adapter uses the child fragment manager so its tabs belong to this
     * fragment.
     */
    private void initIdxWithViewpager(FixedIndicatorView indicator, ViewPager viewPager) {
        final int selectColor = StringUtils2.getColor(R.color.cl_333333);
        final int unSelectColor = StringUtils2.getColor(R.color.cl_999999);
        indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                .setColor(selectColor, unSelectColor));
        indicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.TextWidthColorBar(activity.getApplicationContext(),
                indicator, StringUtils2.getColor(R.color.cl_47c88a), StringUtils2.dp2px(2)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new MyClassPagerAdapter(getChildFragmentManager()));
    }

    /**
     * Runs once after the views exist; check-in info is not loaded here because onResume loads it
     * on every resume.
     */
    @Override
    public void initDataAfterView() {
        mPresenter.loadRollCardState();
        mPresenter.loadTopAct();
        mPresenter.loadClasses();
        mPresenter.loadBanner();
        mPresenter.loadDakaShareMsg();
    }

    @Override
    public void initListener() {
        // A pull runs refreshData, which either starts reloads or ends the spinner at once when
        // offline.
        refreshLayout_class.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // Returning true consumes the touch, so the scroll view's own handling is skipped; once
        // scrolled past the header the scroll view stops moving and the inner tab list scrolls
        // instead.
        nspl_myclass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !isScrollTop;
            }
        });

        nspl_myclass.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The calendar prompt hides once the scroll reaches 165 dp and is shown again by
                // refreshVisibility above that point.
                if (nspl_myclass.getScrollY() >= DensityUtils.dip2px(activity, 165)) {
                    calendarPrompt.hideIfEnabled();
                } else {
                    calendarPrompt.refreshVisibility();
                }

                // Below the header height the scroll view keeps nested scrolling and posts
                // ScrollTopEvent(false); at or past it, it posts ScrollTopEvent(true) and turns
                // nested scrolling off, which also flips isScrollTop for the touch listener.
                if (nspl_myclass.getScrollY() < getHeaderHeight()) {
                    EventBusHelper.post(new ScrollTopEvent(false));
                    nspl_myclass.setNestedScrollingEnabled(true);
                    isScrollTop = true;
                } else {
                    EventBusHelper.post(new ScrollTopEvent(true));
                    nspl_myclass.setNestedScrollingEnabled(false);
                    isScrollTop = false;
                }
            }
        });

        vp_myclass.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected index is stored first because resetVPHeight picks which list to
                // measure from idxVp.
                idxVp = position;
                resetVPHeight();
                // In the list-only layout each tab keeps its own refresh permission; for example,
                // if tab 1 last reported it was not at its top, selecting it turns pull-to-refresh
                // off until it reports otherwise.
                if (isAllPast && !StringUtils2.isNotEmpty(adDate)) {
                    switch (position) {
                        case 0:
                            refreshLayout_class.setEnableRefresh(allRefresh);
                            break;
                        case 1:
                            refreshLayout_class.setEnableRefresh(xtRefresh);
                            break;
                        case 2:
                            refreshLayout_class.setEnableRefresh(zxRefresh);
                            break;
                    }
                }
                // VpIndexEvent is sent only while the header is still reachable, meaning
                // isScrollTop is true.
                if(isScrollTop) {
                    EventBusHelper.post(new VpIndexEvent(idxVp));
                }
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
    public void onClick(View view) {
        int retId = view.getId();
        // Opening the course calendar needs the roll-card form: state 0 shows a two-button dialog,
        // state -1 reloads the state but still opens the calendar, and any other state opens it
        // directly.
        if (retId == R.id.ll_myclass_calendar) {
            if (calendarPrompt.isShown()) {
                calendarPrompt.dismiss();
            }
            if (mPresenter.getRollCardState() == 0) {
                final TwoBtContentDialog instance = TwoBtContentDialog.getInstance(true, false,
                        Gravity.CENTER);
                instance.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The PuwManager block from the forbidShow call below is lifted however
                        // the dialog closes.
                        PuwManager.getInstance().allowShow();
                    }
                });
                instance.setContentTv("需要先填写学籍信息才能查看课程日历")
                        .setActionLeftTv("取消")
                        .setActionRightTv("填写信息")
                        .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                // skuName is set from the first class with a known sku before
                                // startRollCard runs, because a blank VipClassEntity is passed to
                                // it.
                                if (StringUtils2.isNotEmpty(data)) {
                                    for (Object o : data) {
                                        if (o instanceof VipClassEntity) {
                                            SingleSkuEntity sku = SkuHelper2.getSkuById(((VipClassEntity) o).getSkuId());
                                            if (sku != null) {
                                                skuName = sku.getName();
                                                break;
                                            }
                                        }
                                    }
                                }
                                startRollCard(new VipClassEntity());
                            }
                        })
                        .show(getChildFragmentManager(), null);
                // Called right after show, so other PuwManager popups stay blocked while this
                // dialog is up; onDetach also calls allowShow.
                PuwManager.getInstance().forbidShow();
            } else {
                if (mPresenter.getRollCardState() == -1) {
                    mPresenter.loadRollCardState();
                }
                startActivity(new Intent(getActivity(), CourseCalendarActivity.class));
            }
        }
        else if (retId == R.id.ll_myclass_record) {
            if (view_class_record_tip.isShown()) {
                view_class_record_tip.dismiss();
            }
            startActivity(new Intent(getActivity(), LearningRecordActivity.class));
            StatisticsHelper.report("学习记录", null);
        }
        else if (retId == R.id.ll_myclass_guide) {
            // TipResumeActivity opens when isShowResumeTip is true and the flag is empty or "0";
            // any other non-empty flag always opens ResumeActivity.
            String perfectFlag = ResumeHelper.getPerfectFlag(activity, null);
            int userId = UserHelper2.getInstance().getUserId();
            if (StringUtils2.isNotEmpty(perfectFlag)) {
                if (perfectFlag.equals("0") && ResumeHelper.isShowResumeTip(activity, userId)) {
                    startActivity(new Intent(activity, TipResumeActivity.class));
                } else {
                    startActivity(new Intent(activity, ResumeActivity.class));
                }
            } else {
                if (ResumeHelper.isShowResumeTip(activity, userId)) {
                    startActivity(new Intent(activity, TipResumeActivity.class));
                } else {
                    startActivity(new Intent(activity, ResumeActivity.class));
                }
            }
        }
        else if (retId == R.id.ll_myclass_activity) {
            StatisticsHelper.report("班级活动", null);
            // The stored time is compared by calendar day, so the extra first-of-the-day report is
            // sent at most once per day and the stored time then moves to now.
            long time = ResumeHelper.getActionsClickTime();
            long now = TimeHelper.getCurrentTime();
            if (!DateUtils.isSameDay(now, time)) {
                StatisticsHelper.report("班级活动", "今日首次");
                ResumeHelper.setActionsClickTime(now);
            }
            startActivity(new Intent(activity, ActionsActivity.class));
        } else if (retId == R.id.tv_daka_bt) {
            // Offline taps only show an error; online taps call the presenter, which answers
            // through dakaStart, then dakaSuccess or dakaFaile.
            if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                mPresenter.daka();
            } else {
                ToastHelper2.showError("打卡失败，请检查网络设置");
            }
        } else if (retId == R.id.tv_daka_tip) {
            showDakaDialog();
        } else if (retId == R.id.iv_daka_calendar || retId == R.id.tv_daka_calendar || retId == R.id.tv_daka_week) {
            startActivity(new Intent(getActivity(), PunchCardCalendarActivity.class));
        }
    }

    /**
     * Offline, resetRefresh ends the spinner so the refresh layout does not stay in its refreshing
     * state.
     */
    private void refreshData() {
        //检查网络是否可用
        if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
            ToastHelper2.show(getString(R.string.str_duia_d_net_error_tip));
            resetRefresh();
            return;
        }
        // The roll-card state is fetched again unless it is already 1, the value
        // onRollCardFillEvent sets.
        if (mPresenter.getRollCardState() != 1) {
            mPresenter.loadRollCardState();
        }
        mPresenter.refreshClasses();
        mPresenter.loadBanner();
    }

    /**
     * Registering the unread listener here means chat callbacks only arrive after data has been
     * assigned a few lines below.
     */
    @Override
    public void resetClasses(List<VipClassEntity> list) {
        ChatManager2.setUnReadListener(this);
        data = new ArrayList<>();
        data.addAll(ClassListUtils.getClassItems(list));
        // ClassAllPastEvent carries true when some class is not past and false when all are, the
        // reverse of isAllPast.
        if (!ClassListUtils.isAllPast(list)) {
            isAllPast = false;
            showHeadre();
            EventBusHelper.post(new ClassAllPastEvent(true));
        } else {
            isAllPast = true;
            EventBusHelper.post(new ClassAllPastEvent(false));
            showHeadre();
        }
        // The broadcast and resize are posted so the child fragments and the layout are ready
        // first. Mode 0 means there is data, 1 means empty, 2 means no network. The list of this load is posted (a
        // later load's list, posted twice, would reach a tab as the list its adapter already holds).
        final List<VipClassEntity> loaded = data;
        vp_myclass.post(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.post(new ClassListEvent(loaded, 0));
                resetVPHeight();
            }
        });
    }

    /**
     * With live classes the header shows; with all classes past the header and both prompts hide,
     * and the tab strip either keeps the sticky area when a banner exists or drops to list-only
     * mode.
     */
    private void showHeadre() {
        if (!isAllPast) {
            hasHeader();
        } else {
            view_class_record_tip.setVisibility(View.GONE);
            calendarPrompt.setVisibility(View.GONE);
            cl_myclass_header.setVisibility(View.GONE);
            if (StringUtils2.isNotEmpty(adDate)) {
                v_baner_replace.setVisibility(View.GONE);
                v_myclass_first.setVisibility(View.VISIBLE);
            } else {
                justList();
            }
        }
    }

    /**
     * Each prompt becomes visible only if its own shouldShow allows it; this method never hides
     * them.
     */
    private void hasHeader() {
        cl_myclass_header.setVisibility(View.VISIBLE);
        v_myclass_first.setVisibility(View.VISIBLE);
        if (view_class_record_tip.shouldShow()) {
            view_class_record_tip.setVisibility(View.VISIBLE);
        }
        if (calendarPrompt.shouldShow()) {
            calendarPrompt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the screen in the same state as being scrolled past the header: ScrollTopEvent(true),
     * nested scrolling off, isScrollTop false, and the sticky area gone.
     */
    private void justList() {
        EventBusHelper.post(new ScrollTopEvent(true));
        nspl_myclass.setNestedScrollingEnabled(false);
        isScrollTop = false;
        v_myclass_first.setVisibility(View.GONE);
    }

    /**
     * Tabs get mode 1 with whatever data holds now, which is the previous load's list or null if
     * resetClasses never ran.
     */
    @Override
    public void nullClasses() {
        vp_myclass.post(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.post(new ClassListEvent(data, 1));
            }
        });
    }

    @Override
    public void noNetClasses() {
        vp_myclass.post(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.post(new ClassListEvent(data, 2));
            }
        });
    }

    /**
     * Reloads the top activity and the class list; the classes come back through resetClasses,
     * nullClasses or noNetClasses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTopActEvent(HomeTopActEvent event) {
        mPresenter.loadTopAct();
        mPresenter.refreshClasses();
    }

    /**
     * Switches the state layout to its loading view until hideWait shows the content again.
     */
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
     * Used by ClassJumpHelper's LoadingCallback in dataClick while it checks a jump.
     */
    public void showLoading() {
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    /**
     * With no banner and all classes past the screen goes list-only; otherwise the sticky area
     * stays. The resize is posted so it reads heights after the banner is gone.
     */
    @Override
    public void nullBanner() {
        adDate = null;
        cl_myclass_banner.setVisibility(View.GONE);
        if (isAllPast) {
            justList();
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

    /**
     * When all classes are past, a banner brings back the sticky area and the scroll-top state
     * that justList turned off; with live classes only the banner placeholder view is shown.
     */
    @Override
    public void resetBanner(List<BannerEntity> list) {
        adDate = list;
        if (isAllPast) {
            v_baner_replace.setVisibility(View.GONE);
            v_myclass_first.setVisibility(View.VISIBLE);
            EventBusHelper.post(new ScrollTopEvent(false));
            nspl_myclass.setNestedScrollingEnabled(true);
            isScrollTop = true;
        } else {
            v_baner_replace.setVisibility(View.VISIBLE);
        }
        cl_myclass_banner.setVisibility(View.VISIBLE);
        banner_banji.setData(adDate, 6);
        banner_banji.setOnItemClickL(this);
        banner_banji.post(new Runnable() {
            @Override
            public void run() {
                resetVPHeight();
            }
        });
    }

    /**
     * Type codes 16711940 to 16711942 only show a toast, before the roll-card check. Every other
     * code first needs the roll-card state: 0 opens the form instead, -1 reloads it and goes on.
     */
    public void dataClick(int position, Object object, int type) {
        if (object instanceof VipClassEntity) {
            VipClassEntity classBean = (VipClassEntity) object;
            if (classBean == null) {
                return;
            }
            switch (type) {
                case 16711940:
                    ToastHelper2.show(getString(R.string.class_pay_past_tip));
                    return;
                case 16711941:
                    ToastHelper2.show(getString(R.string.class_leave_class_tip));
                    return;
                case 16711942:
                    ToastHelper2.show(getString(R.string.class_past_class_tip));
                    return;
                default:
                    if (mPresenter.getRollCardState() == 0) {
                        startRollCard(classBean);
                    } else {
                        if (mPresenter.getRollCardState() == -1) {
                            mPresenter.loadRollCardState();
                        }
                        // Code 16711943 opens service contact: if the class has service, Sobot
                        // chat starts with the user's name, phone and class; otherwise the course
                        // type decides between a toast and QQ.
                        if (type == 16711943) {
                            if ("1".equals(classBean.getHasService())) {
                                String name = UserHelper2.getInstance().getStudentName();
                                String phone = UserHelper2.getInstance().getUserInfo().getMobile();
                                SobotInfo sobotInfo = new SobotInfo();
                                sobotInfo.setReceptionMode(classBean.getReceptionMode());
                                sobotInfo.setRobotId(classBean.getRobotId());
                                sobotInfo.setServerId(classBean.getServiceKey());
                                sobotInfo.setUserName(name);
                                sobotInfo.setPhoneMsg(phone);
                                sobotInfo.setClassId(String.valueOf(classBean.getId()));
                                sobotInfo.setClassMsg(classBean.getTitle() + classBean.getClassNo());
                                // Only key types "0" and "1" start Sobot; any other value builds
                                // the info and then does nothing.
                                if ("0".equals(classBean.getKeyType())) {
                                    sobotInfo.setSobotType(0);
                                    SobotHelper.startSobot(getActivity(), sobotInfo);
                                } else if ("1".equals(classBean.getKeyType())) {
                                    sobotInfo.setSobotType(1);
                                    SobotHelper.startSobot(getActivity(), sobotInfo);
                                }

                            } else {
                                // Course type "1" shows a toast. Any other value, null included,
                                // opens QQ.
                                if ("1".equals(classBean.getCourseType())) {
                                    ToastHelper2.show("暂未开通教务服务");
                                } else {
                                    IntentUtils.joinQQ(activity.getApplicationContext(), classBean.getQqNum());
                                }

                            }
                            return;
                        } else {
                            // The checked flag is cleared before each intercepted jump; onDetach
                            // sets it back to true.
                            ClassJumpHelper.setChecked(false);
                            if (!ClassJumpHelper.interceptJump(activity.getApplicationContext(), classBean, getChildFragmentManager(),
                                    new LoadingCallback() {
                                        @Override
                                        public void onShowLoading() {
                                            showLoading();
                                        }

                                        @Override
                                        public void onHideLoading() {
                                            hideLoading();
                                        }
                                    })) {
                                // These jumps only run when interceptJump returns false. Codes
                                // 16711936 and 16711946 open the live room, 16711937 to 16711939
                                // open the course page, 16711944 and 16711945 open appointment
                                // screens, and unlisted codes do nothing.
                                switch (type) {
                                    case 16711936:
                                        toLiving(classBean);
                                        break;
                                    case 16711937:
                                        jumpCourseActivity(classBean);
                                        break;
                                    case 16711938:
                                        jumpCourseActivity(classBean);
                                        break;
                                    case 16711939:
                                        jumpCourseActivity(classBean);
                                        break;
                                    case 16711944:
                                        IntentUtils.jumpToAppointmentList(activity, "" + classBean.getClassStudentId());
                                        break;
                                    case 16711945:
                                        IntentUtils.jumpToAppointmentDetail(activity, "" + classBean.getClassStudentId());
                                        break;
                                    case 16711946:
                                        toLiving(classBean);
                                        break;
                                    case 16711947:
                                        // For code 16711947 the schedule class type picks between
                                        // the MN live SDK and the regular one.
                                        if ("INTERVIEW_CLASS".equals(classBean.getSchedule_classType())) {
                                            toMnClassLiving(classBean);
                                        } else {
                                            toLiving(classBean);
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                    }
            }
        }
    }

    /**
     * The given class's sku name wins; if it yields no name, an earlier skuName is kept, and if
     * that is empty too the first class in data with a named sku supplies it.
     */
    private void startRollCard(VipClassEntity classBean) {
        SingleSkuEntity sku = SkuHelper2.getSkuById(classBean.getSkuId());
        if (sku != null) {
            skuName = sku.getName();
        }
        if (!StringUtils2.isNotEmpty(skuName) && data != null) {
            for (Object object : data) {
                if (object instanceof VipClassEntity) {
                    SingleSkuEntity sk = SkuHelper2.getSkuById(((VipClassEntity) object).getSkuId());
                    if (sk != null) {
                        skuName = sk.getName();
                    }
                    if (StringUtils2.isNotEmpty(skuName)) {
                        break;
                    }
                }
            }
        }
        // isNewStudent is 0 when a student name is stored and 1 when it is empty; both fields are
        // read later by onRollCardFillEvent.
        if (StringUtils2.isNotEmpty(UserHelper2.getInstance().getStudentName())) {
            isNewStudent = 0;
        } else {
            isNewStudent = 1;
        }
        Intent intent = new Intent(getActivity(), RollForClassActivity.class);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_pop_down_up, R.anim.alpha_out);
    }

    /**
     * Builds an MNLivingVodBean from the class's schedule fields and the logged-in user, then
     * hands it to the MN live SDK and logs a live event.
     */
    private void toMnClassLiving(VipClassEntity vipClassEntity) {
        MNLivingVodBean bean = new MNLivingVodBean();
        bean.isLogin = true;
        bean.startTime = vipClassEntity.getSchedule_startTime();
        bean.endTime = vipClassEntity.getSchedule_endTime();
        bean.courseId = vipClassEntity.getSchedule_id();
        bean.setAction(2);
        bean.classID = Integer.parseInt("" + vipClassEntity.getId());
        bean.liveId = vipClassEntity.getSchedule_ccRoomId();
        bean.play_pass = vipClassEntity.getSchedule_playPass();

        UserInfoEntity userEntity = UserHelper2.getInstance().getUserInfo();
        if (userEntity != null) {
            bean.picUrl = userEntity.getPicUrl();
            // When the username is empty after subStrNull, the student name is used instead.
            bean.username = !StringUtils.subStrNull(userEntity.getUsername()).equals("")
                    ? userEntity.getUsername() : userEntity.getStudentName();
            bean.realname = userEntity.getStudentName();
            bean.userID = userEntity.getId();
            bean.studentId = userEntity.getStudentId();
            bean.userPassWord = userEntity.getPassword();
        }
        bean.title = vipClassEntity.getSchedule_courseName();
        bean.id = vipClassEntity.getId().intValue();
        // Flags 512 and 1024 are set for a VIP sku; flag 2048 is added whenever 512 is missing, so
        // a known non-VIP sku ends with 2 and 2048. With no known sku none of these flags or sku
        // fields are set.
        SingleSkuEntity skuEntity = SkuHelper2.getSkuById(vipClassEntity.getSkuId());
        if (skuEntity != null) {
            bean.skuName = skuEntity.getName();
            bean.skuID = Integer.parseInt("" + vipClassEntity.getSkuId());

            if (bean.isLogin) {
                if (UserHelper2.getInstance().isVipSku(vipClassEntity.getSkuId())) {
                    bean.setAction(512);
                    bean.setAction(1024);
                }
            }
            if (!bean.containAction(512)) {
                bean.setAction(2048);
            }
        }
        bean.className = vipClassEntity.getTitle();
        bean.courseName = vipClassEntity.getSchedule_courseName();
        bean.chapterName = vipClassEntity.getSchedule_chapterName();

        // Schedule id, class type and class number come from VipClassHelper's stored class for
        // this id rather than from the clicked entity, and stay unset when it has none.
        VipClassEntity vipClassBean = VipClassHelper.getVipClass(bean.classID);
        if (vipClassBean != null) {
            bean.classScheduleId = vipClassBean.getClassScheduleId();
            bean.classTypeId = vipClassBean.getClassTypeId();
            bean.classNo = vipClassBean.getClassNo();
        }
        MNLivingVodHelper.jumpLivingSDK(activity.getApplicationContext(), bean);
        StatisticsHelper.onLivingEvent("班级列表", "1");
    }

    /**
     * Builds a LivingVodBean from the class's schedule and the logged-in user, then opens the live
     * SDK; flags 2 and 1024 are always set.
     */
    public void toLiving(VipClassEntity vipClassEntity) {
        LivingVodBean bean = new LivingVodBean();
        bean.isLogin = true;
        bean.startTime = vipClassEntity.getSchedule_startTime();
        bean.endTime = vipClassEntity.getSchedule_endTime();
        bean.courseId = vipClassEntity.getSchedule_id();
        bean.id = vipClassEntity.getSchedule_id();
        bean.setAction(2, 1024);
        bean.classID = Integer.parseInt("" + vipClassEntity.getId());
        // Schedule type 1 sets flag 64 with the CC room id and play password; any other type sets
        // 32 with the live room id.
        if (1 == vipClassEntity.getSchedule_type()) {
            bean.setAction(64);
            bean.liveId = vipClassEntity.getSchedule_ccRoomId();
            bean.play_pass = vipClassEntity.getSchedule_playPass();
        } else {
            bean.setAction(32);
            bean.liveId = vipClassEntity.getSchedule_liveRoomId();
        }
        bean.id = vipClassEntity.getSchedule_id();

        // Course type "1" sets 16384 here even when the sku below is unknown.
        if (!TextUtils.isEmpty(vipClassEntity.getCourseType())
                && "1".equals(vipClassEntity.getCourseType())) {
            bean.setAction(16384);
        }

        UserInfoEntity userEntity = UserHelper2.getInstance().getUserInfo();
        if (userEntity != null) {
            bean.picUrl = userEntity.getPicUrl();
            bean.username = userEntity.getUsername();
            bean.realname = userEntity.getStudentName();
            bean.userID = userEntity.getId();
            bean.studentId = userEntity.getStudentId();
            bean.userPassWord = userEntity.getPassword();
        }
        bean.title = vipClassEntity.getSchedule_courseName();
        SingleSkuEntity skuEntity = SkuHelper2.getSkuById(vipClassEntity.getSkuId());
        // Trace for course type "0" with a known sku that is not special: flags 2, 1024 and 32 or
        // 64, then 2048 since 512 is missing, then 512 from the last branch, so 512 and 2048 both
        // end up set.
        if (skuEntity != null) {
            bean.skuName = skuEntity.getName();
            bean.skuID = Integer.parseInt("" + vipClassEntity.getSkuId());

            if (bean.isLogin) {
                if (VipClassHelper.isSpecialSku(skuEntity.getSkuId())) {
                    bean.setAction(512);
                }
            }
            if (!bean.containAction(512)) {
                bean.setAction(2048);
            }
            // For course type "1" a non-special sku gets 2048 whatever the check above did.
            if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) &&
                    "1".equals(vipClassEntity.getCourseType())) {
                if (!VipClassHelper.isSpecialSku(vipClassEntity.getSkuId())) {
                    bean.setAction(2048);
                }
                bean.setAction(16384);
            } else if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) &&
                    "0".equals(vipClassEntity.getCourseType())) {
                bean.setAction(512);
            }
        }
        bean.className = vipClassEntity.getTitle();
        bean.courseName = vipClassEntity.getSchedule_courseName();
        bean.chapterName = vipClassEntity.getSchedule_chapterName();
        bean.classScheduleId = vipClassEntity.getClassScheduleId();
        bean.classTypeId = vipClassEntity.getClassTypeId();
        bean.classNo = vipClassEntity.getClassNo();
        LivingVodHelper.jumpLivingSDK(activity.getApplicationContext(), bean);
        StatisticsHelper.onLivingEvent("班级列表", "1");
    }

    /**
     * 跳转Vip课程界面或课程中心界面
     */
    private void jumpCourseActivity(VipClassEntity classBean) {
        // Course type "0" opens VIPClassActivity; any other value, null included, opens
        // CourseCenterActivity, both with the class id as an int extra.
        if ("0".equals(classBean.getCourseType())) {
            Intent intent = new Intent(getActivity(), VIPClassActivity.class);
            intent.putExtra("classId", classBean.getId().intValue());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CourseCenterActivity.class);
            intent.putExtra("classId", classBean.getId().intValue());
            startActivity(intent);
        }
    }

    /**
     * A class is marked when some map entry with its id has a count above 0, and ChatTipEvent says
     * whether any class was marked. For example, counts {12: 3, 15: 0} with classes 12, 15 and 20
     * mark only 12 and post true; a null or empty map clears every mark and posts false.
     */
    private void resetChatTip(@Nullable Map<Integer, Integer> unReadCounts) {
        if (data == null) {
            return;
        }
        final boolean[] isAddRed = {false};
        if (unReadCounts != null && unReadCounts.size() > 0) {
            isAddRed[0] = false;
            // data is null-checked above. resetClasses assigns data before registering this
            // listener.
            for (Object o : data) {
                if (o instanceof VipClassEntity) {
                    boolean isRed = false;
                    for (Map.Entry<Integer, Integer> entry : unReadCounts.entrySet()) {
                        if (entry.getKey().intValue() == ((VipClassEntity) o).getId().intValue()) {
                            if (entry.getValue() > 0) {
                                isRed = true;
                                break;
                            }
                        }
                    }
                    if (!isAddRed[0]) {
                        isAddRed[0] = isRed;
                    }
                    ((VipClassEntity) o).setShowTip(isRed);
                }
            }
        } else {
            for (Object o : data) {
                if (o instanceof VipClassEntity) {
                    ((VipClassEntity) o).setShowTip(false);
                }
            }
        }
        resetTipRed();
        EventBusHelper.post(new ChatTipEvent(isAddRed[0]));
    }

    private void resetTipRed() {
    }

    /**
     * ChatManager2 callback; a null map is ignored, so the marks stay as they were.
     */
    @Override
    public void getUnReadClassIds(Map<Integer, Integer> ids) {
        if (ids != null) {
            resetChatTip(ids);

        }
    }

    /**
     * Priority 1 delivers this before subscribers of lower priority on the same thread mode; an
     * empty map is skipped here, so it never clears marks the way resetChatTip would.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(EventUnReadMsgMap eventUnReadMsgMap) {
        if (eventUnReadMsgMap != null &&
                eventUnReadMsgMap.getIdsList() != null && eventUnReadMsgMap.getIdsList().size() > 0) {
            Map<Integer, Integer> unReadIds = eventUnReadMsgMap.getIdsList();
            resetChatTip(unReadIds);
        }
    }

    /**
     * Paired with setActive(false) in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatManager2.setActive(true);
    }

    /**
     * Resizes only when a navigation change is still pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassCommShowEvent(ClassCommShowEvent event) {
        if (isNarChange) {
            resetVPHeight();
        }
    }

    /**
     * Classes, the roll-card state (unless already 1) and check-in info are loaded again on every
     * resume, so returning from the roll-card form or another screen shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNarChange) {
            resetVPHeight();
        }
        mPresenter.refreshClasses();
        if (mPresenter.getRollCardState() != 1) {
            mPresenter.loadRollCardState();
        }
        mPresenter.loadDakaInfo();
    }

    private void handleZCTip() {
        Pair<String, Integer> pair = SobotHelper.getUnReadMsg(activity);
        if (!StringUtils2.isNotEmpty(pair.first) || pair.second == 0) {
            for (Object o : data) {
                if (o instanceof VipClassEntity) {
                    ((VipClassEntity) o).setShowZCTip(false);
                }
            }
        } else if (StringUtils2.isNotEmpty(data)) {
            for (Object o : data) {
                if (o instanceof VipClassEntity) {
                    if (pair.first.equals(String.valueOf(((VipClassEntity) o).getId()))) {
                        ((VipClassEntity) o).setShowZCTip(true);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZCMsgRedEvent(ZCMsgRedEvent event) {
    }

    /**
     * The presenter is destroyed and the sound pool released here; the chat flag is turned off to
     * match onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatManager2.setActive(false);
        mPresenter.destroy();
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Leaves the jump check flag set and lifts any PuwManager block, such as one left by the
     * calendar dialog.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ClassJumpHelper.setChecked(true);
        PuwManager.getInstance().allowShow();
    }

    @Override
    public void onItemClick(Object item, int position) {
        BannerEntity banner = (BannerEntity) item;

        // If reading the banner type throws, the error is logged and AdJump still runs with type
        // -1.
        int type = -1;
        try {
            type = banner.getType();
        } catch (Exception e) {
            e("banner的类型配置异常！");
        }
        IntentUtils.AdJump(activity.getApplicationContext(), type, banner, "vip班级列表", false);
        StatisticsHelper.report("vip班级列表", null);
    }

    /**
     * State 1 stops refreshData and onResume from reloading the roll-card state; the share dialog
     * uses the skuName and isNewStudent saved by startRollCard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRollCardFillEvent(RollCardFillEvent event) {
        mPresenter.setRollCardState(1);
        if (StringUtils2.isNotEmpty(skuName)) {
            SchoolInfoShareDialog.getInstance().setParams(activity, isNewStudent, skuName).show(getChildFragmentManager(), null);
        }
    }

    /**
     * Tab fragments post their item clicks here, so every click goes through dataClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipDataClickEvent(VipDataClickEvent event) {
        dataClick(event.getPosition(), event.getData(), event.getType());
    }

    /**
     * The flag is set before resizing; if resetVPHeight returns early it stays set, and onResume
     * or ClassCommShowEvent retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationShowEvent(NavigationShowEvent event) {
        isNarChange = true;
        resetVPHeight();
    }

    /**
     * Sets the pager height between a minimum that fills the screen below the header and a maximum
     * of the fragment height less the tab strip, with the estimate taken from the current tab's
     * list.
     */
    private void resetVPHeight() {
        if (vp_myclass != null && activity != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vp_myclass.getLayoutParams();
            int maxHeight = inflateView.getMeasuredHeight() - v_tab_replace.getMeasuredHeight();
            int minHeight = inflateView.getMeasuredHeight() - getHeaderHeight() - v_tab_replace.getMeasuredHeight();

            // Tab 0 uses all classes and tabs 1 and 2 use ClassListUtils.filter with 0 and 1; any
            // other index leaves the list null and takes the empty branch.
            List<VipClassEntity> tempData = null;
            switch (idxVp) {
                case 0:
                    tempData = data;
                    break;
                case 1:
                    tempData = ClassListUtils.filter(data, 0);
                    break;
                case 2:
                    tempData = ClassListUtils.filter(data, 1);
                    break;
            }
            // Example with a 2000 px fragment, 150 px tab strip and 825 px header: max is 1850 and
            // min is 1025; if 120 dp comes to 360 px, three classes give 1080, which lies between
            // them, while one class gives 360, raised to 1025, and ten give 3600, cut to 1850.
            if (StringUtils2.isNotEmpty(tempData)) {
                // 每个条目按120dp估算列表高度
                int height = tempData.size() * DensityUtils.dip2px(activity, 120);
                if (height < maxHeight) {
                    if (height < minHeight) {
                        layoutParams.height = minHeight;
                    } else {
                        layoutParams.height = height;
                    }
                } else {
                    layoutParams.height = maxHeight;
                }
            } else {
                // With no classes the pager fills the screen below the header plus the current
                // scroll offset, and nested scrolling is switched back on with isScrollTop true.
                int h = nspl_myclass.getScrollY();
                if (h < 0) {
                    layoutParams.height = minHeight;
                } else {
                    layoutParams.height = h + minHeight;
                }
                nspl_myclass.setNestedScrollingEnabled(true);
                isScrollTop = true;
            }
            layoutParams.height += 1;
            vp_myclass.setLayoutParams(layoutParams);
            isNarChange = false;
        }
    }

    /**
     * Header height in dp has four cases: live classes without a banner 175, live classes with a
     * banner 275, all past with a banner 100, and all past without a banner 0.
     */
    private int getHeaderHeight() {
        if (!isAllPast) {
            if (!StringUtils2.isNotEmpty(adDate)) {
                return DensityUtils.dip2px(activity, 175);
            } else {
                return DensityUtils.dip2px(activity, 275);
            }
        } else {
            if (StringUtils2.isNotEmpty(adDate)) {
                return DensityUtils.dip2px(activity, 100);
            } else {
                return 0;
            }
        }
    }

    /**
     * 获取打卡信息成功
     */
    @Override
    public void getDakaInfoSuccess(DakaInfoEntity dakaInfoEntity) {

        LogUtils2.info("---------------获取打卡信息成功" + dakaInfoEntity.toString());
        this.dakaInfo = dakaInfoEntity;
        // Sign-in state 0 shows the check-in button; any other state hides it and shows the streak
        // from getSignInDay.
        if (dakaInfoEntity.getSignInState() == 0) {
            tv_daka_tip.setVisibility(View.GONE);
            tv_daka_bt.setVisibility(View.VISIBLE);
            tv_daka_bt.setText("打卡");
        } else {
            tv_daka_tip.setVisibility(View.VISIBLE);
            tv_daka_bt.setVisibility(View.GONE);
            tv_daka_tip.setText("连续打卡" + dakaInfo.getSignInDay() + "天");
        }

    }

    /**
     * 获取打卡信息失败
     */
    @Override
    public void getDakaInfoFaile() {
        // Only logs; the card keeps what it showed, and showDakaDialog or dakaFaile request the
        // info again while dakaInfo is null.
        LogUtils2.info("---------------获取打卡信息失败");
    }


    /**
     * 获取打卡分享文案成功
     */
    @Override
    public void getDakaShareMsg(DakaShareMsgEntity dakaShareMsgEntity) {
        // Stored for showDakaDialog, which needs it together with dakaInfo before a dialog can
        // open.
        this.dakaShareMsg = dakaShareMsgEntity;
    }


    @Override
    public void dakaStart() {
        // The loading toast is closed by dakaSuccess or dakaFaile.
        ToastHelper2.showLoading("正在打卡");
    }

    /**
     * 打卡成功，更新连续打卡信息
     */
    @Override
    public void dakaSuccess() {
        ToastHelper2.dismissLoading();

        // The streak is updated in place without a reload: state becomes 2 and the day count goes
        // up by one, so 4 days shows 5. With no dakaInfo loaded the card is left as it was.
        if (dakaInfo != null) {
            dakaInfo.setSignInState(2);
            dakaInfo.setSignInDay(dakaInfo.getSignInDay() + 1);
            tv_daka_tip.setVisibility(View.VISIBLE);
            tv_daka_bt.setVisibility(View.GONE);
            tv_daka_tip.setText("连续打卡" + dakaInfo.getSignInDay() + "天");
        }
        // The pool allows one stream, and its listener plays each sample as soon as it finishes
        // loading, so every load call below plays the sound once.
        if (mSoundPool == null) {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    LogUtils2.debug("------onLoadCompletesampleId" + sampleId);
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                }
            });
        }
        mSoundPool.load(getContext(), R.raw.duia_daka_notice, 1);
        showDakaDialog();
        StatisticsHelper.trackSignIn();

    }

    /**
     * 显示打卡分享
     */
    private void showDakaDialog() {
        // An empty button text falls back to a default share label and an empty title to an empty
        // string; if either entity is missing nothing opens now and both are requested again, so a
        // later tap can show the dialog.
        if (dakaInfo != null && dakaShareMsg != null) {
            String areaUrl = dakaShareMsg.getButton();
            String h5Url = dakaShareMsg.getTitle();
            if (TextUtils.isEmpty(areaUrl)) {
                areaUrl = "分享";
            }
            if (TextUtils.isEmpty(h5Url)) {
                h5Url = "";
            }
            DakaSuccessDialogNew.newInstance(dakaInfo.getSignInDay(), dakaInfo.getSignInDayTotal(), areaUrl, h5Url, null).show(getChildFragmentManager(), null);
        } else {
            mPresenter.loadDakaInfo();
            mPresenter.loadDakaShareMsg();
        }
    }

    /**
     * 数据获取出错
     */
    @Override
    public void dakaFaile(Throwable e) {
        // Only the pieces still missing are reloaded, so a later check-in or a tap on the streak
        // text has what showDakaDialog needs.
        ToastHelper2.dismissLoading();
        ToastHelper2.showError("数据获取失败，请重试");
        if (dakaInfo == null) {
            mPresenter.loadDakaInfo();
        }
        if (dakaShareMsg == null) {
            mPresenter.loadDakaShareMsg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipDataTopEvent(VipDataTopEvent event){
        // Matches onPageSelected. Per-tab top state is tracked only in the list-only layout. The
        // event's value applies right away when it comes from the shown tab.
        if (isAllPast && !StringUtils2.isNotEmpty(adDate)) {
            // Indexes other than 0, 1 and 2 store nothing.
            switch (event.getIndex()){
                case 0:
                    allRefresh=event.isTop();
                    break;
                case 1:
                    xtRefresh=event.isTop();
                    break;
                case 2:
                    zxRefresh=event.isTop();
                    break;
            }
            if (event.getIndex() == idxVp) {
                refreshLayout_class.setEnableRefresh(event.isTop());
            }
        }
    }



}
