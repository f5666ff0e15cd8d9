/*
 * Runs the home screen that lists a student's classes. It switches between a not-logged-in view, a
 * no-class view, a loading or error view and the list view, and drives a five-tab pager whose
 * header collapses with an animation. On each resume, refreshIfUserChanged either resets
 * everything for a new user or does lighter refreshes. ClassHomePresenter then loads data and
 * calls back into the view methods here, such as showClassList, showWait, showNoNetwork, showRetry
 * and showTip. showClassList filters the list, puts pinned classes first and posts it as a sticky
 * ClassListDataNewEvent for the tab pages. Clicks on list items arrive as EventBus events and go
 * through handleClassClick to playback, exam, payment or dialog flows.
 */
package com.evdanix.cyleria.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dialog.TwoBtContentDialog;
import com.evdanix.cyleria.dialog.TwoBtTitleDialog;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.cyleria.entity.MockExamBean;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.hepler.ClassListFiltHelper;
import com.evdanix.cyleria.hepler.LivingVodHelperProxy;
import com.evdanix.cyleria.hepler.PayInstalmentHelper;
import com.evdanix.cyleria.hepler.SobotHelper;
import com.evdanix.cyleria.hepler.UrlHostHelper;
import com.evdanix.cyleria.ui.classaction.view.ActionsActivity;
import com.evdanix.cyleria.ui.home.adapter.ClassListTabAdapter;
import com.evdanix.cyleria.ui.home.event.ClassListBannerDataEvent;
import com.evdanix.cyleria.ui.home.event.ClassListClickEvent;
import com.evdanix.cyleria.ui.home.event.ClassListDataNewEvent;
import com.evdanix.cyleria.ui.home.event.ClassesTopEvent;
import com.evdanix.cyleria.ui.home.event.DelPastClassEvent;
import com.evdanix.cyleria.ui.home.event.HasPastCourseEvent;
import com.evdanix.cyleria.ui.home.presenter.ClassHomePresenter;
import com.evdanix.cyleria.ui.home.view.ResumeEditDialog;
import com.evdanix.cyleria.ui.learningrecord.LearningRecordActivity;
import com.evdanix.cyleria.ui.mycertificate.view.MyCertificateActivity;
import com.evdanix.cyleria.ui.mynews.view.MyNewsActivity;
import com.evdanix.cyleria.ui.search.SearchClassesActivity;
import com.evdanix.cyleria.ui.dramerel.DrameRelActivity;
import com.evdanix.cyleria.ui_new.course.view.special.SpecialActivity;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.ClassListFinishEvent;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.cyleria.TabIndexChangeEvent;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.integral.IntegralSignStateListener;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.xntongji.XnTongjiCall;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.tencent.mars.xlog.Log;

import app.tormevel.contract.TormeVelContract;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.freelogin.WapJumpUtils;

import listener.HomeSectionListener;

/**
 * Acts as the presenter's view and as the click target for every bound view, so all clicks go
 * through the single onClick switch. The shared field viewState decides which of the four screen
 * layouts updateViewState shows.
 */
public class ClassListNewFragment extends DFragment
        implements TormeVelContract.TormeVelView, HomeSectionListener {

    private View titleLayout;
    private View classListLayout;

    //空课程页面和空登录页面按钮
    private View noClassButton;
    private View noLoginButton;

    //更多课程和管理员入口
    private TextView moreClassText, adminText;

    //tab列表
    private ViewPager classViewPager;

    //查看已过期班级
    private View noClassPastView;

    //总页面状态切换
    private ProgressFrameLayout stateLayout;

    //下拉刷新
    private SmartRefreshLayout refreshLayout;

    //无课程
    private View noClassLayout;
    private TextView changeCourseLoginText;
    private TextView changeCourseText;
    private View searchIcon;
    /**
     * Holds the value of UserInfoHelper.getUserId2 seen at the last reset. Starting at -1 makes
     * any other id, including 0 for a logged-out user, count as a change on the first onResume.
     */
    private long lastStudentId = -1;

    //无登录
    private View noLoginLayout;

    /**
     * Holds the last sku id seen by checkUserChanged, not a user id. It starts at 0, so a first
     * sku of 0 does not refresh the sollezo views.
     */
    private long lastUserId;
    /**
     * Used as the anchor view for the title popup in showPopForTitle.
     */
    private View tabBarView;
    //当前页面是否处于暂停状态
    private boolean isPaused;

    /**
     * Read from SharedPrefsHelper for the current user the first time showClassList gets a
     * non-empty list. While it is true, checkResumeDialog only checks whether the deferral time
     * has passed.
     */
    private boolean resumeDialogShown;
    /**
     * Time in server millis after which the resume flag is cleared and the dialog may show again.
     * A value of -1 or 0 means no deferral is pending.
     */
    private long resumeTime;

    private SoundPool soundPool;

    private ProgressDialog loadingDialog;

    private DakaShareMsgEntity dakaShareMsg;
    private ProgressDialog shareLoadingDialog;

    private ClassHomePresenter presenter;
    /**
     * Makes showClassList do its once-per-user setup only on the first non-empty list: resume
     * flags, sign info, posters and red point. refreshIfUserChanged clears it.
     */
    private boolean hasInitClassData;

    private List<PosterBean> posterList;
    /**
     * The displayed list after filtering and pinned-first ordering. showClassList compares new
     * data with it to skip redundant redraws, and showTip removes deleted classes from it.
     */
    private List<ClassListBean> classList;
    /**
     * Class student ids pinned to the front, in display order, copied from TormeVelFrameHelper.
     */
    private List<Integer> topIds;
    private ScrollIndicatorView indicatorView;
    /**
     * Computed on user change as getAdminId2() != 0. It controls the admin text in the no-class
     * state and the admin row in the title popup.
     */
    private boolean isAdmin;
    private View replaceIdxView;
    private View titleRedDot;
    private View listMoreIcon;
    private View recordText, recordIcon;
    private PopupWindow popupWindow;
    private View titlePopRedDot;
    private View titleBgView;
    private ExpectAnim animator;
    private ImageView allListIcon;
    private ImageView sysListIcon;
    private ImageView freeListIcon;
    private ImageView priraVikIcon;
    private ImageView addListIcon;
    private ImageView listDaysIcon;
    private TextView allListText, sysListText, freeListText, priraVikText, addListText;
    /**
     * Set when a ClassListFinishEvent arrives while the class fragment is not shown. onResume then
     * runs the deferred loadClassList(false) and clears it.
     */
    private boolean pendingRefresh;
    private AppBarLayout appBarLayout;
    /**
     * Remembers the red-dot state so the popup, which is created lazily, can show it when opened.
     */
    private boolean hasRedDot;
    private View dakaIcon;
    private TextView dakaText;
    /**
     * True once a sign callback reports signState 1 or 2. onResume skips loadSignInfo while it is
     * set, and updateViewState clears it for every state other than the list.
     */
    private boolean isSigned;
    /**
     * Last signState received from either sign callback.
     */
    int signStatus;
    /**
     * Pager position most recently passed to updateTabSelection.
     */
    private int tabIndex = 0;
    /**
     * Selects the screen in updateTabSelection's sibling updateViewState: 1 shows the login
     * prompt, 2 shows the no-class view, 3 shows the class list, and 4 shows the loading or error
     * container.
     */
    private int viewState;
    /**
     * True until the first onResume after a view is created, and set again in onDestroyView.
     */
    private boolean viewDestroyed = true;
    /**
     * Last height given to the pager by updateListHeight.
     */
    private int listHeight;
    private View addTipIcon;
    private View indexBarView;
    private int placeholderCount = 0;
    private String pendingTag;


    /**
     * With true, shows a two-button consult dialog for the presenter's expired class. With false,
     * falls back to the delete dialog for that class if one exists. Both consult buttons report
     * through XnTongjiCall with the same arguments except the last one: 2 for the left button and
     * 1 for the right. Only the right button dismisses the dialog and shows a toast.
     */
    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            // The two boolean arguments and Gravity.CENTER configure the dialog and are passed
            // through as given.
            final TwoBtTitleDialog dialog = TwoBtTitleDialog.getInstance(false, false, Gravity.CENTER);
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Re-enables other popups that forbidShow blocked while this dialog was up.
                    PuwManager.getInstance().allowShow();
                }
            });
            dialog.setTitleText("联系学习规划师\n课程服务期可延长7天")
                    .setLeftText("取消")
                    .setRightText("联系规划师")
                    .setTitleStyle(2)
                    .setRightTextColor(R.color.cl_e3be77)
                    .setOnLeftClickListener(new Callbacks.ClickListener() {
                        // The left button only reports. It does not dismiss, so the dialog stays
                        // open.
                        @Override
                        public void onClick(View v) {
                            //点击咨询
                            if (presenter.getExpiredClass() != null) {
                                // The expired class is read again inside the click, so a class
                                // cleared in the meantime is skipped by the null check.
                                XnTongjiCall.consultation(
                                        activity,
                                        presenter.getExpiredClass().getSkuId(),
                                        "study_index",
                                        "c_lbbjgqzx_studyconsult",
                                        "econsult",
                                        ServerTimeHelper.getServerTime() + "",
                                        UserInfoHelper.getUserId2() + "",
                                        UserInfoHelper.getMobile2(),
                                        "-1",
                                        5,
                                        presenter.getExpiredClass().getClassId(),
                                        presenter.getExpiredClass().getClassTypeTitle(),
                                        2);
                            }
                        }
                    }).setOnRightClickListener(new Callbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing fires the listener above, which restores popup permission before
                    // the report is made.
                    dialog.dismiss();
                    ToastUtils2.showShortText("3小时内学习规划师会联系你");
                    if (presenter.getExpiredClass() != null) {
                        XnTongjiCall.consultation(
                                activity,
                                presenter.getExpiredClass().getSkuId(),
                                "study_index",
                                "c_lbbjgqzx_studyconsult",
                                "econsult",
                                ServerTimeHelper.getServerTime() + "",
                                UserInfoHelper.getUserId2() + "",
                                UserInfoHelper.getMobile2(),
                                "-1",
                                5,
                                presenter.getExpiredClass().getClassId(),
                                presenter.getExpiredClass().getClassTypeTitle(),
                                1);
                    }
                }
            }).show(getChildFragmentManager(), "");
            // Called after show so that no other managed popup appears while this dialog is open.
            // The dismiss listener undoes it.
            PuwManager.getInstance().forbidShow();
        } else {
            // If the presenter has no expired class, the false branch does nothing.
            if (presenter.getExpiredClass() != null) {
                showExpiredClassDialog(presenter.getExpiredClass());
            }
        }
    }

    /**
     * Offers to delete an expired class. The right button asks the presenter to delete it by its
     * class student id, and the result comes back through showTip. Like the consult dialog, it
     * blocks other popups until it is dismissed.
     */
    private void showExpiredClassDialog(final ClassListBean bean) {
        final TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(false, false, Gravity.CENTER);
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PuwManager.getInstance().allowShow();
            }
        });
        dialog.setContentText("该班级已过期，不能继续学习")
                .setLeftText("取消")
                .setRightText("删除班级")
                .setRightTextColor(R.color.cl_E1BB69)
                .setOnRightClickListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Uses the class student id, not the class id, which matches the id that
                        // showTip looks for in classList.
                        presenter.deletePastClass(bean.getClassStudentId());
                    }
                }).show(getChildFragmentManager(), "");
        PuwManager.getInstance().forbidShow();
    }

    @Override
    public int getCreateViewLayoutId() {
        // Layout inflated by DFragment. Every FBIF lookup in findView expects its ids.
        return R.layout.ai_fragment_class_list_new_layout;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Results are cast to the widget types the rest of the class relies on. A layout with a
        // different widget type at one of these ids would fail here with a ClassCastException.
        noClassLayout = FBIF(R.id.cl_class_noclass);
        noLoginLayout = FBIF(R.id.cl_class_nologin);
        changeCourseLoginText = (TextView) FBIF(R.id.tv_tormevel_lgochangecourse);
        changeCourseText = (TextView) FBIF(R.id.tv_tormevel_gochangecourse);

        noClassButton = FBIF(R.id.tv_class_noclass_bt);
        noClassPastView = FBIF(R.id.tv_class_noclass_past);
        noLoginButton = FBIF(R.id.tv_class_nologin_bt);
        moreClassText = (TextView) FBIF(R.id.tv_class_more_class);

        titleLayout = FBIF(R.id.cl_class_title);
        adminText = (TextView) FBIF(R.id.tv_class_admin);
        classListLayout = FBIF(R.id.cl_class_list);
        classViewPager = (ViewPager) FBIF(R.id.vp_class_list);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_class_root);
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.rfl_class_list);
        tabBarView = FBIF(R.id.tb_class_list);
        replaceIdxView = FBIF(R.id.v_replace_idx);
        titleRedDot = FBIF(R.id.iv_list_title_red);
        listMoreIcon = FBIF(R.id.iv_list_more);
        searchIcon = FBIF(R.id.iv_list_search);
        recordText = FBIF(R.id.tv_list_record);
        recordIcon = FBIF(R.id.iv_list_record);
        indicatorView = (ScrollIndicatorView) FBIF(R.id.idx_class_list);
        titleBgView = FBIF(R.id.v_title_bg);
        allListIcon = (ImageView) FBIF(R.id.iv_all_list);
        sysListIcon = (ImageView) FBIF(R.id.iv_sys_list);
        freeListIcon = (ImageView) FBIF(R.id.iv_free_list);
        priraVikIcon = (ImageView) FBIF(R.id.iv_qbank_list);
        addListIcon = (ImageView) FBIF(R.id.iv_add_list);
        listDaysIcon = (ImageView) FBIF(R.id.iv_list_days);
        allListText = (TextView) FBIF(R.id.tv_all_list);
        sysListText = (TextView) FBIF(R.id.tv_sys_list);
        freeListText = (TextView) FBIF(R.id.tv_free_list);
        priraVikText = (TextView) FBIF(R.id.tv_qbank_list);
        addListText = (TextView) FBIF(R.id.tv_add_list);
        appBarLayout = (AppBarLayout) FBIF(R.id.abl_class_list);
        dakaIcon = FBIF(R.id.iv_class_list_daka);
        dakaText = (TextView) FBIF(R.id.tv_class_list_daka);
        addTipIcon = FBIF(R.id.iv_add_tip);
        // Hidden from the start, even though initAnimation still gives it target positions.
        addTipIcon.setVisibility(View.GONE);
        indexBarView = FBIF(R.id.v_idx_bar);
    }

    /**
     * Creates the lists and the presenter before any view or presenter callback can run, so
     * showClassList and showTip never see a null classList.
     */
    @Override
    public void initDataBeforeView() {
        classList = new ArrayList<>();
        topIds = new ArrayList<>();
        presenter = new ClassHomePresenter(this);
        loadingDialog = new ProgressDialog();
    }

    @Override
    public void initDataAfterView() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // Each bound view reports back to this fragment's onClick, which dispatches by view id.
        BindingClickHelper.bindClicks(noClassButton, this);
        BindingClickHelper.bindClicks(noClassPastView, this);
        BindingClickHelper.bindClicks(changeCourseLoginText, this);
        BindingClickHelper.bindClicks(changeCourseText, this);
        BindingClickHelper.bindClicks(searchIcon, this);
        BindingClickHelper.bindClicks(noLoginButton, this);

        BindingClickHelper.bindClicks(moreClassText, this);
        BindingClickHelper.bindClicks(recordText, this);
        BindingClickHelper.bindClicks(recordIcon, this);

        BindingClickHelper.bindClicks(allListIcon, this);
        BindingClickHelper.bindClicks(allListText, this);
        BindingClickHelper.bindClicks(sysListIcon, this);
        BindingClickHelper.bindClicks(sysListText, this);
        BindingClickHelper.bindClicks(freeListIcon, this);
        BindingClickHelper.bindClicks(freeListText, this);
        BindingClickHelper.bindClicks(priraVikIcon, this);
        BindingClickHelper.bindClicks(priraVikText, this);
        BindingClickHelper.bindClicks(addListIcon, this);
        BindingClickHelper.bindClicks(addListText, this);
        BindingClickHelper.bindClicks(listDaysIcon, this);
        BindingClickHelper.bindClicks(dakaIcon, this);
        BindingClickHelper.bindClicks(dakaText, this);
        BindingClickHelper.bindClicks(adminText, this);

        BindingClickHelper.bindClicks(listMoreIcon, this);

        // Drives the header collapse from the app bar scroll. For example, a verticalOffset equal
        // to -47dp gives 47/94 = 0.5, which puts every animated view halfway between its layout
        // position and its collapsed target. animator has to exist by the first callback, and
        // initAnimation creates it in initView.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is negative while collapsing, so it is negated. Scrolling past 94dp
                // would give a percent above 1.
                float percent = -(verticalOffset * 1.0f) / CommonUtils2.dpToPx(94);
                animator.setPercent(percent);
                Log.e("onOffsetChanged", "........................................." + percent);
            }
        });
        // Pull-to-refresh reloads the header data through reloadClassData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //加载新数据
                reloadClassData();
            }
        });
        classViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the five icon-and-text header buttons in step with swipes as well as with
                // taps.
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Stops pull-to-refresh from taking horizontal swipes. After more than 20px of horizontal
        // travel, refresh is disabled and the parent may not intercept. Both are restored on
        // ACTION_UP or ACTION_CANCEL.
        classViewPager.setOnTouchListener(new View.OnTouchListener() {
            // X position of the current gesture's ACTION_DOWN, kept in the anonymous listener
            // between events.
            float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    // Counts only horizontal travel. A vertical drag of any length leaves refresh
                    // enabled.
                    if (Math.abs(event.getX() - downX) > 20) {
                        refreshLayout.setEnabled(false);
                        //通知其parent不要拦截事件
                        classViewPager.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    //通知其parent拦截事件
                    classViewPager.requestDisallowInterceptTouchEvent(false);
                    refreshLayout.setEnabled(true);
                }
                // Returning false lets the ViewPager still process every event itself. This
                // listener only toggles the parent behaviour.
                return false;
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        moreClassText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        moreClassText.getPaint().setAntiAlias(true);

        // A limit of 5 keeps all five tab pages alive, so switching tabs does not recreate their
        // fragments.
        classViewPager.setOffscreenPageLimit(5);
        // Paints tab 0 as selected before the indicator is set up, because setCurrentItem(0) on a
        // pager already at 0 does not fire onPageSelected.
        updateTabSelection(0);
        classViewPager.setCurrentItem(0);
        initIndicator(indicatorView, classViewPager);
        refreshLayout.G(1.8f);
        refreshLayout.setNestedScrollingEnabled(true);
        // The list pages are not paged here, so load-more is switched off and only pull-down
        // refresh remains.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.h(false);

        refreshLayout.a(true);
        // Builds the collapse animation once. The offset listener then only sets its percent.
        initAnimation();
    }

    /**
     * The list pages post this event when an item is tapped. MAIN delivery means handleClassClick
     * can touch views and start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassListClickEvent(ClassListClickEvent event) {
        handleClassClick(event.getPosition(), event.getEntity(), event.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassesTopEvent(ClassesTopEvent event) {
        // Re-renders from the helper's cached work lists. showClassList re-reads the pinned ids,
        // so a new pin order is applied.
        showClassList(TormeVelFrameHelper.getInstance().getWorkLists());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassListFinishEvent(ClassListFinishEvent event) {
        // Reloads now when the class fragment is visible. Otherwise it only notifies the helper
        // and leaves pendingRefresh for onResume to handle.
        if (TormeVelFrameHelper.getInstance().isClassFragmentShow()) {
            presenter.loadClassList(false);
            pendingRefresh = false;
        } else {
            TormeVelFrameHelper.getInstance().notifyListDataRefresh();
            pendingRefresh = true;
        }
    }
    /**
     * Moves the pager to the tab index held by TormeVelFrameHelper. onPageSelected then updates
     * the header buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabIndexChangeEvent(TabIndexChangeEvent event){
        //更新分段器位置
        classViewPager.setCurrentItem(TormeVelFrameHelper.getInstance().getClassListTabIndex());
    }

    /**
     * Dispatches every click bound in initListener and initTitlePop by view id. Popup rows dismiss
     * popupWindow first, and their onDismiss sets the field to null.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_class_nologin_bt) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "lorlevia");
            bundle.putString("task", "finish");
            bundle.putString("scene", "other");
            bundle.putString("position", "r_bjyzc_otherregister");
            // Starts the registration or login flow through SchemeHelper with code 61591 and the
            // bundle's type, task, scene and position values.
            SchemeHelper.startScheme(61591, bundle);
        } else if (i == R.id.tv_list_record || i == R.id.iv_list_record) {
            Intent it = new Intent(getActivity(), LearningRecordActivity.class);
            startActivity(it);
            AnalyticsEvents.countStudyRecord();
        } else if (i == R.id.tv_class_noclass_past) {
            //查看已过期课程
            SchemeHelper.startScheme(61544, null);
        } else if (i == R.id.tv_class_noclass_bt) {
            // Passes the current sku id, narrowed to int, with a different source tag than the
            // more-classes link below.
            WapJumpUtils.jumpToGoodsList(activity, (int) StudyDataHelper.getSkuId2(activity), "study_index");
        } else if (i == R.id.tv_class_more_class) {
            WapJumpUtils.jumpToGoodsList(activity, (int) StudyDataHelper.getSkuId2(activity), "home_page");
        } else if (i == R.id.iv_all_list || i == R.id.tv_all_list) {
            classViewPager.setCurrentItem(0);
        } else if (i == R.id.iv_sys_list || i == R.id.tv_sys_list) {
            classViewPager.setCurrentItem(1);
        } else if (i == R.id.iv_qbank_list || i == R.id.tv_qbank_list) {
            classViewPager.setCurrentItem(2);
        } else if (i == R.id.iv_free_list || i == R.id.tv_free_list) {
            classViewPager.setCurrentItem(3);
        } else if (i == R.id.iv_add_list || i == R.id.tv_add_list) {
            classViewPager.setCurrentItem(4);
        } else if (i == R.id.iv_list_days) {
            Intent intent = new Intent(activity, DrameRelActivity.class);
            startActivity(intent);
        } else if (i == R.id.iv_class_list_daka) {
            // Checks the network first so that no loading dialog is left open when the request
            // cannot start.
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                ToastUtils2.showCenterText("打卡失败，请检查网络设置");
                return;
            }
            //打卡
            showShareLoading();
            // Signs in through the integral module. Its callback updates the same daka views as
            // loadSignInfo and always closes the loading dialog, whether it succeeds or fails.
            IntegralAExportHelper.getInstance().reflex_integralSign(getLayoutInflater(), getFragmentManager(), new IntegralSignStateListener() {
                @Override
                public void signInfo(int loginState, int signState, int continuous, int accumulative) {
                    hideShareLoading();
                    signStatus = signState;
                    // Sign states 1 and 2 both count as signed and show the running total. For
                    // example, accumulative 12 shows 累计签到12天. Any other state shows the icon
                    // again.
                    if (signState == 1 || signState == 2) {
                        dakaText.setVisibility(View.VISIBLE);
                        dakaIcon.setVisibility(View.GONE);
                        dakaText.setText("累计签到" + accumulative + "天");
                        isSigned = true;
                    } else {
                        isSigned = false;
                        dakaText.setVisibility(View.GONE);
                        dakaIcon.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void signErroOrException(IntegralSignStateListener.StateInfo errorTag, String info) {
                    hideShareLoading();
                }
            });
        } else if (i == R.id.tv_class_admin || i == R.id.ll_admin) {//管理员入口
            // The admin entry appears both as header text and as a popup row (ll_admin), so the
            // popup is closed if it is open.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            TormeVelFrameHelper.getInstance().setUserAdminRole();
            TormeVelFrameHelper.jumpAiAdminActivity();

        } else if (i == R.id.ll_class_activity) {
            //点击活动
            popupWindow.dismiss();
            AnalyticsEvents.countActivity();
            //当天首次点击活动时上报并记录时间
            long time = SharedPrefsHelper.getClickActivityTime((int) UserInfoHelper.getUserId2());
            long currentTime = ServerTimeHelper.getServerTime();
            if (!DateUtils.isSameDay(currentTime, time)) {
                AnalyticsEvents.personActivity();
                SharedPrefsHelper.setClickSendAddressTime(currentTime, (int) UserInfoHelper.getUserId2());
            }
            Intent it = new Intent(activity, ActionsActivity.class);
            startActivity(it);
        } else if (i == R.id.iv_list_search) {
            Intent intent = new Intent(activity, SearchClassesActivity.class);
            startActivity(intent);
        } else if (i == R.id.iv_list_more) {
            showPopForTitle();
        } else if (i == R.id.ll_zhengshu) {
            //证书
            popupWindow.dismiss();
            Intent it2 = new Intent(activity.getApplicationContext(), MyCertificateActivity.class);
            startActivity(it2);

        } else if (i == R.id.ll_message) {
            //消息中心
            popupWindow.dismiss();
            Intent it3 = new Intent(activity.getApplicationContext(), MyNewsActivity.class);
            startActivity(it3);
        } else if (i == R.id.ll_guide) {
            //使用指引
            popupWindow.dismiss();
            // Opens a web page chosen by UrlHostHelper for type "18", then records the guide
            // click.
            UrlHostHelper.jumpToWebByType(getActivity(), "18");
            AnalyticsEvents.clickUseIntroductions();
        } else if (i == R.id.tv_class_list_daka) {
            IntegralAExportHelper.getInstance().showDaySignDialog(getFragmentManager(), getLayoutInflater());

        } else if (i == R.id.tv_tormevel_gochangecourse
                || i == R.id.tv_tormevel_lgochangecourse) {
            TormeVelHelper.jumpClassChangeActivity(getContext());
        } else if (i == R.id.ll_class_course) {
            popupWindow.dismiss();
            TormeVelHelper.jumpClassChangeActivity(getContext());
        }
    }

    /**
     * Turns a tapped list entry into an action according to its type code. Checks run in order and
     * most of them return early, so the order matters. Some type codes give a toast or open a page
     * directly. Type 16711958 resets question-bank data and navigates. Network-dependent types
     * check connectivity first, and the rest go to the presenter. entity is cast to ClassListBean
     * without checking, so every sender must pass that type.
     */
    public void handleClassClick(int position, Object entity, int type) {
        ClassListBean bean = (ClassListBean) entity;
        // These two codes only show a string resource and stop. They come before the
        // null-sensitive bean accesses further down.
        if (type == 16711940) {
            ToastUtils2.showShortText(getString(R.string.cyleria_leave_class_tip));
            return;
        }
        if (type == 16711942) {
            ToastUtils2.showShortText(getString(R.string.cyleria_pay_past_tip));
            return;
        }
        if (type == 16711958) {
            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                ToastUtils2.showShortText(getString(R.string.ai_str_duia_d_net_error_tip));
                return;
            }
            // Reads the stored subject limit for the sku and uses it both as the subject id and to
            // look up the study detail. The helper's sku and subject data are reset before
            // QbankTransferHelper navigates.
            long subjectId = StudyDataHelper.getStudyLimit(AppContext.getApplication(), bean.getSkuId());
            TormeVelFrameHelper.getInstance().resetTkSkuInfo(bean.getSkuId());
            TormeVelFrameHelper.getInstance().resetTkSubjectData(bean.getSkuId(),
                    StudyDataHelper.getStudyDetail(AppContext.getApplication(), bean.getSkuId(), subjectId),
                    (int) subjectId);
            QbankTransferHelper.toHomeAndBetPage();
            return;
        }
        // && binds tighter than ||, so this is (16711939 with courseType 1) or any 16711957. A
        // 16711939 entry with courseType 1 therefore never reaches the SpecialActivity branch
        // below, and only other course types of 16711939 continue.
        if (type == 16711939 && bean.getCourseType() == 1 || type == 16711957) {
            // Entries with classCourseType 8 go to the presenter's extend-service check. All
            // others get the delete dialog directly.
            if (bean.getClassCourseType() == 8) {
                presenter.checkExtendService(bean);
            } else {
                showExpiredClassDialog(bean);
            }
            return;
        }
        if (type == 16711956) {
            PayInstalmentHelper.jumpToPaymentOrder(activity, "" + bean.getOrderId());
            return;
        }
        // Applies only to courseType 0. A non-zero result from isNeedIntercept sends the user to
        // the sys course home whatever the type code, before any of the type-specific actions
        // below.
        if (bean.getCourseType() == 0 && ClassListFiltHelper.getInstance()
                .isNeedIntercept(bean.getClassStudentId(), bean.getClassOpenNoticeStatus(),
                        bean.getAgreementStatus(), bean.getAgreementType(), bean.getInsuranceId()) != 0) {
            TormeVelFrameHelper.jumpSysCourseHomeActivity(bean);
            return;
        }
        // Course type 1 opens SpecialActivity with both the class id and the serialised bean.
        // Other course types use the helper's sys course home.
        if (type == 16715793 || type == 16711939) {
            if (bean.getCourseType() == 1) {
                Intent intent = new Intent(activity, SpecialActivity.class);
                intent.putExtra("classId", bean.getClassId());
                intent.putExtra("classBean", bean);
                startActivity(intent);
            } else {
                TormeVelFrameHelper.jumpSysCourseHomeActivity(bean);
            }
        } else if (type == 16711941) {
            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                ToastUtils2.showShortText(getString(R.string.ai_str_duia_d_net_error_tip));
                return;
            }
            // The presenter fetches extra course info and calls back showClassInfo, which picks
            // the playback route.
            presenter.loadCourseLiving(bean);
        } else if (type == 16711937) {
            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                ToastUtils2.showShortText(getString(R.string.ai_str_duia_d_net_error_tip));
                return;
            }
            // The boolean selects the live flag, which showMockExam forwards to playMockLiving. It
            // is true for 16711937 and false for 16711938.
            presenter.loadMockExam(bean, true);
        } else if (type == 16711938) {
            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                ToastUtils2.showShortText(getString(R.string.ai_str_duia_d_net_error_tip));
                return;
            }
            presenter.loadMockExam(bean, false);
        } else if (type == 16711945) {
            UrlHostHelper.jumpToAppointmentDetail(activity, "" + bean.getClassStudentId());
        } else if (type == 16711944) {
            UrlHostHelper.jumpToAppointmentList(activity, "" + bean.getClassStudentId());
        } else if (type == 16711943) {
            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                ToastUtils2.showShortText(getString(R.string.ai_str_duia_d_net_error_tip));
                return;
            }
            // Customer service opens only when the bean reports hasService 1, and it passes the
            // schedule id as a string.
            if (bean.getHasService() == 1) {
                SobotHelper.serviceByNet(activity, 15855875, bean.getSkuId(), this,
                        "" + bean.getClassScheduleId());
            } else {
                ToastUtils2.showShortText("暂未开通教务服务");
            }
        }
    }

    /**
     * Returns true after a user change, once it has cleared the cached lists and flags and either
     * set the login state or started the full load. Returns false when the user is the same, so
     * onResume falls through to its lighter refreshes.
     */
    private boolean refreshIfUserChanged() {
        // A logged-in user without a student id gets one fetched in the background. Nothing waits
        // for the result.
        if (UserInfoHelper.isLogin2() && UserInfoHelper.getStudentId2() <= 0) {
            TormeVelFrameHelper.getInstance().getStduentIdByNet(null);
        }
        // Runs on every resume, before the user comparison.
        presenter.onPageResume();
        if (lastStudentId != UserInfoHelper.getUserId2()) {
            presenter.resetData();
            classList = new ArrayList<>();
            topIds = new ArrayList<>();
            hasInitClassData = false;
            lastStudentId = UserInfoHelper.getUserId2();
            isAdmin = UserInfoHelper.getAdminId2() != 0;
            // Id 0 is treated as logged out: state 1 shows the login prompt and no requests are
            // made.
            if (lastStudentId == 0) {
                // 未登录用户
                viewState = 1;
            } else {
                // State 4 shows the loading container while the list, past-class state and header
                // requests run. Their callbacks then move the screen to another state.
                viewState = 4;
                presenter.loadClassList(true);
                presenter.loadPastClassState();
                presenter.loadHeaderInfo();
                // Fetches roll-fill settings only when none have been loaded, so
                // handleClassClick's intercept check has data.
                if (ClassListFiltHelper.getInstance().getIsRollFill() <= 0) {
                    ClassListFiltHelper.getInstance().getRollFillByNet(null, null);
                }
            }
            updateViewState();
            return true;
        }
        return false;
    }

    @Override
    public void updateViewState2() {
        viewState = 2;
        updateViewState();
    }

    /**
     * Hides all five containers and then shows only the ones that belong to viewState. Leaving the
     * list state also resets the daka views and isSigned, so onResume reloads sign info when the
     * list comes back. For example, viewState 2 shows the title and the no-class layout, plus the
     * admin text when isAdmin is true.
     */
    private void updateViewState() {
        noClassLayout.setVisibility(View.GONE);
        noLoginLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        classListLayout.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        if (viewState != 3) {
            isSigned = false;
            dakaIcon.setVisibility(View.GONE);
            dakaText.setVisibility(View.GONE);
        }

        if (viewState == 4) {
            stateLayout.setVisibility(View.VISIBLE);
        } else if (viewState == 3) {
            classListLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            if (viewState == 2) {
                noClassLayout.setVisibility(View.VISIBLE);
                adminText.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            } else {
                noLoginLayout.setVisibility(View.VISIBLE);
                adminText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pull-to-refresh handler. Offline, it shows a toast and onResume2 stops the spinner at once.
     * Online, it refreshes past-class state, header, posters and red point.
     */
    private void reloadClassData() {
        if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
            ToastUtils2.showShortText(getString(R.string.ai_str_duia_d_net_error_tip));
            onResume2();
        } else {
            //请求接口
            presenter.loadPastClassState();
            presenter.loadHeaderInfo();
            presenter.loadPosters();
            presenter.loadRedPointState();
        }
    }


    /**
     * Same state mapping as the sign button in onClick, but without a loading dialog. Errors are
     * ignored, so the daka views keep their previous state.
     */
    private void loadSignInfo() {
        IntegralAExportHelper.getInstance().signInfo(new IntegralSignStateListener() {
            @Override
            public void signInfo(int loginState, int signState, int continuous, int accumulative) {
                signStatus = signState;
                if (signState == 1 || signState == 2) {
                    dakaText.setVisibility(View.VISIBLE);
                    dakaIcon.setVisibility(View.GONE);
                    dakaText.setText("累计签到" + accumulative + "天");
                    isSigned = true;
                } else {
                    dakaText.setVisibility(View.GONE);
                    dakaIcon.setVisibility(View.VISIBLE);
                    isSigned = false;
                }
            }

            @Override
            public void signErroOrException(IntegralSignStateListener.StateInfo errorTag, String info) {

            }
        }, getLayoutInflater());
    }

    /**
     * sku变化时更新包班入口
     */
    private void checkUserChanged() {
        // StudyDataHelper needs the activity, so this does nothing before attach or after detach.
        if (activity == null) {
            return;
        }
        // When the sku differs, the sollezo views are updated and the new value is stored.
        if (lastUserId != StudyDataHelper.getSkuId2(activity)) {
            updateSollezoViews();
            lastUserId = StudyDataHelper.getSkuId2(activity);
        }
    }


    /**
     * The same ProgressDialog instance is reused for every presenter request that shows a blocking
     * loader.
     */
    @Override
    public void showLoading() {
        loadingDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Switches to the state container and shows its loading spinner.
     */
    @Override
    public void showWait() {
        viewState = 4;
        updateViewState();
        stateLayout.showLoading();
    }

    /**
     * Switches to the list state and shows the container's content.
     */
    @Override
    public void hideWait() {
        viewState = 3;
        updateViewState();
        stateLayout.showContent();
    }

    /**
     * Shows the error view in the state container. Its retry button repeats the network check, and
     * only when online does it move to the spinner and request the past-class state and header
     * again.
     */
    @Override
    public void showNoNetwork() {
        viewState = 4;
        updateViewState();
        stateLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
                    ToastUtils2.showShortText(getString(R.string.ai_str_duia_d_net_error_tip));
                } else {
                    showWait();
                    //请求接口
                    presenter.loadPastClassState();
                    presenter.loadHeaderInfo();
                }
            }
        });
    }

    /**
     * Main render path for list data, both from the presenter and from refreshPage or
     * ClassesTopEvent. Entries whose isShow equals 1 are dropped. An empty result moves to the
     * no-class state, and otherwise the list is reordered with pinned classes first and posted to
     * the tab pages. A redraw is skipped only when nothing is pinned and the filtered list equals
     * the current classList.
     */
    @Override
    //课程列表返回展示
    public void showClassList(List<ClassListBean> lists) {
        //数据加载完成刷新主题
        TormeVelFrameHelper.getInstance().notifyListDataRefresh();
        // A fresh list is built, so the input list is never modified. A null or empty input gives
        // an empty list and the no-class state.
        List<ClassListBean> validWorkLists = new ArrayList<>();
        //过滤不可用的数据
        if (CommonUtils2.isNotEmpty(lists)) {
            for (ClassListBean item : lists) {
                if (item.getIsShow() != 1) {
                    validWorkLists.add(item);
                }
            }
        }
        if (!CommonUtils2.isNotEmpty(validWorkLists)) {
            updateViewState2();
        } else {
            // 返回班级列表不一样，顶置，类型等等，则刷新，若返回一样则不刷新显示

            if (!hasInitClassData) {
                // Resume flags are stored per user, keyed by the user id as a string.
                resumeDialogShown = SharedPrefsHelper.isResume(UserInfoHelper.getUserId2() + "");
                resumeTime = SharedPrefsHelper.getResumeTime(UserInfoHelper.getUserId2() + "");
                loadSignInfo();
                presenter.loadPosters();
                presenter.loadRedPointState();
                hasInitClassData = true;
            }
            // Parsed as (topIds != null && differs) || helper list non-empty. For example, if both
            // are empty the result is false. If the helper returns [5], the result is true even
            // when topIds is already [5], so any pinned list forces a redraw.
            boolean refresh = topIds != null && !topIds.equals(TormeVelFrameHelper.getInstance().getClassTopIds())
                    || CommonUtils2.isNotEmpty(TormeVelFrameHelper.getInstance().getClassTopIds());
            if (refresh) {
                topIds = TormeVelFrameHelper.getInstance().getClassTopIds();
            }

            if (!refresh && CommonUtils2.isNotEmpty(classList) && classList.equals(validWorkLists)) {
                Log.e("LG","班级列表数据重复，界面不刷新");
            } else {
                // The helper's home tip is handled just before the switch to state 3, so it runs
                // only on redraws and never on skipped duplicates.
                TormeVelFrameHelper.getInstance().handleClassHomeTip();
                viewState = 3;
                updateViewState();
                classList = validWorkLists;
                boolean isAllLiving = true;
                // Pinned-first ordering. For example, with topIds [7,3] and classes with student
                // ids 3, 5 and 7, the order becomes 7, 3, 5: classes 7 and 3 get top 1 and class 5
                // gets top 0. Pinned ids that have no matching class are skipped.
                if (topIds != null && CommonUtils2.isNotEmpty(validWorkLists)) {
                    List<ClassListBean> topList = new ArrayList<>();
                    for (int topId : topIds) {
                        for (ClassListBean listBean : classList) {
                            if (listBean.getClassStudentId() == topId) {
                                listBean.setTop(1);
                                topList.add(listBean);
                                break;
                            }
                        }
                    }
                    for (ClassListBean listBean : classList) {
                        if (!topIds.contains(listBean.getClassStudentId())) {
                            listBean.setTop(0);
                            topList.add(listBean);
                        }
                    }
                    classList = topList;
                }
                // Posting defers the sticky event until after the current layout pass. Because it
                // is sticky, tab pages created later still receive the newest list. The resume
                // dialog check runs after it.
                classViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBusHelper.postSticky(new ClassListDataNewEvent(classList, presenter.isClassEnded()));
                        checkResumeDialogIfShown();
                    }
                });
                // Checks whether every class has type 6. Only then are the daka and days icons all
                // hidden. Otherwise the days icon is shown and the daka views are left to the sign
                // callbacks.
                for (ClassListBean item : classList) {
                    if (item.getType() != 6) {
                        isAllLiving = false;
                        break;
                    }
                }
                if (isAllLiving) {
                    dakaText.setVisibility(View.GONE);
                    dakaIcon.setVisibility(View.GONE);
                    listDaysIcon.setVisibility(View.GONE);
                } else {
                    listDaysIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 检查resume dialog是否展示
     */
    private void checkResumeDialogIfShown() {
        // Does nothing while the class fragment is not shown. checkResumeDialog checks visibility
        // again itself.
        if (TormeVelFrameHelper.getInstance().isClassFragmentShow())
            checkResumeDialog();
    }

    /**
     * When the resume flag is not set, the dialog is offered only if every class's stop time is at
     * or before server time. When the flag is set and the stored deferral time has passed, the
     * flag and time are cleared and the method calls itself once. Because the flag is now false,
     * that second pass goes to the first branch and cannot recurse again.
     */
    private void checkResumeDialog() {
        if (TormeVelFrameHelper.getInstance().isClassFragmentShow()) {
            if (!resumeDialogShown) {
                if (CommonUtils2.isNotEmpty(classList)) {
                    boolean isAllOverTime = true;
                    for (ClassListBean classListBean : classList) {
                        if (classListBean.getClassStudentStopTime() > ServerTimeHelper.getServerTime()) {
                            isAllOverTime = false;
                            break;
                        }
                    }
                    if (isAllOverTime) {
                        ResumeEditDialog dialog = ResumeEditDialog.getInstance();
                        dialog.setOnLaterListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                //推迟三天
                                long time = DateUtils.getDayStartMillis(ServerTimeHelper.getServerTime()) + (1000 * 60 * 60 * 24 * 3);
                                SharedPrefsHelper.setResumeTime(UserInfoHelper.getUserId2() + "", time);
                            }
                        }).setOnResumeListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean gotoPostEdit;
                                // gotoPostEdit is true only when this is the user's first resume
                                // creation and the stored progress is either blank or exactly "0".
                                // That case goes to scheme 61588, and every other case goes to
                                // 61589.
                                String resume = SharedPrefsHelper.getResumeProgress(activity, null);
                                int userId = (int) UserInfoHelper.getUserId2();
                                if (CommonUtils2.isNotBlank(resume)) {
                                    gotoPostEdit = resume.equals("0") && SharedPrefsHelper.isFirstToCreateResume(activity, userId);
                                } else {
                                    gotoPostEdit = SharedPrefsHelper.isFirstToCreateResume(activity, userId);
                                }
                                if (gotoPostEdit) {
                                    SchemeHelper.startScheme(61588, null);
                                } else {
                                    SchemeHelper.startScheme(61589, null);
                                }
                            }
                        });
                        // The listeners are attached first, but if the fragment is hidden, paused
                        // or popups are forbidden, the method returns without setting the flag, so
                        // the dialog can be offered again on a later check.
                        if (!TormeVelFrameHelper.getInstance().isClassFragmentShow()
                                || isPaused || PuwManager.getInstance().isShowForbidden()) {
                            return;
                        }
                        // The flag is persisted before the dialog is shown, so even a dialog that
                        // fails to show counts as shown.
                        SharedPrefsHelper.setResume(UserInfoHelper.getUserId2() + "", true);
                        resumeDialogShown = true;
                        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                PuwManager.getInstance().allowShow();
                            }
                        });
                        // getChildFragmentManager needs the fragment to be attached.
                        if (isAdded()) {
                            dialog.show(getChildFragmentManager(), "");
                            PuwManager.getInstance().forbidShow();
                        }
                    }
                }
            } else {
                if (resumeTime > 0 && ServerTimeHelper.getServerTime() > resumeTime) {
                    SharedPrefsHelper.setResume(UserInfoHelper.getUserId2() + "", false);
                    resumeDialogShown = false;
                    SharedPrefsHelper.setResumeTime(UserInfoHelper.getUserId2() + "", -1L);
                    resumeTime = -1;
                    checkResumeDialog();
                }
            }
        }
    }

    /**
     * Posted as sticky so the banner, wherever it is created, receives the latest posters.
     */
    @Override
    public void showPosters(List<PosterBean> data) {
        posterList = data;
        EventBusHelper.postSticky(new ClassListBannerDataEvent(data));
    }

    @Override
    public void hidePosters() {
        // A null payload tells subscribers that there are no posters.
        posterList = null;
        EventBusHelper.postSticky(new ClassListBannerDataEvent(null));
    }

    /**
     * Called by the presenter after loadCourseLiving. A null extra info does nothing.
     * INTERVIEW_CLASS, matched without regard to case, uses the chapter living route unless the
     * extra type is 2, which only shows a toast. Every other class type plays through
     * TormeVelFrameHelper. Analytics are counted only when a playback route was taken.
     */
    @Override
    public void showClassInfo(ClassListBean item, CourseExtraInfoBean extraInfo) {
        if (extraInfo == null) return;
        if ("INTERVIEW_CLASS".equalsIgnoreCase(extraInfo.getClassType())) {
            if (extraInfo.getType() == 2) {
                ToastUtils2.showShortText("请到官网上课");
                return;
            }
            LivingVodHelperProxy.toMNChapterLiving(item.getClassId(), item.getTodayCourseId(), extraInfo);
        } else {
            TormeVelFrameHelper.playCourseLiving(false, 0, item.getClassId(), item.getTodayCourseId(),
                    item.getClassTypeTitle(), extraInfo.getScheduleChapterName(), extraInfo.getScheduleLectureName(),
                    extraInfo.getStartTime(), extraInfo.getEndTime(),
                    String.valueOf(item.getClassTypeId()), item.getClassChat() == 1, item.getRedpackNotice(),
                    extraInfo.getType(),
                    extraInfo, item.getSkuId());
        }
        AnalyticsEvents.enterCourseLiving("班级列表", "1");
    }

    @Override
    public void showMockExam(ClassListBean item, MockExamBean mockExam, boolean liveFlag) {
        // Copies today's course id, name and HH:mm start and end times from the list item into the
        // exam bean. playMockLiving reads these back from the bean.
        mockExam.setClassId(item.getClassId());
        mockExam.setClassStartTime(DateUtils.formatMillis(item.getTodayCourseStartTime(), "HH:mm"));
        mockExam.setClassEndTime(DateUtils.formatMillis(item.getTodayCourseEndTime(), "HH:mm"));
        mockExam.setId(item.getTodayCourseId());
        mockExam.setName(item.getTodayCourseName());
        // A type 1 exam needs a CC room id and a type 2 exam needs a live room id. Any other type,
        // or a blank id, shows the failure toast.
        if (mockExam.getType() == 1 && CommonUtils2.isNotBlank(mockExam.getCcRoomId())
                || mockExam.getType() == 2 && CommonUtils2.isNotBlank(mockExam.getLiveRoomId())) {
            TormeVelFrameHelper.playMockLiving(mockExam.getClassStartTime(), mockExam.getClassEndTime(), mockExam.getClassId(),
                    mockExam.getId(), mockExam.getType(), mockExam.getCcRoomId(), mockExam.getPlayPass(), mockExam.getGenseeId(),
                    mockExam.getName(), mockExam.getAuthorityUserId(), mockExam.getTeacherName(), mockExam.getLiveRoomSignature(),
                    1, liveFlag, mockExam.getRedpackNotice(), item.getSkuId());
        } else {
            ToastUtils2.showCenterText("打开直播失败！");
        }
    }

    /**
     * Shows the past-class entry in the no-class and loading states. In the list state it posts a
     * sticky HasPastCourseEvent instead. In the login state it does nothing.
     */
    @Override
    public void showRetry() {
        //根据是否有已过期班级显示入口
        if (viewState == 2 || viewState == 4) {
            if (presenter.isClassEnded()) {
                noClassPastView.setVisibility(View.VISIBLE);
            } else {
                noClassPastView.setVisibility(View.GONE);
            }
        } else if (viewState == 3) {
            EventBusHelper.postSticky(new HasPastCourseEvent(presenter.isClassEnded()));
        }
    }

    /**
     * A blank tip means the delete succeeded. In that case a sticky DelPastClassEvent is posted,
     * and the matching class student id is removed from classList. If the list becomes empty, the
     * screen moves to no-class and the header data is reloaded. Otherwise the pager height is
     * recomputed after 50 ms. A non-blank tip is shown as a toast.
     */
    @Override
    public void showTip(long classId, String tip) {
        if (!CommonUtils2.isNotBlank(tip)) {
            ToastUtils2.showShortText("删除成功");
            //同步头部已过期班级
            EventBusHelper.postSticky(new DelPastClassEvent(classId));
            //删除班级操作
            ClassListBean delClassItem = null;
            for (ClassListBean item : classList) {
                if (item.getClassStudentId() == classId) {
                    delClassItem = item;
                    break;
                }
            }

            if (delClassItem != null) {
                classList.remove(delClassItem);
            }
            if (classList.size() == 0) {
                updateViewState2();
                presenter.loadPastClassState();
                presenter.loadHeaderInfo();

            } else {
                classViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateListHeight();
                    }
                }, 50);

            }
        } else {
            ToastUtils2.showShortText(tip);
        }
    }

    @Override
    public void refreshPage() {
        // Re-renders from the helper's cached lists, which goes through the same duplicate check
        // as presenter data.
        showClassList(TormeVelFrameHelper.getInstance().getWorkLists());
    }

    private void updateSollezoViews() {
        // The no-class button and the more-classes link both follow the sku's sollezo flag.
        if (TormeVelFrameHelper.getInstance().isSkuHasSollezo()) {
            noClassButton.setVisibility(View.VISIBLE);
            moreClassText.setVisibility(View.VISIBLE);
        } else {
            noClassButton.setVisibility(View.GONE);
            moreClassText.setVisibility(View.GONE);
        }
    }

    /**
     * Connects the indicator to the pager with ClassListTabAdapter. Tab text animates between 14
     * and 18 and between the grey and dark colours. The selected tab is drawn bold, and the tab
     * current at setup is bolded directly because no change event fires for it.
     */
    private void initIndicator(ScrollIndicatorView indicator, final ViewPager viewPager) {
        float unSelectSize = 14;
        float selectSize = 18;
        int selectedColor = CommonUtils2.getColorValue(R.color.cl_333333);
        int unSelectedColor = CommonUtils2.getColorValue(R.color.cl_999999);
        indicator.setOnTransitionListener(new OnTransitionTextListener(selectSize, unSelectSize, selectedColor, unSelectedColor));
        indicator.setScrollBar(new SlideBarView(activity, R.layout.ai_tab_bottom_layout, ScrollBar.Gravity.BOTTOM_FLOAT)); //这是添加底部栏
        final IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new ClassListTabAdapter(getChildFragmentManager(), getActivity()));
        indicatorViewPager.setPageOffscreenLimit(5);

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // preItem is negative for the first selection, when no previous tab exists.
                if (preItem >= 0) {
                    TextView preView = (TextView) indicatorViewPager.getIndicatorView().getItemView(preItem);
                    preView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                TextView currentView = (TextView) indicatorViewPager.getIndicatorView().getItemView(currentItem);
                currentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });
        ((TextView) indicatorViewPager.getIndicatorView().getItemView(viewPager.getCurrentItem())).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * Scroll bar whose slider is inflated from a layout. Its size comes from that layout's params,
     * and the tab's size is used when a dimension is not a positive value.
     */
    class SlideBarView implements ScrollBar {
        private float tinyPadding = CommonUtils2.dpToPx(3), smallPadding = CommonUtils2.dpToPx(5), minWidth = CommonUtils2.dpToPx(55), maxWidth = CommonUtils2.dpToPx(64),
                minHeight = CommonUtils2.dpToPx(55), maxHeight = CommonUtils2.dpToPx(65);
        protected Context context;
        protected int layoutRes, defaultHeight, defaultWidth;
        protected View slideView;
        protected ScrollBar.Gravity gravity;
        private ViewGroup.LayoutParams layoutParams;

        /**
         * Defaults to BOTTOM gravity. initIndicator uses the three-argument form with
         * BOTTOM_FLOAT.
         */
        public SlideBarView(Context context, int layoutRes) {
            this(context, layoutRes, ScrollBar.Gravity.BOTTOM);
        }

        public SlideBarView(Context context, int layoutRes, ScrollBar.Gravity gravity) {
            this.context = context;
            this.layoutRes = layoutRes;
            // Inflating against a LinearLayout with attachToRoot false makes the inflater build
            // LayoutParams from the XML without attaching the view. Those params are what
            // defaultHeight and defaultWidth read.
            slideView = LayoutInflater.from(context).inflate(layoutRes, new LinearLayout(context), false);
            layoutParams = slideView.getLayoutParams();
            defaultHeight = slideView.getLayoutParams().height;
            defaultWidth = slideView.getLayoutParams().width;
            this.gravity = gravity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //此方法为viewpager的onPageScrolled()函数的回调
        }

        @Override
        public ScrollBar.Gravity getGravity() {
            return gravity;
        }

        @Override
        public View getSlideView() {
            return slideView;
        }

        /**
         * A non-positive height in the layout, such as match_parent (-1) or wrap_content (-2),
         * takes the tab height. For example, a tabHeight of 120 sets the params to 120 and returns
         * 120. A positive height is returned unchanged.
         */
        @Override
        public int getHeight(int tabHeight) {
            if (defaultHeight <= 0) {
                layoutParams.height = tabHeight;
                return tabHeight;
            }
            return defaultHeight;
        }

        @Override
        public int getWidth(int tabWidth) {
            if (defaultWidth <= 0) {
                layoutParams.width = tabWidth;
                return tabWidth;
            }
            return defaultWidth;
        }
    }

    @Override
    public void hideShareLoading() {
        if (shareLoadingDialog != null) {
            shareLoadingDialog.dismiss();
        }
    }

    @Override
    public void showShareLoading() {
        // Created lazily and reused. Touch-cancelable, so the user can close it while the sign
        // request is still running.
        if (shareLoadingDialog == null) {
            shareLoadingDialog = new ProgressDialog();
            shareLoadingDialog.setTouchCancelable(true);
            shareLoadingDialog.setLoadingText("加载中...");
        }
        shareLoadingDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Presenter callback for the red dot. The popup's dot is updated only if the popup exists, and
     * hasRedDot lets it catch up when it is opened.
     */
    @Override
    public void setDakaVisible(boolean visible) {
        titleRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        hasRedDot = visible;
        if (titlePopRedDot != null)
            titlePopRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShareSubscribe(Disposable d) {

    }

    /**
     * Builds the title popup and binds its rows to onClick. The admin row and its divider are
     * shown only when isAdmin is true when the popup is built. Dismissal sets the field to null,
     * so each opening builds a new popup that reflects the current admin state.
     */
    private void initTitlePop() {
        View layout = View.inflate(activity.getApplicationContext(), R.layout.ai_pop_class_title_right, null);
        titlePopRedDot = layout.findViewById(R.id.iv_title_pop_red);

        View associatorText = layout.findViewById(R.id.ll_admin);
        if (isAdmin) {
            layout.findViewById(R.id.ll_admin).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.v_line0).setVisibility(View.VISIBLE);
            BindingClickHelper.bindClicks(associatorText, this);
        } else {
            layout.findViewById(R.id.ll_admin).setVisibility(View.GONE);
            layout.findViewById(R.id.v_line0).setVisibility(View.GONE);
        }


        View tv_zhengshu = layout.findViewById(R.id.ll_zhengshu);
        BindingClickHelper.bindClicks(tv_zhengshu, this);

        View tv_message = layout.findViewById(R.id.ll_message);
        BindingClickHelper.bindClicks(tv_message, this);

        View guideText = layout.findViewById(R.id.ll_guide);
        BindingClickHelper.bindClicks(guideText, this);

        View llClassActivity = layout.findViewById(R.id.ll_class_activity);
        BindingClickHelper.bindClicks(llClassActivity, this);
        View llClassCourse = layout.findViewById(R.id.ll_class_course);
        BindingClickHelper.bindClicks(llClassCourse, this);


        // A background drawable together with outside-touchable makes taps outside the popup
        // dismiss it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });

    }

    /**
     * Toggles the popup below the tab bar. The x offset is the screen width minus 97.5dp. For
     * example, a 720 px screen at density 2 gives 720 - 195 = 525 px.
     */
    private void showPopForTitle() {
        if (popupWindow == null) {
            initTitlePop();
        }
        if (!popupWindow.isShowing()) {
            titlePopRedDot.setVisibility(hasRedDot ? View.VISIBLE : View.GONE);

            popupWindow.showAsDropDown(tabBarView, DensityUtils.getScreenWidth(activity.getApplicationContext()) - DensityUtils.dip2px(activity.getApplicationContext(), 97.5f), 0);
        } else {
            popupWindow.dismiss();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Read by checkResumeDialog so that no dialog is shown while the fragment is paused.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        android.util.Log.e("生命周期控制", "班级列表------onResume");
        if (viewDestroyed) {
            viewDestroyed = false;
        }
        isPaused = false;
        // Runs only when the user is unchanged. Logged-in users get the deferred list reload. In
        // the list state they also get sign info, if not signed yet, and the red dot. In other
        // states the sku is checked for sollezo changes.
        if (!refreshIfUserChanged()) {
            //如果依旧登陆用户, 检查主题是否改变
            if (viewState != 1) {
                //非未登录用户
                if (pendingRefresh) {  // 只刷新列表的情况
                    presenter.loadClassList(false);
                    pendingRefresh = false;
                }
                // State 4, which is loading or error, falls into this branch but does nothing.
                // Only the list state refreshes sign info and the red point.
                if (viewState >= 3) {       // 已经加载出班级列表
                    if (viewState == 3) {
                        if(!isSigned)
                        {
                            loadSignInfo();
                        }
                        presenter.loadRedPointState();
                    }
                } else {
                    checkUserChanged();
                }
            } else {
                checkUserChanged();
            }
        }
        // Recomputes the pager height after layout on every resume.
        classViewPager.post(new Runnable() {
            @Override
            public void run() {
                updateListHeight();
            }
        });
    }

    @Override
    public void onResume2() {
        // Stops the pull-to-refresh spinner only while it is refreshing, so a call in any other
        // state has no effect.
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh();
    }

    /**
     * Resets all five icons and labels to their default look, then highlights the one at position.
     * A position outside 0 to 4 leaves everything in the default look.
     */
    private void updateTabSelection(int position) {
        tabIndex = position ;
        allListIcon.setImageResource(R.drawable.ai_v468_ic_class_list_all_def);
        sysListIcon.setImageResource(R.drawable.ai_v468_ic_class_list_sys_def);
        freeListIcon.setImageResource(R.drawable.ai_v468_ic_class_list_free_def);
        priraVikIcon.setImageResource(R.drawable.ai_v590_ic_class_list_qbank_def);
        addListIcon.setImageResource(R.drawable.ai_v518_ic_class_list_add_def);
        allListText.setTextColor(ContextCompat.getColor(activity,R.color.cl_999999));
        sysListText.setTextColor(ContextCompat.getColor(activity,R.color.cl_999999));
        freeListText.setTextColor(ContextCompat.getColor(activity,R.color.cl_999999));
        priraVikText.setTextColor(ContextCompat.getColor(activity,R.color.cl_999999));
        addListText.setTextColor(ContextCompat.getColor(activity,R.color.cl_999999));
        TextView targetTextView = null;
        switch (position) {
            case 0:
                allListIcon.setImageResource(R.drawable.ai_v468_ic_class_list_all_select);
                targetTextView = allListText;
                break;
            case 1:
                sysListIcon.setImageResource(R.drawable.ai_v468_ic_class_list_sys_select);
                targetTextView = sysListText;
                break;
            case 2:
                priraVikIcon.setImageResource(R.drawable.ai_v590_ic_class_list_qbank_select);
                targetTextView = priraVikText;
                break;
            case 3:
                freeListIcon.setImageResource(R.drawable.ai_v468_ic_class_list_free_select);
                targetTextView = freeListText;
                break;
            case 4:
                addListIcon.setImageResource(R.drawable.ai_v518_ic_class_list_add_select);
                targetTextView = addListText;
                break;
        }
        if (targetTextView != null)
            targetTextView.setTextColor(ContextCompat.getColor(activity,R.color.cl_333333));
    }

    /**
     * Builds the collapse animation once. At percent 0 every view stays where the layout puts it.
     * At percent 1 the icons fade and shrink to 0.2 in a row 24dp below titleBgView's top, with
     * their labels under them, while the indicator fades in. Each icon is placed to the right of
     * the one before it, so changing the chain order moves every later view.
     */
    private void initAnimation() {
        if (animator == null) {
            animator = new ExpectAnim()
                    .expect(replaceIdxView)
                    .toBe(Expectations.outOfScreen(48))
                    .expect(recordText)
                    .toBe(Expectations.alpha(0f), Expectations.outOfScreen(48))
                    .expect(recordIcon)
                    .toBe(Expectations.alpha(0f), Expectations.outOfScreen(48))
                    .expect(indicatorView)
                    .toBe(Expectations.alpha(1f))
                    .expect(allListIcon)
                    .toBe(Expectations.alpha(0f), Expectations.alignTop(titleBgView).withMarginDp(24), Expectations.leftOfParent().withMarginDp(40), Expectations.scale(0.2f, 0.2f))
                    .expect(sysListIcon)
                    .toBe(Expectations.alpha(0f), Expectations.alignTop(titleBgView).withMarginDp(24), Expectations.toRightOf(allListIcon).withMarginDp(50), Expectations.scale(0.2f,0.2f))
                    .expect(priraVikIcon)
                    .toBe(Expectations.alpha(0f), Expectations.alignTop(titleBgView).withMarginDp(24), Expectations.toRightOf(sysListIcon).withMarginDp(50), Expectations.scale(0.2f,0.2f))
                    .expect(freeListIcon)
                    .toBe(Expectations.alpha(0f),Expectations.alignTop(titleBgView).withMarginDp(24),Expectations.toRightOf(priraVikIcon).withMarginDp(50),Expectations.scale(0.2f,0.2f))
                    .expect(addListIcon)
                    .toBe(Expectations.alpha(0f),Expectations.alignTop(titleBgView).withMarginDp(24),Expectations.toRightOf(freeListIcon).withMarginDp(50),Expectations.scale(0.2f,0.2f))
                    .expect(addTipIcon)
                    .toBe(Expectations.alpha(0f), Expectations.alignTop(freeListIcon), Expectations.toRightOf(priraVikIcon).withMarginDp(50), Expectations.scale(0.2f, 0.2f))
                    .expect(allListText)
                    .toBe(Expectations.alpha(0f), Expectations.belowOf(allListIcon).withMarginDp(4),Expectations.leftOfParent().withMarginDp(40),Expectations.scale(0.2f,0.2f))
                    .expect(sysListText)
                    .toBe(Expectations.alpha(0f), Expectations.belowOf(sysListIcon).withMarginDp(4),Expectations.toRightOf(allListText).withMarginDp(50),Expectations.scale(0.2f,0.2f))
                    .expect(priraVikText)
                    .toBe(Expectations.alpha(0f),Expectations.belowOf(priraVikIcon).withMarginDp(4), Expectations.toRightOf(sysListText).withMarginDp(50),Expectations.scale(0.2f,0.2f))
                    .expect(freeListText)
                    .toBe(Expectations.alpha(0f),Expectations.belowOf(freeListIcon).withMarginDp(4),Expectations.toRightOf(priraVikText).withMarginDp(50),Expectations.scale(0.2f,0.2f))
                    .expect(addListText)
                    .toBe(Expectations.alpha(0f),Expectations.belowOf(addListIcon).withMarginDp(4), Expectations.toRightOf(freeListText).withMarginDp(50),Expectations.scale(0.2f,0.2f))
                    .toAnimation();
        }
    }

    /**
     * Makes the pager fill the list container minus 44dp. For example, a 1600 px container at
     * density 3 gives 1600 - 132 = 1468 px. While the container is missing or not yet measured,
     * the method schedules itself again after 300 ms.
     */
    private void updateListHeight() {
        if (classViewPager != null && activity != null) {
            ViewGroup.LayoutParams params = classViewPager.getLayoutParams();
            if (classListLayout == null || classListLayout.getMeasuredHeight() <= 0) {
              BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 300, null, new Callbacks.DelayListener() {
                    @Override
                    public void onDelay(Long result) {
                        updateListHeight();
                    }
                });
                return;
            }
            //设置列表高度
            listHeight = classListLayout.getMeasuredHeight() - DensityUtils.dip2px(activity, 44);
            params.height = listHeight;
            classViewPager.setLayoutParams(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone so that the next onResume sees a newly created view.
        viewDestroyed = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter on detach instead of in onDestroyView, so the presenter outlives
        // a view that is only being recreated.
        presenter.release();
    }
}
