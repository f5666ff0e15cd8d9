/*
 * Drives the home screen of one VIP class, chosen by the "classId" intent extra. The class entity
 * comes from VipClassHelper's cache or from the presenter, and callingInterface stores it and
 * renders the header. ClassHomeView callbacks from ClassHomePresenter then fill in the
 * live-session strip, progress, chat or community tiles, mock exams and the service module. Taps
 * go through onClick to entry methods that open other screens. EventBus subscribers close the
 * page, reload it, open homework or save a resume entry. vipClassEntity, InterviewTag, chatIsOpen
 * and communityIsOpen are shared by all of these, and many entry methods read vipClassEntity
 * without checking it, so they rely on the class having been loaded first.
 */
package com.evdanix.banji.ui.classhomepage.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodHelper;
import com.evdanix.banji.R;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.community.entity.ClassbbsInfoBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.banji.entity.StudyProgressBean;
import com.evdanix.banji.classbook.ui.TextbookActivity;
import com.evdanix.banji.ui.chat.ChatActivty;
import com.evdanix.banji.ui.classhomepage.helper.ClassServiceHelper;
import com.evdanix.mock.other.MockExamHelper;
import com.evdanix.banji.ui.classhomepage.presenter.ClassHomePresenter;
import com.evdanix.banji.ui.mockexam.view.MockExamActivity;
import com.evdanix.banji.ui.otherclassdialog.event.ClassSwitchEvent;
import com.evdanix.banji.ui.otherclassdialog.view.OtherClassDialog;
import com.evdanix.banji.ui.schedule.view.InterviewActivity;
import com.evdanix.banji.ui.schedule.view.ScheduleActivity;
import com.evdanix.banji.ui.work.view.WorkActivity;
import com.evdanix.chat.ChatManager2;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.qbankbase.api.QbankApiManager;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.example.uikit_lib.UnReadMsgManager;
import com.example.uikit_lib.entity.EventUnReadMsgMap;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.dialog.NoticeDialog;
import duia.lorlevia.core.dialog.OneBtTitleDialog;
import duia.lorlevia.core.dialog.PeriodizationDialog;
import duia.lorlevia.core.dialog.TwoBtContentDialog;
import duia.lorlevia.core.dialog.VIPClassImportDialog;
import duia.lorlevia.core.dialog.event.ResumeSyncEvent;
import duia.lorlevia.core.event.ClassChangeEvent;
import duia.lorlevia.core.event.CloseVipClassEvent;
import duia.lorlevia.core.helper.ActivityStackHelper;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ImageHelper;
import duia.lorlevia.core.helper.QuestionHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SchemeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.SobotHelper;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.SobotInfo;
import duia.lorlevia.core.model.StudentServiceBean;
import duia.lorlevia.core.model.StudentServiceStatusBean;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.ImageUrlUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.PromptView;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.login.core.model.UserInfoEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP班主页
 */
@NBSInstrumented
public class VIPClassActivity extends DActivity implements ClassHomeView {
    /**
     * Scroll offset in pixels at which setOnScroll swaps the large header title for the compact
     * top title. It is converted from dp once, in the field initializer, so it is fixed for the
     * life of the Activity.
     */
    final int dis_title_visible = StringUtils2.dpToPx(25.5f);//标题融合物理尺寸
    /**
     * Scroll offset in pixels beyond which view_top_bg is shown behind the title bar; below it the
     * background is hidden.
     */
    final int dis_titlebg_visible = StringUtils2.dpToPx(74.5f);//titlebg渐隐物理尺寸
    /**
     * Scroll offset in pixels beyond which the live-course date text tv_expire_date is hidden, so
     * it disappears before the background fades in.
     */
    final int dis_expire_date_visible = StringUtils2.dpToPx(40f);//expirdate
    /**
     * Title-bar background. setTopPic loads the same URL into it and into iv_title_bg so both
     * headers match, but this one only becomes visible once the page has scrolled past
     * dis_titlebg_visible.
     */
    private SimpleDraweeView view_top_bg;//背景图片
    private RelativeLayout rl_back;//返回
    private TextView tv_classname_top;//标题
    /**
     * Tapping it opens the class evaluation page through showClassEvaluate.
     */
    private TextView iv_evaluate;//评价
    /**
     * Back-to-top button. It is shown only after the scroll passes the status bar height, and a
     * tap resets the scroll position to zero.
     */
    private ImageView iv_home_top;//回顶
    private SimpleDraweeView iv_title_bg;

    /**
     * 悬浮
     */
    public LinearLayout ll_notice;//通知
    public LinearLayout ll_consult;//咨询
    public RelativeLayout ll_chart_layout;//圈子
    public RelativeLayout ll_schedule_layout;//课程表
    public RelativeLayout ll_community_layout;//答疑圈
    public LinearLayout ll_book;
    public LinearLayout ll_question;
    public LinearLayout ll_video;
    public LinearLayout ll_work;
    /**
     * Text of the schedule tile. It shows days until the live course starts, a fixed waiting
     * message when InterviewTag is 1, or the percentage that setStudyProgress writes.
     */
    private TextView tv_schedule_progress;//课程表文描
    /**
     * Unread chat text of the chat tile, written only by the EventUnReadMsgMap subscriber.
     */
    private TextView tv_chart_num;
    /**
     * Status text of the community tile: total questions, days until opening, or a not-open
     * message, depending on setClassbbsInfo and setChatState.
     */
    private TextView tv_question_num;
    private NestedScrollView nested_scroll;
    private SmartRefreshLayout refresh_layout;
    /**
     * Red dot on the chat tile, shown only while chat is open and the unread count for this class
     * is above zero.
     */
    private ImageView iv_red_tip;

    /**
     * headview
     */
    public RelativeLayout ll_titlel2;//标题布局
    public LinearLayout ll_middle_video;//直播小节
    public LinearLayout ll_not_begin;//未开播显示按钮
    public LinearLayout ll_is_begining;//开播中显示布局
    public TextView tv_classname_bottom;//标题
    public TextView tv_expire_date;//直播结束文案
    public TextView tv_course_name1;//直播课
    public TextView tv_course_name2;//直播课
    public TextView tv_go_to_class;//按钮
    public TextView tv_course_time;//直播时间
    //直播中动图
    private SimpleDraweeView sdv_is_begin_living_img;
    private FrameLayout fl_is_begin_living;


    /**
     * Prompt markers on the schedule, community and notice tiles; each is dismissed when the user
     * opens the matching page.
     */
    private PromptView pv_schedule;//新需求点
    private PromptView pv_quiz;
    private PromptView pv_notice;

    private TextView tv_exam_more;
    private View tv_mock_exam;
    private View view_middle_driving;
    private View ll_mock_exam_layout;
    /**
     * Created in findMockExamModule; setMockExam later passes it the exam data.
     */
    private MockExamHelper mockExamHelper;

    /**
     * 管理器
     */
    private ClassHomePresenter presenter;
    /**
     * 服务
     */
    private ClassServiceHelper classServiceHelper;
    /**
     * Kept in a field so that closeOtherClassDiolog can dismiss the dialog opened by toAttend when
     * a ClassSwitchEvent arrives.
     */
    OtherClassDialog otherClassDialog;

    /**
     * The class shown on this page. It stays null until the cache lookup or the presenter supplies
     * it, and callingInterface replaces it. Some entry methods check it for null and others read
     * it directly.
     */
    private VipClassEntity vipClassEntity;
    /**
     * Computed by VipClassHelper.getInterviewTag in callingInterface. A value of 1 switches to
     * teacher-arranged mode: fixed progress and date texts, the interview schedule screen and a
     * hidden live strip. The go-to-class button reacts only to 0 and 2.
     */
    private int InterviewTag = 0;
    /**
     * Class id from the launching intent. It is 0 when the extra is missing, and every presenter
     * call and outgoing intent passes it on.
     */
    private int class_id;
    /**
     * Set only by setChatState. It decides whether unread counts are displayed and whether
     * toTransfer and toRenovate ask for confirmation first.
     */
    private boolean chatIsOpen = false;//聊天是否开通
    /**
     * Set only by setClassbbsInfo, and true only after the community opening date has passed;
     * toQuiz launches the community only while it is true.
     */
    private boolean communityIsOpen = false;//答疑圈是否开通
    /**
     * Stored by setClassServiceStatus and handed back to the presenter when a service row (cancel,
     * refund, service dialog) is tapped.
     */
    private StudentServiceBean serviceBean;
    private StudentServiceStatusBean statusBean;
    private ClassbbsInfoBean classbbsInfoBean;
    /**
     * Container whose content setPostsList replaces with the community posts fragment.
     */
    private FrameLayout recycle_view;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_vipclass;
    }

    /**
     * Runs before the views exist: it creates the presenter and resolves the class. A cache hit
     * lets initDataAfterView render at once; a miss makes it ask the presenter to load the class.
     */
    @Override
    public void initDataBeforeView() {
        presenter = new ClassHomePresenter(this);
        class_id = getIntent().getIntExtra("classId", 0);
        // getIntExtra returns the default 0 when "classId" is absent, so 0 is taken to mean no
        // class and the Activity is asked to finish.
        if (class_id == 0) {
            finish();
        }
        vipClassEntity = VipClassHelper.getVipClass(class_id);

    }

    /**
     * Binds the fixed title bar, the scroll containers and all header modules. ClassServiceHelper
     * is built here, with the root view and this Activity, because callingInterface calls
     * bindVipClass on it.
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_classname_top = (TextView) FBIA(R.id.tv_classname1);
        rl_back = (RelativeLayout) FBIA(R.id.rl_back);
        iv_evaluate = (TextView) FBIA(R.id.iv_evaluate);
        iv_home_top = (ImageView) FBIA(R.id.iv_home_top);
        refresh_layout = (SmartRefreshLayout) FBIA(R.id.refresh_layout);
        view_top_bg = (SimpleDraweeView) FBIA(R.id.view_top_bg);
        nested_scroll = (NestedScrollView) FBIA(R.id.nested_scroll);
        recycle_view = (FrameLayout) FBIA(R.id.recycle_view);
        // Must run before any method writes header views; initTitleModule, setOnScroll and the
        // click bindings all use the fields it fills.
        findHeadView(view);

        classServiceHelper = new ClassServiceHelper(view, this);

    }

    /**
     * Picks one of two paths. A cached class is rendered at once through callingInterface;
     * otherwise loadClassInfo is issued and the class is rendered later through
     * setMyClassBeanData. In both cases the unread-message counts for the current user are
     * refreshed.
     */
    @Override
    public void initDataAfterView() {
        if (vipClassEntity == null) {
            presenter.loadClassInfo(UserHelper2.getInstance().getUserId(),
                    UserHelper2.getInstance().getLoginToken(), class_id);
        } else if (vipClassEntity != null) {
            callingInterface(vipClassEntity);
        }
        UnReadMsgManager.getInstance().refreshUnread(UserHelper2.getInstance().getUserId());
    }

    /**
     * Reloads the live home data, mock exams and progress each time the page returns to the front.
     * setMyClassBeanData and onMessageChangeEvent also call it directly as a reload. Nothing
     * happens while vipClassEntity is still null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (vipClassEntity != null) {
            //直播进度接口回访
            presenter.loadClassHome(vipClassEntity.getSkuId(), vipClassEntity.getClassTypeId(), class_id,
                    UserHelper2.getInstance().getUserId(), vipClassEntity.getClassStudentId());
            presenter.loadMockExams(class_id,
                    UserHelper2.getInstance().getUserId(), vipClassEntity.getSkuId());
            //状态修改
            if (InterviewTag != 1) {
                // Before the start date the tile counts days from now with getDaysBetween; for
                // example, a start three days ahead shows "距直播开课还有3天". After the start,
                // loadStudyProgress is requested and its result replaces the text in
                // setStudyProgress.
                if (vipClassEntity.getStartDate() > TimeHelper.getCurrentTime()) {
                    tv_schedule_progress.setText("距直播开课还有" + com.evdanix.solsatia.core.utils.DateUtils.getDaysBetween(TimeHelper
                            .getCurrentTime(), vipClassEntity.getStartDate()) + "天");
                } else {
                    presenter.loadStudyProgress(UserHelper2.getInstance().getLoginToken(), class_id);
                }
            } else
                tv_schedule_progress.setText("需要老师预约分班");
        }
    }

    /**
     * Colors the refresh header and the status bar, and sets up scroll tracking and
     * pull-to-refresh. setStatusBarColor is called only on Lollipop (API 21) and later, where that
     * window method exists.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh_layout.setPrimaryColorsId(R.color.cl_06ce7b, android.R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.cl_06ce7b));
        // The scroll listener is attached when the refresh layout is attached to the window.
        // NestedScrollView holds a single scroll listener, so attaching again replaces it instead
        // of adding a second one. Detaching does nothing.
        refresh_layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                nested_scroll.setOnScrollChangeListener
                        (new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
                                    oldScrollX, int oldScrollY) {
                                setOnScroll(scrollY);
                            }
                        });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a fixed 2000 ms delay. The requests below
                // complete on their own schedule and do not end the animation.
                refresh_layout.finishRefresh(2000);
                // Re-fetches the class itself. loadStudyProgress needs only the token and
                // class_id, so unlike its neighbours it is sent even when no class is loaded.
                presenter.loadClassInfo(UserHelper2.getInstance().getUserId(),
                        UserHelper2.getInstance().getLoginToken(), class_id);
                // This uses the current vipClassEntity. While it is still null when the user pulls
                // to refresh, these calls are skipped.
                if (vipClassEntity != null)
                    presenter.loadSkuInfo(vipClassEntity.getSkuId());
                presenter.loadStudyProgress(UserHelper2.getInstance().getLoginToken(), class_id);
                if (vipClassEntity != null)
                    presenter.loadClassStatus(UserHelper2.getInstance().getLoginToken(), class_id, vipClassEntity
                            .getClassStudentId());

            }
        });
    }

    /**
     * Toggles four header elements against fixed thresholds. Each setVisibility call happens only
     * when the visibility actually changes, so small scroll steps do not repeat it. Example on a
     * 2x-density screen: thresholds are 51, 80 and 149 px; at scrollY 100 the date is hidden and
     * the top title shown, but the background stays hidden until 149.
     */
    private void setOnScroll(int scrollY) {
        if (scrollY >= dis_expire_date_visible && tv_expire_date.getVisibility() == View.VISIBLE) {
            tv_expire_date.setVisibility(View.GONE);
        } else if (scrollY < dis_expire_date_visible && tv_expire_date.getVisibility() == View.GONE) {
            tv_expire_date.setVisibility(View.VISIBLE);
        }
        if (scrollY >= dis_title_visible && tv_classname_top.getVisibility() == View.GONE) {
            tv_classname_top.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the header title's space in the layout, so the
            // content below does not jump when the titles swap.
            tv_classname_bottom.setVisibility(View.INVISIBLE);
        } else if (scrollY < dis_title_visible && tv_classname_top.getVisibility() == View.VISIBLE) {
            tv_classname_top.setVisibility(View.GONE);
            tv_classname_bottom.setVisibility(View.VISIBLE);

        }
        if (scrollY >= dis_titlebg_visible && view_top_bg.getVisibility() == View.GONE) {
            view_top_bg.setVisibility(View.VISIBLE);
        } else if (scrollY < dis_titlebg_visible && view_top_bg.getVisibility() == View.VISIBLE) {
            view_top_bg.setVisibility(View.GONE);
        }

        // The threshold here is the device status bar height, read on every scroll event, not a
        // fixed dp value.
        if (scrollY >= DensityUtils.getStatusBarHeight(VIPClassActivity.this) && iv_home_top.getVisibility() == View.GONE) {
            iv_home_top.setVisibility(View.VISIBLE);
        } else if (scrollY < DensityUtils.getStatusBarHeight(VIPClassActivity.this) && iv_home_top.getVisibility() == View.VISIBLE) {
            iv_home_top.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the header title, the live-course date text and the live-session strip. The date text
     * is chosen by dates first; a pay-terms class then overrides it, and InterviewTag 1 overrides
     * both, because later setText calls win.
     */
    private void initTitleModule(VipClassEntity vipClassEntity) {
        tv_classname_bottom.setText(vipClassEntity.getTitle() + "-" + vipClassEntity.getClassNo());
        // Start and end both 0 mean the class has no live-course period, so the date line is left
        // empty.
        if (vipClassEntity.getEndDate() == 0 && vipClassEntity.getStartDate() == 0)
            tv_expire_date.setText("");
        else if (vipClassEntity.getStartDate() > TimeHelper.getCurrentTime()) {
            tv_expire_date.setText("直播课程未开始，距开课还有" + com.evdanix.solsatia.core.utils.DateUtils.getDaysBetween(TimeHelper.
                    getCurrentTime(), vipClassEntity.getStartDate()) + "天");
        } else if (vipClassEntity.getStartDate() <= TimeHelper.getCurrentTime() && vipClassEntity.getEndDate() >= TimeHelper.getCurrentTime()) {
            // getDaysBetween returns 0 on the last day; it is raised to 1 so the countdown never
            // reads "还有0天".
            int i = com.evdanix.solsatia.core.utils.DateUtils.getDaysBetween(TimeHelper.getCurrentTime(), vipClassEntity.getEndDate());
            if (i == 0) i = 1;
            // One second is subtracted before formatting, so an end time exactly at midnight shows
            // the day before as the last day of the course.
            tv_expire_date.setText("直播课将于" + DateUtils.formatDate(vipClassEntity.getEndDate() - 1000, "yyyy-MM-dd") +
                    "结束，距离结束还有" + i + "天");
        } else if (vipClassEntity.getEndDate() < TimeHelper.getCurrentTime()) {
            tv_expire_date.setText("直播课已于" + DateUtils.formatDate(vipClassEntity.getEndDate(), "yyyy-MM-dd") + "结束");
        }

        if (vipClassEntity.getPayTermsStatus() == 1) {
            tv_expire_date.setText("本班级为分期班级，距分期到期还有" + com.evdanix.solsatia.core.utils.DateUtils.getDaysBetween(TimeHelper.getCurrentTime(), vipClassEntity.getPayTermsDate()) + "天");
        }
        if (InterviewTag == 1) {
            tv_expire_date.setText("上课时间请等待老师安排");
        }
        // The live strip needs a schedule id above 0 and no teacher-arranged mode. It then stays
        // visible until one day (86400000 ms) after the class end date.
        if (InterviewTag != 1 && vipClassEntity.getSchedule_id() > 0) {
            ll_middle_video.setVisibility(View.VISIBLE);
            //结课后一天内仍显示直播小节
            if (TimeHelper.getCurrentTime() <= (vipClassEntity.getEndDate() + 86400000L)) {
                ll_middle_video.setVisibility(View.VISIBLE);
                // A schedule_state of 1 shows the in-progress layout with its animated image; any
                // other state shows the not-yet-started button.
                if (vipClassEntity.getSchedule_state() == 1) {
                    ll_is_begining.setVisibility(View.VISIBLE);
                    ll_not_begin.setVisibility(View.GONE);
                    ImageHelper.loadImage(sdv_is_begin_living_img, R.drawable.v3_0_vipclass_living_gif);
                } else {
                    ll_is_begining.setVisibility(View.GONE);
                    ll_not_begin.setVisibility(View.VISIBLE);
                }
                tv_course_name1.setText(vipClassEntity.getSchedule_courseName());
                tv_course_name2.setText(vipClassEntity.getSchedule_courseName());
                tv_course_time.setText(DateUtils
                        .formatDate(vipClassEntity.getSchedule_classDate(), "MM月dd日") + " " + vipClassEntity
                        .getSchedule_startTime() + "-" + vipClassEntity.getSchedule_endTime());
            } else {
                ll_middle_video.setVisibility(View.GONE);
            }
        } else {
            ll_middle_video.setVisibility(View.GONE);
        }
    }

    /**
     * Routes every tap on the listed views to this Activity's onClick. The service rows handled in
     * onClick, such as rl_audit and rl_pass, are not bound here.
     */
    @Override
    public void initListener() {
        ClickHelper.bindClick(iv_evaluate, this);
        ClickHelper.bindClick(rl_back, this);
        ClickHelper.bindClick(iv_home_top, this);
        ClickHelper.bindClick(ll_notice, this);
        ClickHelper.bindClick(ll_consult, this);
        ClickHelper.bindClick(tv_go_to_class, this);
        ClickHelper.bindClick(ll_schedule_layout, this);
        ClickHelper.bindClick(ll_chart_layout, this);
        ClickHelper.bindClick(ll_community_layout, this);
        ClickHelper.bindClick(ll_book, this);
        ClickHelper.bindClick(ll_question, this);
        ClickHelper.bindClick(ll_video, this);
        ClickHelper.bindClick(ll_work, this);
        ClickHelper.bindClick(tv_exam_more, this);
    }

    /**
     * Dispatches each tap by view id and wraps the handling in the tracing engine's enter and exit
     * calls. Exit must be reached on every path, which is why the early return for untagged
     * service rows calls it itself.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.rl_back) {
            onBackPressed();
        } else if (id == R.id.iv_home_top) {
            // Posted so the scroll runs after pending layout passes. scrollTo jumps to the top
            // immediately, and smoothScrollTo then targets the same position.
            iv_home_top.post(new Runnable() {
                @Override
                public void run() {
                    nested_scroll.scrollTo(0, 0);
                    nested_scroll.smoothScrollTo(0, 0);
                }
            });
        } else if (id == R.id.iv_evaluate) {
            showClassEvaluate();
        } else if (id == R.id.ll_notice) {
            toNotice();
        } else if (id == R.id.ll_consult) {
            toConsult();
        } else if (id == R.id.tv_go_to_class) {
            // InterviewTag 0 always opens the regular live room. Tag 2 opens the small-class room
            // only when the schedule class type is "INTERVIEW_CLASS". Tag 1 leaves the tap without
            // effect.
            if (InterviewTag == 0) {
                toLiving();
            } else if (InterviewTag == 2) {
                if ("INTERVIEW_CLASS".equals(vipClassEntity.getSchedule_classType())) {
                    toMnClassLiving();
                } else {
                    toLiving();
                }
            }
        } else if (id == R.id.ll_chart_layout) {
            toChat();
        } else if (id == R.id.ll_schedule_layout) {
            toSchedule();
        } else if (id == R.id.ll_community_layout) {
            toQuiz();
        } else if (id == R.id.ll_book) {
            toBook();
        } else if (id == R.id.ll_question) {
            toQuestion();
        } else if (id == R.id.ll_video) {
            toVideo();
        } else if (id == R.id.ll_work) {
            toWork();
        } else if (id == R.id.rl_audit || id == R.id.rl_dropout || id == R.id.rl_transfer
                || id == R.id.rl_renovate) {
            // The service rows carry an int action code in their tag; an untagged row means no
            // action is available, so the tap is ignored.
            if (view.getTag() == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Codes 1 to 5 map to joining another class, cancelling service, refunding, the
            // service dialog, and a coming-soon toast. Any other code does nothing.
            switch ((int) view.getTag()) {
                case 1:
                    toAttend();
                    break;
                case 2:
                    presenter.cancelService(serviceBean, statusBean);
                    break;
                case 3:
                    presenter.refundService(serviceBean, statusBean);
                    break;
                case 4:
                    presenter.showServiceDialog(serviceBean, statusBean, getSupportFragmentManager());
                    break;
                case 5:
                    ToastHelper2.showToast("新功能规划中，敬请期待");
                    break;

            }
        } else if (id == R.id.rl_pass) {
            // The agreement, insurance and scholarship pages receive ids as decimal strings built
            // by concatenating with "".
            IntentUtils.jumpToAgreementInfo(VIPClassActivity.this, class_id + "", vipClassEntity.getOrderId() + "", vipClassEntity.getClassStudentId() + "");
        } else if (id == R.id.rl_insurance) {
            IntentUtils.jumpToInsuranceInfo(VIPClassActivity.this, class_id + "", vipClassEntity.getOrderId() + "", vipClassEntity.getClassStudentId() + "");
        } else if (id == R.id.rl_insurance_offset) {
            OneBtTitleDialog.getInstance(true, true, Gravity.CENTER).
                    setTitleTv("请到官网申请保险理赔").setActionTv(getString(R.string.str_duia_d_dialog_sure)).
                    show(getSupportFragmentManager(), null);
        } else if (id == R.id.rl_scholarship) {
            IntentUtils.jumpToScholarship(VIPClassActivity.this, vipClassEntity.getClassTypeId() + "", vipClassEntity.getClassStudentId() + "");
        } else if (id == R.id.tv_exam_more) {
            Intent intent = new Intent(this, MockExamActivity.class);
            intent.putExtra("classId", class_id);
            startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Called with the class loaded by the presenter. onResume is re-run because its reloads were
     * skipped while vipClassEntity was still null.
     */
    @Override
    public void setMyClassBeanData(VipClassEntity vipClassEntity) {
        callingInterface(vipClassEntity);
        onResume();
    }

    /**
     * Installs a loaded class as the page's current one and renders what depends only on it. It
     * also sets the question bank's global sku id and enables the question bank, so later question
     * pages follow this class's sku.
     */
    private void callingInterface(VipClassEntity vipClassEntity) {
        this.vipClassEntity = vipClassEntity;
        QbankApiManager.setSkuId(vipClassEntity.getSkuId());
        QbankApiManager.setQbankEnabled(true);
        tv_classname_top.setText(vipClassEntity.getTitle() + "-" + vipClassEntity.getClassNo());
        // Starts the chat-status request; its result arrives in setChatState.
        showCommunityOrChat();
        presenter.loadSkuInfo(this.vipClassEntity.getSkuId());

        // Must be computed before initTitleModule, which reads InterviewTag to pick the date text
        // and hide the live strip; in the other order the previous class's tag would be used.
        InterviewTag = VipClassHelper.getInterviewTag(this.vipClassEntity);

        initTitleModule(vipClassEntity);
        classServiceHelper.bindVipClass(vipClassEntity);
    }

    /**
     * Stores both beans and hands them to the presenter and the service helper. When either is
     * null the service module is shown first; the fields are still overwritten, null included.
     */
    @Override
    public void setClassServiceStatus(StudentServiceStatusBean bean, StudentServiceBean serviceBean) {
        if (bean == null || serviceBean == null) {
            classServiceHelper.showServiceModule();
        }
        this.serviceBean = serviceBean;
        this.statusBean = bean;
        presenter.showStatusDialog(statusBean, getSupportFragmentManager());
        classServiceHelper.bindServiceStatus(serviceBean, statusBean);
    }

    @Override
    public void setTopPic(String aliYun) {
        // The stored image key is turned into a URL once, and that same URL goes to both
        // background views.
        String url = ImageUrlUtils.getImageUrl(aliYun);

        ImageHelper.loadImage(view_top_bg, url);
        ImageHelper.loadImage(iv_title_bg, url);
    }

    /**
     * 通知
     */
    public void toNotice() {
        pv_notice.dismiss();
        if (vipClassEntity != null) {
            IntentUtils.jumpToNoticeList(this, vipClassEntity.getClassTypeId() + "", class_id + "", vipClassEntity.getSkuId() + "");
        }
    }

    /**
     * 客服
     */
    public void toConsult() {
        if (vipClassEntity != null) {
            // The statistics event is reported only when the sku is known locally, because it
            // carries the sku name.
            if (SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null) {
                if (SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null)
                    StatisticsHelper.report("vipclass_consult", SkuHelper2.getSingleSku(vipClassEntity.getSkuId()).getName());
            }
            if ("1".equals(vipClassEntity.getHasService())) {
                String nickName = UserHelper2.getInstance().getUserName();
                String mobile = UserHelper2.getInstance().getUserInfo().getMobile();

                SobotInfo sobotInfo = new SobotInfo();
                sobotInfo.setReceptionMode(vipClassEntity.getReceptionMode());
                sobotInfo.setRobotId(vipClassEntity.getRobotId());
                sobotInfo.setServerId(vipClassEntity.getServiceKey());
                sobotInfo.setUserName(nickName);
                sobotInfo.setPhoneMsg(mobile);
                sobotInfo.setClassId(String.valueOf(vipClassEntity.getId()));
                sobotInfo.setClassMsg(vipClassEntity.getTitle() + vipClassEntity.getClassNo());
                if ("0".equals(vipClassEntity.getKeyType())) {
                    sobotInfo.setSobotType(0);
                    SobotHelper.startSobot(VIPClassActivity.this, sobotInfo);
                } else if ("1".equals(vipClassEntity.getKeyType())) {
                    sobotInfo.setSobotType(1);
                    SobotHelper.startSobot(VIPClassActivity.this, sobotInfo);
                }
            } else {
                IntentUtils.joinQQ(this, vipClassEntity.getQqNum());
            }
        }
    }

    /**
     * 课程表
     */
    public void toSchedule() {

        if (vipClassEntity != null && SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null)
            StatisticsHelper.report("vipclass_schedule", SkuHelper2.getSingleSku(vipClassEntity.getSkuId()).getName());
        pv_schedule.dismiss();
        if (InterviewTag == 1) {
            Intent intent = new Intent(this, InterviewActivity.class);
            intent.putExtra("classId", class_id);
            intent.putExtra("classStudentId", vipClassEntity.getClassStudentId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ScheduleActivity.class);
            intent.putExtra("classId", class_id);
            intent.putExtra("classTypeId", vipClassEntity.getClassTypeId());
            intent.putExtra("className", vipClassEntity.getTitle());
            intent.putExtra("classNo", vipClassEntity.getClassNo());
            intent.putExtra("classImg", vipClassEntity.getCoverUrl());
            intent.putExtra("isCet4", false);

            startActivity(intent);
        }

    }

    /**
     * 聊天功能
     */
    public void toChat() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastHelper2.showToast(getString(R.string.str_duia_d_net_error_tip));
        } else {
            if (vipClassEntity != null && SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null)
                StatisticsHelper.report("vipclass_chat", SkuHelper2.getSingleSku(vipClassEntity.getSkuId()).getName());
            startActivity(new Intent(this, ChatActivty.class));
        }
    }

    /**
     * 答疑圈
     */
    public void toQuiz() {
        pv_quiz.dismiss();
        if (communityIsOpen) {
            if (vipClassEntity != null && SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null)
                StatisticsHelper.report("vipclass_community", SkuHelper2.getSingleSku(vipClassEntity.getSkuId()).getName());
            //社区
            boolean isInstallApp = false;
            PackageManager packageManager = getPackageManager();
            Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("jump://communityHome:8888"));
            actionIntent.addCategory(Intent.CATEGORY_DEFAULT);
            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionIntent.putExtra("classId", (long) class_id);
            actionIntent.putExtra("classType", (long) vipClassEntity.getClassTypeId());
            actionIntent.putExtra("sku", vipClassEntity.getSkuId());

            // queryIntentActivities checks whether any installed activity can handle the intent.
            // When none can, the tap does nothing and shows no message.
            List list = packageManager.queryIntentActivities(actionIntent, 0);
            if (list.isEmpty()) {
                isInstallApp = false;
            } else {
                isInstallApp = true;
            }
            if (isInstallApp) {
                startActivity(actionIntent);
            }
        } else {
            ToastHelper2.showToast(getString(R.string.communityIsNotOpen));
        }
    }

    /**
     * 作业
     */
    public void toWork() {
        if (vipClassEntity == null) return;
        if (vipClassEntity != null && SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null)
            StatisticsHelper.report("vipclass_work", SkuHelper2.getSingleSku(vipClassEntity.getSkuId()).getName());
        Intent intent = new Intent(this, WorkActivity.class);
        intent.putExtra("classId", class_id);
        // vipClassEntity is known to be loaded here, checked at the top of this method.
        intent.putExtra("ClassScheduleId", vipClassEntity.getClassScheduleId());
        startActivity(intent);
    }

    /**
     * 教材
     */
    public void toBook() {
        if (vipClassEntity != null && vipClassEntity.getSkuId() != 0) {
            if (SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null)
                StatisticsHelper.report("vipclass_book", SkuHelper2.getSingleSku(vipClassEntity.getSkuId()).getName());
            Intent intent = new Intent(this, TextbookActivity.class);
            intent.putExtra("skuId", vipClassEntity.getSkuId() + "");
            intent.putExtra("classTypeId", vipClassEntity.getClassTypeId() + "");
            intent.putExtra("classId", class_id);
            intent.putExtra("classNo", vipClassEntity.getClassNo());
            intent.putExtra("coverUrl", vipClassEntity.getCoverUrl() + "");
            intent.putExtra("title", vipClassEntity.getTitle() + "");
            intent.putExtra("vipStatus", 1);
            startActivity(intent);
        }
    }

    /**
     * 答疑
     */
    public void toQuestion() {
        if (NetworkUtils2.isNetworkAvailable(this)) {
            if (vipClassEntity != null && SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null)
                StatisticsHelper.report("vipclass_question", SkuHelper2.getSingleSku(vipClassEntity.getSkuId()).getName());
            QuestionHelper.openQuestion(this, class_id);
        } else {
            ToastHelper2.showToastRes(R.string.str_duia_d_net_error_tip);
        }
    }

    /**
     * 视频
     */
    public void toVideo() {
        if (vipClassEntity != null && SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null)
            StatisticsHelper.report("vipclass_video", SkuHelper2.getSingleSku(vipClassEntity.getSkuId()).getName());
        Bundle bundle = new Bundle();
        bundle.putString("skuId", vipClassEntity.getSkuId() + "");
        SchemeHelper.jump(3992, 61590, bundle);
    }

    /**
     * 参班
     */
    public void toAttend() {
        if (vipClassEntity != null && SkuHelper2.getSingleSku(vipClassEntity.getSkuId()) != null)
            StatisticsHelper.report("vipclass_attend", SkuHelper2.getSingleSku(vipClassEntity.getSkuId()).getName());
        otherClassDialog = OtherClassDialog.getInstance().setClassBean(vipClassEntity);
        otherClassDialog.show(getSupportFragmentManager(), null);

    }

    /**
     * Priority 100 makes EventBus deliver ClassSwitchEvent here before lower-priority subscribers
     * on the same thread mode, so the dialog closes first.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void closeOtherClassDiolog(ClassSwitchEvent event) {
        if (otherClassDialog != null) {
            otherClassDialog.dismiss();
        }
    }

    /**
     * 转班申请
     */
    @Override
    public void toTransfer() {
        TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
        dialog.setContentTv(getString(R.string.verification_rebuild)).setActionRightTv("继续申请").setActionLeftTv("取消")
                .setOnLeftClickListener(new DialogListeners.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).setOnRightClickListener(new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                StatisticsHelper.trackClassChange();
                IntentUtils.jumpToPrivilegeWap(VIPClassActivity.this, 1, class_id, vipClassEntity.getClassStudentId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
//从在线配置获取是否需要弹窗
        String config = OnlineConfigManager.getInstance().getConfigParam(AppContextHelper.getContext(), "showTransferDialog");
//判断如果已经开通聊天，并且配置文件=true去弹窗，否则直接跳过弹窗跳访问接口
        if (chatIsOpen && config.equals("true")) {
            dialog.show(getSupportFragmentManager(), "");
        } else {
            StatisticsHelper.trackClassChange();
            IntentUtils.jumpToPrivilegeWap(this, 1, class_id, vipClassEntity.getClassStudentId());
        }
    }

    /**
     * 退班申请
     */

    @Override
    public void toDropOut() {
        StatisticsHelper.trackClassDropOut();
        IntentUtils.jumpToPrivilegeWap(VIPClassActivity.this, 3, class_id, vipClassEntity.getClassStudentId());
    }

    /**
     * 重修申请
     */

    @Override
    public void toRenovate() {
        TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
        dialog.setContentTv(getString(R.string.verification_renovate)).setActionRightTv("继续申请").setActionLeftTv("取消")
                .setOnLeftClickListener(new DialogListeners.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).setOnRightClickListener(new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                StatisticsHelper.report("vipclass_renovate", null);
                IntentUtils.jumpToPrivilegeWap(VIPClassActivity.this, 2, class_id, vipClassEntity.getClassStudentId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
//从在线配置获取是否需要弹窗
        String config = OnlineConfigManager.getInstance().getConfigParam(AppContextHelper.getContext(), "showTransferDialog");
//判断如果已经开通聊天，并且配置文件=true去弹窗，否则直接跳过弹窗跳访问接口
        if (chatIsOpen && config.equals("true")) {
            dialog.show(getSupportFragmentManager(), "");
        } else {
            StatisticsHelper.report("vipclass_renovate", null);
            IntentUtils.jumpToPrivilegeWap(VIPClassActivity.this, 2, class_id, vipClassEntity.getClassStudentId());
        }
    }
    /**
     * 小班课跳转直播间
     */
    private void toMnClassLiving() {
        MNLivingVodBean livingVodBean = new MNLivingVodBean();
        livingVodBean.isLogin = true;
        livingVodBean.startTime = vipClassEntity.getSchedule_startTime();
        livingVodBean.endTime = vipClassEntity.getSchedule_endTime();
        livingVodBean.courseId = vipClassEntity.getSchedule_id();
        livingVodBean.setAction(2);
        // The Long class id is converted to int through its decimal string; a value outside int
        // range would make parseInt throw NumberFormatException.
        livingVodBean.classID = Integer.parseInt(vipClassEntity.getId() + "");
        livingVodBean.liveId = vipClassEntity.getSchedule_ccRoomId();
        livingVodBean.play_pass = vipClassEntity.getSchedule_playPass();
        UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
        if (userInfo != null) {
            livingVodBean.picUrl = userInfo.getPicUrl();
            // When the username, after StringUtils.subStrNull, equals the empty string, the
            // student name is sent as the display name instead.
            livingVodBean.username = !StringUtils.subStrNull(userInfo.getUsername()).equals("") ?
                    userInfo.getUsername() : userInfo.getStudentName();
            livingVodBean.realname = userInfo.getStudentName();
            livingVodBean.userID = userInfo.getId();
            livingVodBean.studentId = userInfo.getStudentId();
            livingVodBean.userPassWord = userInfo.getPassword();
        }
        livingVodBean.title = vipClassEntity.getSchedule_courseName();//标题  课程名称


        livingVodBean.id = vipClassEntity.getId().intValue();//激活的班级id
        SingleSkuEntity skuBean_1 = SkuHelper2.getSingleSku(vipClassEntity.getSkuId());
        if (skuBean_1 != null) {
            livingVodBean.skuName = skuBean_1.getName();
            livingVodBean.skuID = Integer.parseInt(vipClassEntity.getSkuId() + "");
            if (livingVodBean.isLogin && UserHelper2.getInstance().hasSku((long) vipClassEntity.getSkuId())) {
                livingVodBean.setAction(512);
            }
        }
        if (livingVodBean.containAction(512)) {
            livingVodBean.setAction(1024);
        } else {
            livingVodBean.setAction(2048);
        }
        livingVodBean.className = vipClassEntity.getTitle();//有班级  班级名称
        livingVodBean.courseName = vipClassEntity.getSchedule_courseName();//课程名称  课程名称
        livingVodBean.chapterName = vipClassEntity.getSchedule_chapterName();//章节 章节
        // Schedule id, class type and class number come from the cached class with the same id;
        // when the cache has no entry these fields keep their defaults.
        VipClassEntity vipClassContentEntity_2 = VipClassHelper.getVipClass(livingVodBean.classID);
        if (vipClassContentEntity_2 != null) {
            livingVodBean.classScheduleId = vipClassContentEntity_2.getClassScheduleId();
            livingVodBean.classTypeId = vipClassContentEntity_2.getClassTypeId();
            livingVodBean.classNo = vipClassContentEntity_2.getClassNo();
        }


        MNLivingVodHelper.jumpLivingSDK(this, livingVodBean);
        StatisticsHelper.report("班级主页-小班课", "1");
    }

    /**
     * 跳转直播间
     */
    public void toLiving() {
        LivingVodBean livingVodBean = new LivingVodBean();
        livingVodBean.isLogin = true;
        livingVodBean.startTime = vipClassEntity.getSchedule_startTime();
        livingVodBean.endTime = vipClassEntity.getSchedule_endTime();
        livingVodBean.courseId = vipClassEntity.getSchedule_id();
        livingVodBean.id = vipClassEntity.getSchedule_id();
        livingVodBean.setAction(2, 1024);
        livingVodBean.classID = Integer.parseInt(vipClassEntity.getId() + "");
        if (1 == vipClassEntity.getSchedule_type()) {
            livingVodBean.setAction(64);
            livingVodBean.liveId = vipClassEntity.getSchedule_ccRoomId();
            livingVodBean.play_pass = vipClassEntity.getSchedule_playPass();
        } else {
            livingVodBean.setAction(32);
            livingVodBean.liveId = vipClassEntity.getSchedule_liveRoomId();
        }
        livingVodBean.id = vipClassEntity.getId().intValue();
        UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
        if (userInfo != null) {
            livingVodBean.picUrl = userInfo.getPicUrl();
            livingVodBean.username = userInfo.getUsername();
            livingVodBean.realname = userInfo.getStudentName();
            livingVodBean.userID = userInfo.getId();
            livingVodBean.studentId = userInfo.getStudentId();
            livingVodBean.userPassWord = userInfo.getPassword();
        }
        livingVodBean.title = vipClassEntity.getSchedule_courseName();//标题  课程名称
        SingleSkuEntity skuBean_1 = SkuHelper2.getSingleSku(vipClassEntity.getSkuId());
        if (skuBean_1 != null) {
            livingVodBean.skuName = skuBean_1.getName();
            livingVodBean.skuID = Integer.parseInt(vipClassEntity.getSkuId() + "");
            // Example: for a sku that is not special, with courseType "1", 512 is never added, so
            // 2048 is set here and again below, then 16384; the bean ends with 2, 1024, 32 or 64,
            // 2048 and 16384.
            if (livingVodBean.isLogin && VipClassHelper.isSpecialSku(skuBean_1.getSkuId())) {
                livingVodBean.setAction(512);
            }
            if (!livingVodBean.containAction(512)) {
                livingVodBean.setAction(2048);
            }
            // courseType "0" adds 512 after the 2048 check has already run, so such a bean can
            // carry both 512 and 2048.
            if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "1".equals(vipClassEntity.getCourseType())) {

                if (!VipClassHelper.isSpecialSku(vipClassEntity.getSkuId()))
                    livingVodBean.setAction(2048);
                livingVodBean.setAction(16384);
            } else if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "0".equals(vipClassEntity.getCourseType())) {
                livingVodBean.setAction(512);
            }
        }
        livingVodBean.className = vipClassEntity.getTitle();//有班级  班级名称
        livingVodBean.courseName = vipClassEntity.getSchedule_courseName();//课程名称  课程名称
        livingVodBean.chapterName = vipClassEntity.getSchedule_chapterName();//章节 章节
        VipClassEntity vipClassContentEntity_2 = VipClassHelper.getVipClass(livingVodBean.classID);
        if (vipClassContentEntity_2 != null) {
            livingVodBean.classScheduleId = vipClassContentEntity_2.getClassScheduleId();
            livingVodBean.classTypeId = vipClassContentEntity_2.getClassTypeId();
            livingVodBean.classNo = vipClassContentEntity_2.getClassNo();
        }
        LivingVodHelper.jumpLivingSDK(this, livingVodBean);
        StatisticsHelper.report("班级主页", "1");
    }

    /**
     * 跳转订单支付
     *
     * @param type
     */
    @Override
    public void toPayRebuild(int type) {
        IntentUtils.jumpToOrderPay(this, "3", type + "");
    }

    /**
     * 学习进度
     *
     * @param studyProgressBean
     */
    @Override
    public void setStudyProgress(StudyProgressBean studyProgressBean) {
        if (studyProgressBean != null)
            tv_schedule_progress.setText("已学习" + studyProgressBean.getMyAvgProgress() + "%");
    }

    /**
     * 评价
     */
    public void showClassEvaluate() {
        IntentUtils.jumpToPingjia(VIPClassActivity.this, vipClassEntity.getClassTypeId() + "", class_id + "", vipClassEntity.getClassStudentId() + "");
    }

    /**
     * Switches the tile area from chat to community when a community record exists, then either
     * loads its posts or counts down to its opening. With no record it shows a not-open message
     * and asks the presenter for the community info again by class-student id.
     */
    @Override
    public void setClassbbsInfo(ClassbbsInfoBean bean) {
        this.classbbsInfoBean = bean;
        //隐藏聊天，显示答疑圈
        if (classbbsInfoBean != null) {
            ll_chart_layout.setVisibility(View.GONE);
            ll_community_layout.setVisibility(View.VISIBLE);
            if (pv_quiz.shouldShow())
                pv_quiz.setVisibility(View.VISIBLE);
            // An opening time already past opens the community. Teachers (user type above 0) are
            // identified by adminId with ut 1, and others by id with ut 0, and those values are
            // passed to the posts fragment.
            if (classbbsInfoBean.getOpenDate() < TimeHelper.getCurrentTime()) {//跳转
                communityIsOpen = true;
                UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
                int ut = userInfo.getType() > 0 ? 1 : 0;
                int uId = userInfo.getType() > 0 ? userInfo.adminId :
                        userInfo.id;

                tv_question_num.setText("总问答" + bean.getQuesNum());
                setPostsList(uId, ut);
            } else {//倒计时
                communityIsOpen = false;
                // For an opening time ahead, the tile shows whole days left from getDaysBetween,
                // for example "距开启还有5天", and the community stays closed.
                tv_question_num.setText("距开启还有" + com.evdanix.solsatia.core.utils.DateUtils.getDaysBetween(TimeHelper.getCurrentTime(), classbbsInfoBean.getOpenDate()) + "天");
            }
        } else {
            /**
             * 开通了答疑圈没开班级圈数据
             */
            tv_question_num.setText("暂未开启答疑功能");
            communityIsOpen = false;
            pv_quiz.setVisibility(View.GONE);
            presenter.loadBbsInfo(vipClassEntity.getClassStudentId());
        }


    }

    /**
     * 聊天开通状态
     */
    @Override
    public void setChatState(boolean face) {
        if (face) {
            chatIsOpen = true;
            ll_chart_layout.setVisibility(View.VISIBLE);
            ll_community_layout.setVisibility(View.GONE);
            ChatManager2.setChatEnabled(true);
        } else {
            chatIsOpen = false;
            ll_chart_layout.setVisibility(View.GONE);
            ll_community_layout.setVisibility(View.VISIBLE);
            tv_question_num.setText("暂未开启答疑功能");
            if (pv_quiz.shouldShow())
                pv_quiz.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Shows a new class notice with its author (an empty string when missing) and creation time.
     * The cancel button dismisses the dialog and continues with isNeedSynchronizationResume, and
     * tapping the body opens the notice detail. The notice is marked read as soon as the dialog is
     * shown, not when it is closed.
     */
    @Override
    public void showNewNoticeDialog(final NoticeBean bean) {
        final NoticeDialog dialog = NoticeDialog.getInstance(false, false, Gravity.CENTER);
        final String authorName = bean.getUser() != null && StringUtils2.isNotEmpty(bean.getUser().getUsername()) ?
                bean.getUser().getUsername() : "";
        dialog.setCancelOnClickListener(new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                isNeedSynchronizationResume();
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setContentTv(bean.getNotice()).setSecondTitle(authorName,
                DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"),
                "").setTitleTv(getString(R.string.vipclass_notice))
                .setDialogOnClickListener(new DialogListeners.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        IntentUtils.jumpToNoticeDetail(VIPClassActivity.this, bean.getId()
                                + "", UserHelper2.getInstance().getUserId() + "", class_id + "");
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).show(getSupportFragmentManager(), "");
        presenter.readNotice(UserHelper2.getInstance().getUserId(), bean.getId(), class_id);
    }

    /**
     * Hides the whole mock-exam block when the bean is null. Otherwise it fills it through
     * mockExamHelper and shows the "more" link only when isMore is true; that link opens
     * MockExamActivity.
     */
    @Override
    public void setMockExam(ClassMockExamsBean classMockExamsBean, boolean isMore) {
        if (classMockExamsBean != null) {
            ll_mock_exam_layout.setVisibility(View.VISIBLE);
            mockExamHelper.setMockExamData(mockExamHelper, classMockExamsBean, true, null, 2, false, vipClassEntity.getSkuId());
            tv_mock_exam.setVisibility(View.VISIBLE);
            view_middle_driving.setVisibility(View.VISIBLE);
            if (isMore) {
                tv_exam_more.setVisibility(View.VISIBLE);
            } else {
                tv_exam_more.setVisibility(View.GONE);
            }
        } else {
            ll_mock_exam_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the service module and the periodization dialog only for pay-terms classes (status 1);
     * any other status, or no class, hides the module.
     */
    @Override
    public void initCourseServiceModule() {
        if (vipClassEntity != null && vipClassEntity.getPayTermsStatus() == 1) {
            classServiceHelper.showServiceModule();
            showPeriodizationDialog();
        } else {
            classServiceHelper.hideServiceModule();
        }
    }

    /**
     * 简历同步
     */
    @Override
    public void isNeedSynchronizationResume() {
        if (vipClassEntity.getEndDate() < TimeHelper.getCurrentTime() && !ResumeHelper.isResumeSynced(getApplicationContext(), class_id)) {
            presenter.loadResumeData(UserHelper2.getInstance().getUserId(), class_id, vipClassEntity.getClassStudentId());
        } else {
            presenter.loadClassStatus(UserHelper2.getInstance().getLoginToken(), class_id, vipClassEntity.getClassStudentId());
            initCourseServiceModule();
        }
    }

    @Override
    public void showResumeDialog() {
        // The dismiss listener is set after show, so it applies to whichever dismissal happens
        // later, whether by button or by cancel.
        VIPClassImportDialog vipClassImportDialog = VIPClassImportDialog.getInstance();
        vipClassImportDialog.setWidth(0.8f);
        vipClassImportDialog.show(getSupportFragmentManager(), "");
        vipClassImportDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.loadClassStatus(UserHelper2.getInstance().getLoginToken(), class_id,
                        vipClassEntity.getClassStudentId());
                initCourseServiceModule();
            }
        });
    }

    /**
     * Shows the pay-terms expiry dialog only when ResumeHelper has a non-empty periodization date
     * stored for this class.
     */
    public void showPeriodizationDialog() {
        if (!TextUtils.isEmpty(ResumeHelper.getPeriodizationDate(class_id))) {
            PeriodizationDialog periodizationDialog = PeriodizationDialog.getInstance()
                    .setClassId(class_id)
                    .setExpireData(vipClassEntity.getPayTermsDate());
            periodizationDialog.show(getSupportFragmentManager(), "");

        }
    }

    /**
     * Uses the same teacher rule as setClassbbsInfo: user type above 0 sends adminId with flag 1,
     * otherwise id with flag 0. The result returns through setChatState.
     */
    private void showCommunityOrChat() {
        //get用户信息
        UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
        //get用户类型
        int isAdmin = userInfo.getType() > 0 ? 1 : 0;
        int nickId = userInfo.getType() > 0 ? userInfo.adminId : userInfo.id;
        //使用班级id和用户id获取问答圈
        presenter.loadChatStatus(class_id, nickId, isAdmin);
    }

    /**
     * Fills every header field used by initTitleModule, setOnScroll and the click bindings, so it
     * must finish before initListener and callingInterface run.
     */
    private void findHeadView(View view) {
        findTitleModule();
        findScheduleModule();
        findMockExamModule(view);
        findPromptView();
    }

    private void findPromptView() {
        pv_schedule = (PromptView) FBIA(R.id.pv_schedule);
        pv_quiz = (PromptView) FBIA(R.id.pv_quiz);
        pv_notice = (PromptView) FBIA(R.id.pv_notice);
    }

    private void findScheduleModule() {
        ll_work = (LinearLayout) FBIA(R.id.ll_work);
        ll_book = (LinearLayout) FBIA(R.id.ll_book);
        ll_question = (LinearLayout) FBIA(R.id.ll_question);
        ll_video = (LinearLayout) FBIA(R.id.ll_video);
        ll_schedule_layout = (RelativeLayout) FBIA(R.id.ll_schedule_layout);
        ll_chart_layout = (RelativeLayout) FBIA(R.id.ll_chart_layout);
        ll_community_layout = (RelativeLayout) FBIA(R.id.ll_community_layout);
        ll_schedule_layout.setBackground(StringUtils2.createShape(2, 0, R.color.cl_e6f1f3, R
                .color.cl_e6f1f3));
        ll_chart_layout.setBackground(StringUtils2.createShape(2, 0, R.color.cl_faf3e0, R
                .color.cl_faf3e0));
        ll_community_layout.setBackground(StringUtils2.createShape(2, 0, R.color.cl_faf3e0, R
                .color.cl_faf3e0));
        tv_schedule_progress = (TextView) FBIA(R.id.tv_schedule_progress);
        tv_chart_num = (TextView) FBIA(R.id.tv_chart_num);
        tv_question_num = (TextView) FBIA(R.id.tv_question_num);
        iv_red_tip = (ImageView) FBIA(R.id.iv_red_tip);

    }

    private void findTitleModule() {
        ll_titlel2 = (RelativeLayout) FBIA(R.id.ll_titlel2);
        ll_notice = (LinearLayout) FBIA(R.id.ll_notice);
        ll_consult = (LinearLayout) FBIA(R.id.ll_consult);
        ll_middle_video = (LinearLayout) FBIA(R.id.ll_middle_video);
        ll_not_begin = (LinearLayout) FBIA(R.id.ll_not_begin);
        ll_is_begining = (LinearLayout) FBIA(R.id.ll_is_begining);
        tv_classname_bottom = (TextView) FBIA(R.id.tv_classname2);
        tv_expire_date = (TextView) FBIA(R.id.tv_expire_date);
        tv_course_name1 = (TextView) FBIA(R.id.tv_course_name1);
        tv_course_name2 = (TextView) FBIA(R.id.tv_course_name2);
        tv_go_to_class = (TextView) FBIA(R.id.tv_go_to_class);
        tv_course_time = (TextView) FBIA(R.id.tv_course_time);
        iv_title_bg = (SimpleDraweeView) FBIA(R.id.iv_title_bg);
        tv_go_to_class.setBackground(StringUtils2.createShape(5, 0, R.color.cl_47c88a, R
                .color.cl_47c88a));
        sdv_is_begin_living_img = (SimpleDraweeView) FBIA(R.id.sdv_is_begin_living_img);
        fl_is_begin_living = (FrameLayout) FBIA(R.id.fl_is_begin_living);
        fl_is_begin_living.setBackground(StringUtils2.createShape(50, 0, R.color.cl_47c88a, R
                .color.cl_47c88a));
    }

    /**
     * Looks the mock-exam views up on the given root view rather than through FBIA, and
     * initialises the helper on that same root.
     */
    private void findMockExamModule(View view) {
        ll_mock_exam_layout = view.findViewById(R.id.ll_mock_exam_layout);
        tv_mock_exam = view.findViewById(R.id.tv_mock_exam);
        tv_exam_more = (TextView) view.findViewById(R.id.tv_exam_more);
        view_middle_driving = view.findViewById(R.id.view_middle_driving);
        mockExamHelper = new MockExamHelper();
        mockExamHelper.initView(this, view, -1, null);
    }


    /**
     * The presenter is released before the base class tears down, and chat is disabled afterwards
     * so other screens stop treating chat as enabled.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
        ChatManager2.setChatEnabled(false);
    }

    /**
     * After the default back handling, the Activity finishes if it is the last one on the stack;
     * otherwise it routes to a fixed scheme target.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (ActivityStackHelper.getInstance().isLastActivity()) {
            finish();
        } else {
            SchemeHelper.jump(3992, 61593, null);
        }
    }

    /**
     * Because the subscription is sticky, an event posted before this page registered is still
     * delivered on registration. Only GO_HOMEWORK_MSG_CODE is handled; other codes stay sticky for
     * other subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void goHomework(EventMsg eventMsg) {
        if (eventMsg.eventCode == EventMsg.GO_HOMEWORK_MSG_CODE) {
            // The event is sticky, so it would be delivered again to every later subscriber. It is
            // removed from the event bus before opening the homework page.
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(eventMsg);
            toWork();
        }

    }

    /**
     * 班型切换
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChangeEvent(ClassChangeEvent event) {
        onResume();
    }

    /**
     * 关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goVipClassActivity(CloseVipClassEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * 简历同步添加到简历
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classSynchToResume(ResumeSyncEvent event) {
        if (event != null) {
            ResumeTrainExperienceBean bean = new ResumeTrainExperienceBean();
            bean.setMark(1);
            bean.setUserId(UserHelper2.getInstance().getUserId());
            bean.setClassId(class_id);
            bean.setOrgan("示例学堂");
            bean.setTitle(vipClassEntity.getTitle());
            bean.setContent("");
            bean.setStartDate(vipClassEntity.getStartDate());
            bean.setEndDate(vipClassEntity.getEndDate());
            presenter.saveResume(bean);
        }
    }

    /**
     * 聊天未读信息
     *
     * @param eventUnReadMsgMap
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(EventUnReadMsgMap eventUnReadMsgMap) {
        if (chatIsOpen && eventUnReadMsgMap != null && eventUnReadMsgMap.getIdsList() != null
                && eventUnReadMsgMap.getIdsList().size() > 0
                && eventUnReadMsgMap.getIdsList().containsKey(class_id)
                && (Integer) eventUnReadMsgMap.getIdsList().get(class_id) > 0) {
            iv_red_tip.setVisibility(View.VISIBLE);
            tv_chart_num.setText("有" + eventUnReadMsgMap.getIdsList().get(class_id) + "条新消息");
        } else {
            tv_chart_num.setText("有0条新消息");
            iv_red_tip.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the community posts fragment by class name through reflection, so this module compiles
     * without a direct reference to it. Any failure, such as the class being absent or not
     * instantiable, is only printed and leaves the container unchanged. replace swaps out any
     * earlier fragment, so repeated calls do not stack copies.
     */
    private void setPostsList(int uId, int ut) {
        try {
            Class<?> clazz = Class.forName("com.evdanix.community.ui.banji.view.PostsListFragment");
            Fragment fragment = (Fragment) clazz.newInstance();
            Bundle bundle = new Bundle();
            // Reads classbbsInfoBean, which setClassbbsInfo assigns before calling this method.
            bundle.putInt("bbsId", classbbsInfoBean.getId());//班级圈id
            bundle.putInt("uId", uId);//用户id
            bundle.putInt("ut", ut);//是否是老师  1是  0不是
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.recycle_view, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化沉浸式
     */
    @Override
    protected void initImmersionBar() {
        // Makes the status bar transparent and lets the content draw under it instead of fitting
        // system windows.
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    /**
     * These lifecycle overrides notify the performance-tracing agent before calling the base
     * class, so each traced lifecycle step is recorded before it runs.
     */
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

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
