/*
 * Runs the question-bank home screen: two child pages sit side by side in top frames, a list shows
 * the study modules, a shortcut bar opens wrong, saved and record lists, and an icon switches the
 * theme. The HomePagePresenter is built in onCreateView and feeds the screen through the
 * HomeContract.View callbacks (modules, no-network state, top-page widths, the guide and the end
 * of a refresh). On each resume, a time stored through ListUtils under this class's simple name
 * decides whether the presenter reloads or serves its cache, and subject-change or home-refresh
 * events arriving over EventBus also reload. Module and shortcut clicks pass through the
 * startActivity overloads, which check login and VIP status first.
 */
package com.evdanix.qbankbase.ui.home;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.config.QbankConfig;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.ui.home.contract.HomeContract;
import com.evdanix.qbankbase.ui.home.presenter.HomePagePresenter;
import com.evdanix.qbankbase.ui.priravik.QbankChapterTestActivity;
import com.evdanix.qbankbase.ui.priravik.QbankCollectListActivity;
import com.evdanix.qbankbase.ui.priravik.QbankErrorListActivity;
import com.evdanix.qbankbase.ui.priravik.QbankExamPointActivity;
import com.evdanix.qbankbase.ui.priravik.QbankRealQuestionsActivity;
import com.evdanix.qbankbase.ui.priravik.QbankSpecialPracticeActivity;
import com.evdanix.qbankbase.ui.priravik.QbankTestRecordActivity;
import com.evdanix.qbankbase.utils.DefaultSetting;
import com.evdanix.qbankbase.utils.ListUtils;
import com.evdanix.qbankbase.utils.QbankTypes;
import com.evdanix.qbankbase.utils.UserManager;
import com.evdanix.qbankbase.view.ErrorSubjectView;
import com.evdanix.qbankbase.view.MessageDialog;
import com.evdanix.qbankbase.view.QBankHomeTopViewPager;
import com.evdanix.qbankbase.view.guide.Guide;
import com.evdanix.qbankbase.view.guide.GuideBuilder;
import com.evdanix.qbankbase.view.guide.GuideOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 题库首页
 */
@NBSInstrumented
public class QBankHomePageFragment extends QbankBaseFragment implements View.OnClickListener, HomeContract.View {
    //记录最后一次请求数据时间和resume数据时间的最小间隔 若两个时间差大于这个间距 则refresh，反之loadCache
    public static int RESUME_REQUEST_SPACE = 10 * 1000;
    /**
     * The same tag is used to add each child fragment in initFragment and to find it again in
     * restoreInstanceState, so both uses must stay identical.
     */
    static String DAY_AND_SCORE_FRAGMENT_TAG = "DAY_AND_SCORE_FRAGMENT_TAG";
    static String QUESTION_NUM_AND_CORRECT_RATE_FRAGMENT_TAG = "QUESTION_NUM_AND_CORRECT_RATE_FRAGMENT_TAG";
    private FrameLayout mDayAndScoreFl;
    private FrameLayout mQuestionNumAndCorrectRateFl;
    private View mHomePageTopPageLineV;
    /**
     * Each child page is either found by tag after recreation or created in initFragment; both
     * must be non-null before the show() calls there.
     */
    private Fragment mQuestionNumAndCorrectRateFragment;
    private Fragment mDayAndScoreFragment;
    private ImageView mQbankHomePageChangeTopPageIv;
    private HomeContract.Presenter mPresenter;
    private HomeModuleAdapter mHomePageModuleAdapter;
    private RecyclerView mHomePageModuleRv;
    private SimpleDraweeView mQbankHomePageNoNetIv;
    private LinearLayout mQbankHomePageContentLl;
    private ImageView mQbankHomePageChangeThemeIv;
    private LinearLayout mQbankHomeEntryWrongLl;
    private LinearLayout mQbankHomeEntryCollectLl;
    private LinearLayout mQbankHomeEntryRecordLl;
    private View view;
    private LinearLayout mQbankHomeEntryBar;
    private Guide guide;
    /**
     * Defaults to showing the shortcut bar; only the argument read in initView can turn it off.
     */
    private boolean isNeedEntryBar = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qbank_home_page, container, false);
        // This must run before initView, because initView calls initFragment, which only adds the
        // child fragments whose fields are still null; restoring afterwards would add duplicates
        // on top of the ones the fragment manager kept.
        restoreInstanceState(savedInstanceState);
        initView(view);
        initListener();
        // The presenter is created after the views and listeners exist; onResume, which always
        // runs later, relies on it being non-null.
        mPresenter = new HomePagePresenter(this, mContext, this);
        return view;
    }

    /**
     * ----------------------------- 初始化 -------------------------------------
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        // Only a recreated fragment has saved state; in that case the child fragment manager still
        // holds the earlier child pages, so they are looked up by tag instead of being built
        // again.
        if (null != savedInstanceState) {
            mDayAndScoreFragment = getChildFragmentManager().findFragmentByTag(DAY_AND_SCORE_FRAGMENT_TAG);
            mQuestionNumAndCorrectRateFragment = getChildFragmentManager().findFragmentByTag(QUESTION_NUM_AND_CORRECT_RATE_FRAGMENT_TAG);
        }
    }

    private void initView(View view) {
        mHomePageModuleRv = (RecyclerView) view.findViewById(R.id.qbank_home_page_module_rv);
        mQbankHomePageChangeTopPageIv = (ImageView) view.findViewById(R.id.qbank_home_page_change_top_page_iv);
        mQbankHomePageChangeThemeIv = (ImageView) view.findViewById(R.id.qbank_home_page_change_theme_iv);
        mQbankHomePageContentLl = (LinearLayout) view.findViewById(R.id.qbank_home_page_content_ll);
        mQbankHomePageNoNetIv = (SimpleDraweeView) view.findViewById(R.id.qbank_home_page_no_net_iv);
        mDayAndScoreFl = (FrameLayout) view.findViewById(R.id.qbank_home_page_day_and_score_fl);
        mQuestionNumAndCorrectRateFl = (FrameLayout) view.findViewById(R.id.qbank_home_page_question_num_and_correct_rate_fl);
        mHomePageTopPageLineV = view.findViewById(R.id.qbank_home_page_top_page_line_v);
        mQbankHomeEntryWrongLl = (LinearLayout) view.findViewById(R.id.qbank_home_entry_wrong_ll);
        mQbankHomeEntryCollectLl = (LinearLayout) view.findViewById(R.id.qbank_home_entry_collect_ll);
        mQbankHomeEntryRecordLl = (LinearLayout) view.findViewById(R.id.qbank_home_entry_record_ll);
        mQbankHomeEntryBar = (LinearLayout) view.findViewById(R.id.qbank_home_entry_bar);

        // Theme mode 0 shows the sun icon and any other value shows the night icon; onClick
        // repeats the same mapping after a toggle.
        if (UserManager.getInstance(mContext).getThemeMode() == 0) {
            mQbankHomePageChangeThemeIv.setImageResource(R.drawable.qbank_home_page_theme_sun);
        } else {
            mQbankHomePageChangeThemeIv.setImageResource(R.drawable.qbank_home_page_theme_night);
        }

        // Without arguments, or without this key, the flag keeps its default of true.
        if (null != getArguments()) {
            isNeedEntryBar = getArguments().getBoolean("QBANK_HOME_NEED_ENTRY_BAR", true);
        }

        if (isNeedEntryBar) {
            mQbankHomeEntryBar.setVisibility(View.VISIBLE);
        } else {
            mQbankHomeEntryBar.setVisibility(View.GONE);
        }
        mHomePageModuleRv.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mHomePageModuleRv.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list sends no nested-scroll events to its parents.
        mHomePageModuleRv.setNestedScrollingEnabled(false);
        initFragment();
        // Storing 0 makes the next onResume see a gap far larger than RESUME_REQUEST_SPACE, so the
        // first resume after the view is created always calls loadData.
        ListUtils.saveTime(mContext, getClass().getSimpleName(), 0L);
    }

    public void initListener() {
        // Clicks on the top-page icon are tied to the fragment lifecycle and throttled to the
        // first click in each SCROLL_DURATION window of milliseconds.
        RxView.clicks(mQbankHomePageChangeTopPageIv)
                .compose(this.<Object>bindToLifecycle())
                .throttleFirst(QBankHomeTopViewPager.SCROLL_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                    }
                });
        // These views share onClick, which tells them apart by view id.
        mQbankHomePageChangeThemeIv.setOnClickListener(this);
        mQbankHomeEntryWrongLl.setOnClickListener(this);
        mQbankHomeEntryCollectLl.setOnClickListener(this);
        mQbankHomeEntryRecordLl.setOnClickListener(this);
    }

    private void initFragment() {
        // Both frames get their widths before the child fragments are attached to them.
        showAllTopPage();
        // A single transaction adds only the missing pages, then shows both pages, so pages that
        // were restored as well as pages that were just created end up visible.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (null == mQuestionNumAndCorrectRateFragment) {
            mQuestionNumAndCorrectRateFragment = new QBankHomeQuestionNumAndCorrectRatePageFragment();
            fragmentTransaction.add(R.id.qbank_home_page_question_num_and_correct_rate_fl, mQuestionNumAndCorrectRateFragment, QUESTION_NUM_AND_CORRECT_RATE_FRAGMENT_TAG);
        }
        if (null == mDayAndScoreFragment) {
            mDayAndScoreFragment = new QBankHomeDayAndScorePageFragment();
            fragmentTransaction.add(R.id.qbank_home_page_day_and_score_fl, mDayAndScoreFragment, DAY_AND_SCORE_FRAGMENT_TAG);
        }
        fragmentTransaction
                .show(mQuestionNumAndCorrectRateFragment)
                .show(mDayAndScoreFragment)
                .commit();
    }
    /** ----------------------------- 初始化 -------------------------------------*/

    /**
     * --------------------------- Fragment 生命周期 -----------------------------
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister call in onStop, so events arrive only while
        // the fragment is started. EventBus rejects a second register for a subscriber that is
        // already registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, a stored time of 0 gives a very large gap, so loadData runs. A time stored
        // 4000 ms ago gives 4000, which is not above 10000, so loadCache runs. A gap of exactly
        // 10000 also goes to loadCache, because the test is strict.
        if (System.currentTimeMillis() - ListUtils.getTime(mContext, getClass().getSimpleName()) > RESUME_REQUEST_SPACE) {
            mPresenter.loadData();
        } else {
            mPresenter.loadCache();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the stored time means a later instance of this fragment refreshes on its first
        // resume.
        ListUtils.saveTime(mContext, getClass().getSimpleName(), 0L);
    }
    /** ----------------------------- Fragment 生命周期 -------------------------*/

    /***
     * ---------------------------- 事件回调 ---------------------------------
     */
    @Override
    public void onClick(View view) {
        // The enter call is paired with the exit call at the end of this method, so every branch
        // must fall through to that exit without returning early.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        final int id = view.getId();
        if (id == R.id.qbank_home_page_change_theme_iv) {
            // The mode is toggled before it is read below, so the icon and the toast describe the
            // new mode.
            UserManager.getInstance(mContext).toggleTheme();
            // clear Fresco Memory Cache
            Fresco.getImagePipeline().clearMemoryCaches();
            // Below API 21 the theme is also applied to the resources through
            // ListUtils.applyTheme.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ListUtils.applyTheme(getResources());
            }
            if (UserManager.getInstance(mContext).getThemeMode() == 0) {
                mQbankHomePageChangeThemeIv.setImageResource(R.drawable.qbank_home_page_theme_sun);
                showToast(mContext.getString(R.string.qbank_close_night_message));
            } else {
                mQbankHomePageChangeThemeIv.setImageResource(R.drawable.qbank_home_page_theme_night);
                showToast(mContext.getString(R.string.qbank_open_night_message));
            }
        } else if (id == R.id.qbank_home_entry_wrong_ll) {
            // The shortcut entries require login but not VIP, and they pass "other" as the login
            // type.
            startActivity(new Intent(mContext, QbankErrorListActivity.class), true);
        } else if (id == R.id.qbank_home_entry_collect_ll) {
            startActivity(new Intent(mContext, QbankCollectListActivity.class), true);
        } else if (id == R.id.qbank_home_entry_record_ll) {
            startActivity(new Intent(mContext, QbankTestRecordActivity.class), true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /** ----------------------------- 事件回调 -------------------------*/

    /**
     * --------------------------- EventBus 消息接收 ----------------------------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectChange(EventMsg msg) {
        // Any other event code is ignored.
        if (msg.eventCode == EventMsg.SUBJECT_CHANGE_MSG_CODE
                || msg.eventCode == EventMsg.HOME_REFRESH_MSG_CODE) {
            mPresenter.loadData();
        }
    }
    /** ----------------------------- EventBus 消息接收 ------------------------*/

    // 展示模块列表
    @Override
    public void setModules(List<Subject.Module> modules) {
        // The adapter is created on the first call and reused afterwards; setNewData then replaces
        // its whole list.
        if (null == mHomePageModuleAdapter) {
            mHomePageModuleAdapter = new HomeModuleAdapter(modules);
            mHomePageModuleRv.setAdapter(mHomePageModuleAdapter);
        } else {
            mHomePageModuleAdapter.setNewData(modules);
        }
    }

    /**
     * The fragment itself acts as the LifecycleProvider, the same one whose bindToLifecycle is
     * used in initListener.
     */
    public LifecycleProvider getLifecycleProvider() {
        return this;
    }

    @Override
    public void showNoNet() {
        // The no-network image and the content area are always toggled together, so exactly one of
        // them is visible.
        mQbankHomePageNoNetIv.setVisibility(View.VISIBLE);
        mQbankHomePageContentLl.setVisibility(View.GONE);
    }

    @Override
    public void hideNoNet() {
        mQbankHomePageNoNetIv.setVisibility(View.GONE);
        mQbankHomePageContentLl.setVisibility(View.VISIBLE);
    }

    private MessageDialog mMessageDialog;

    /**
     * A new dialog is built on each call and kept in the field so that the button listener can
     * dismiss it. A positive click also records "c_guide_vip" as shown through ListUtils.
     */
    public void showNeedVipDialog() {
        mMessageDialog = new MessageDialog(mContext);
        mMessageDialog.setMessage(mContext.getString(R.string.qbank_home_page_no_vip));
        mMessageDialog.setPositiveButton("点击咨询", new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                mMessageDialog.dismiss();
                ListUtils.markShown(mContext, "c_guide_vip");
            }
        });
        mMessageDialog.setCancelable(true);
        mMessageDialog.show();
    }

    public void showNeedLoginDialog(String type) {
        // The type is the short code passed to startActivity, such as "zj" for module 10 or
        // "other" for the shortcut entries.
        ListUtils.goLogin(mContext, type);
    }

    private Animator mSpruceAnimator;

    @Override
    public void finishRefresh() {
        // getHelper returns null when neither the parent fragment nor the activity implements
        // HomePageCallback; in that case nothing happens.
        HomePageCallback homePageCallback = getHelper();
        if (null != homePageCallback) {
            homePageCallback.finishRefresh();
        }
    }

    /**
     * 显示全部顶部页面
     */
    @Override
    public void showAllTopPage() {
        ViewGroup.LayoutParams layoutParams = mQuestionNumAndCorrectRateFl.getLayoutParams();
        ViewGroup.LayoutParams layoutParam2 = mDayAndScoreFl.getLayoutParams();
        // Integer division runs first: a 1080 px screen gives 1080 / 7 = 154, then 154 * 6 = 924
        // px for each frame.
        layoutParams.width = DensityUtils.getScreenWidth(mContext) / 7 * 6;
        layoutParam2.width = DensityUtils.getScreenWidth(mContext) / 7 * 6;
        mQuestionNumAndCorrectRateFl.setLayoutParams(layoutParams);
        mDayAndScoreFl.setLayoutParams(layoutParam2);
        mHomePageTopPageLineV.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTopPage2() {
        ViewGroup.LayoutParams layoutParams = mQuestionNumAndCorrectRateFl.getLayoutParams();
        ViewGroup.LayoutParams layoutParam2 = mDayAndScoreFl.getLayoutParams();
        // The first frame takes the full screen width and the second is collapsed to zero width,
        // with the divider line hidden; showAllTopPage undoes all three changes.
        layoutParams.width = DensityUtils.getScreenWidth(mContext);
        layoutParam2.width = 0;
        mQuestionNumAndCorrectRateFl.setLayoutParams(layoutParams);
        mDayAndScoreFl.setLayoutParams(layoutParam2);
        mHomePageTopPageLineV.setVisibility(View.GONE);
    }

    @Override
    public void showLeftScrollGuide() {
        GuideBuilder builder = new GuideBuilder();
        // The highlighted view is looked up by id; setCheckInWindow(true) below makes the guide
        // check for that target in the window.
        builder.setTargetViewId(R.id.qbank_home_page_set_target_score_ll).setAlpha(150).setHighlightCorner(20).setOverlayTarget(false).setHighlightPaddingTop(5).setHighlightPaddingBottom(10).setHighlightPaddingLeft(5).setHighlightPadding(0).setAutoDismiss(false);
        builder.setOnGuideListener(new GuideBuilder.OnGuideListener() {
            @Override
            public void onShow() {
                // The presenter is told when the guide appears, and the field is cleared on
                // dismiss so it does not keep a reference to a closed guide.
                mPresenter.onGuideShown();
            }

            @Override
            public void onDismiss() {
                guide = null;
            }
        });
        GuideOptions options = new GuideOptions();
        options.setLayoutId(R.layout.qbank_guide_home_left_scroll);
        options.setAnchor(1);
        options.setFitPosition(16);
        options.setXOffset(0);
        options.setYOffset(0);
        builder.addOptions(options);
        guide = builder.create();
        guide.setCheckInWindow(true);
        guide.show(mActivity);
    }

    /**
     * 题库首页模块列表 item
     */
    class HomeModuleAdapter extends BaseQuickAdapter<Subject.Module, BaseViewHolder> {

        /**
         * Each row uses the item_home_page_module layout.
         */
        public HomeModuleAdapter(@Nullable List<Subject.Module> data) {
            super(R.layout.item_home_page_module, data);
        }

        /**
         * The three arrays run in parallel, six entries each, and are indexed by layout position
         * modulo their length. Position 6 gives index 0, so the seventh row reuses the first row's
         * icons and color.
         */
        private int[] topIcons = new int[]{
                R.drawable.qbank_home_page_module_no1_top,
                R.drawable.qbank_home_page_module_no2_top,
                R.drawable.qbank_home_page_module_no3_top,
                R.drawable.qbank_home_page_module_no4_top,
                R.drawable.qbank_home_page_module_no5_top,
                R.drawable.qbank_home_page_module_no6_top,
        };

        private int[] numberIcons = new int[]{
                R.drawable.qbank_home_page_module_no1,
                R.drawable.qbank_home_page_module_no2,
                R.drawable.qbank_home_page_module_no3,
                R.drawable.qbank_home_page_module_no4,
                R.drawable.qbank_home_page_module_no5,
                R.drawable.qbank_home_page_module_no6,
        };

        private int[] drawerColors = new int[]{
                R.color.qbank_color29,
                R.color.qbank_color30,
                R.color.qbank_color31,
                R.color.qbank_color32,
                R.color.qbank_color33,
                R.color.qbank_color49,
        };

        @Override
        protected void convert(final BaseViewHolder helper, final Subject.Module item) {
            helper.setImageResource(R.id.qbank_home_page_module_numtop_iv, topIcons[helper.getLayoutPosition() % topIcons.length]);
            helper.setImageResource(R.id.qbank_home_page_module_num_iv, numberIcons[helper.getLayoutPosition() % numberIcons.length]);
            helper.setBackgroundRes(R.id.qbank_home_page_module_drawer_rl, drawerColors[helper.getLayoutPosition() % drawerColors.length]);

            helper.setText(R.id.qbank_home_page_module_title_tv, getModuleTitle(item.getModuleId()));
            helper.setText(R.id.qbank_home_page_module_subtitle_tv, getModuleSubtitle(item.getModuleId()));

            // A count below 99 is shown as it is. A count of 99 or more shows "99" plus the plus
            // icon; for example, 150 is shown as 99 with the plus icon.
            final int wrongNum = item.getWrongNum();
            int lastWrongNum = getWrongNum(item.getModuleId());
            if (wrongNum < 99) {
                helper.setText(R.id.qbank_home_page_module_wrong_num_tv, String.valueOf(wrongNum));
                helper.setVisible(R.id.qbank_home_page_module_wrong_num_plus_iv, false);
            } else {
                helper.setVisible(R.id.qbank_home_page_module_wrong_num_plus_iv, true);
                helper.setText(R.id.qbank_home_page_module_wrong_num_tv, "99");
            }

            final ErrorSubjectView view = (ErrorSubjectView) helper.getView(R.id.qbank_home_page_module_item_esv);
            // Swiping is allowed only when a user is logged in (id not 0), the module is not a VIP
            // module seen by a non-VIP user, the module id is not 12, and the
            // HOME_ITEM_SLIDE_ENABLE setting is on.
            if (QbankConfig.getUserId() != 0
                    && !(item.isVipModule() && !QbankConfig.isVip())
                    && item.getModuleId() != 12
                    && DefaultSetting.HOME_ITEM_SLIDE_ENABLE.isEnabled()) {
                view.setSwipeEnable(true);
            } else {
                view.setSwipeEnable(false);
            }
            // Recycled rows may come from an opened item, so each bind starts closed.
            view.setOpen(false);
            // -1 is the default from getWrongNum and means no count has been stored for this
            // subject and module yet, so the current count becomes the baseline.
            if (lastWrongNum == -1) {
                helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_next);
                saveWrongNum(item.getModuleId(), wrongNum);
            } else {
                // With 5 stored: a count of 3 shows the normal arrow and stores 3; a count of 8
                // shows the "please open" icon and keeps 5 stored until the drawer is expanded; a
                // count of 5 shows the normal arrow.
                if (wrongNum != lastWrongNum && !view.isOpen()) {
                    if (wrongNum < lastWrongNum) {
                        helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_next);
                        saveWrongNum(item.getModuleId(), wrongNum);
                    } else {
                        helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_please_open);
                    }
                } else {
                    helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_next);
                }
            }

            final ConstraintLayout slidingContentView = (ConstraintLayout) helper.getView(R.id.qbank_home_page_module_item_cl);
            RelativeLayout drawerView = (RelativeLayout) helper.getView(R.id.qbank_home_page_module_drawer_rl);

            // Expanding the drawer accepts the new count: it stores the count and restores the
            // normal arrow.
            view.setOnExpandListener(new ErrorSubjectView.OnExpandListener() {
                @Override
                public void onExpand() {
                    if (wrongNum != getWrongNum(item.getModuleId())) {
                        saveWrongNum(item.getModuleId(), wrongNum);
                        helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_next);
                    }
                }
            });

            // Taps on the row content open the module, throttled to one per second and delivered
            // on the main thread.
            RxView.clicks(slidingContentView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            openModule(item);
                        }
                    });

            // Taps on the drawer open that module's wrong list and then close the swipe.
            RxView.clicks(drawerView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            openWrongList(item);
                            view.close();
                        }
                    });
        }

        /**
         * Only ids 10 to 15 have a title; any other id gets an empty string, as in
         * getModuleSubtitle.
         */
        private String getModuleTitle(int moduleId) {
            String moduleTitle = "";
            if (moduleId == 10) {
                moduleTitle = "章节测试卷";
            } else if (moduleId == 11) {
                moduleTitle = "历年真题卷";
            } else if (moduleId == 12) {
                moduleTitle = "课后练习题";
            } else if (moduleId == 13) {
                moduleTitle = "专项练习卷";
            } else if (moduleId == 14) {
                moduleTitle = "内部押题卷";
            } else if (moduleId == 15) {
                moduleTitle = "考点练习卷";
            }
            return moduleTitle;
        }

        private String getModuleSubtitle(int moduleId) {
            String moduleSubtitle = "";
            if (moduleId == 10) {
                moduleSubtitle = "阶段性测试，逐步提高，步步为营";
            } else if (moduleId == 11) {
                moduleSubtitle = "综合性摸底、查缺补漏、满满信心";
            } else if (moduleId == 12) {
                moduleSubtitle = "综合性摸底、查缺补漏、满满信心";
            } else if (moduleId == 13) {
                moduleSubtitle = "颗粒度测试，以练为学，个个击破";
            } else if (moduleId == 14) {
                moduleSubtitle = "综合性摸底、查缺补漏、满满信心";
            } else if (moduleId == 15) {
                moduleSubtitle = "颗粒度测试，以练为学，个个击破";
            }
            return moduleSubtitle;
        }

        private int getWrongNum(int moduleId) {
            // The key joins the subject code, the module id and "_WRONG_NUM"; for example, subject
            // code 3 with module 10 gives "310_WRONG_NUM". A missing key returns -1.
            return SharedPrefUtils.getInt(mContext, String.valueOf(QbankConfig.getSubject().getSubjectCode()) + String.valueOf(moduleId) + "_WRONG_NUM", -1);
        }

        private void saveWrongNum(int moduleId, int wrongNum) {
            SharedPrefUtils.putInt(mContext, String.valueOf(QbankConfig.getSubject().getSubjectCode()) + String.valueOf(moduleId) + "_WRONG_NUM", wrongNum);
        }

        /**
         * Ids 10, 11, 13, 14 and 15 each start an activity with the city-filter flag. Login is
         * required, VIP is required when the module is a VIP module, and the short type code is
         * passed for the login prompt. Id 12 instead posts GO_HOMEWORK_MSG_CODE and finishes the
         * host activity, with no login check. Other ids show a toast.
         */
        private void openModule(Subject.Module item) {
            int moduleId = item.getModuleId();
            if (moduleId == 10) {
                Intent intent = new Intent(mContext, QbankChapterTestActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                startActivity(intent, true, item.isVipModule(), "zj");
                MobclickAgent.onEvent(mContext, "qbank_home_chapter_test");
            } else if (moduleId == 11) {
                Intent intent = new Intent(mContext, QbankRealQuestionsActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                intent.putExtra("QBANK_PAPERTYPE", QbankTypes.Type.getRealQuestionType());
                startActivity(intent, true, item.isVipModule(), "zt");
                MobclickAgent.onEvent(mContext, "qbank_home_real_questions");
            } else if (moduleId == 12) {
                EventMsg<Object> eventMsg = new EventMsg<>();
                eventMsg.eventCode = EventMsg.GO_HOMEWORK_MSG_CODE;
                EventBus.getDefault().post(eventMsg);
                mActivity.finish();
                MobclickAgent.onEvent(mContext, "qbank_home_homework");
            } else if (moduleId == 13) {
                Intent intent = new Intent(mContext, QbankSpecialPracticeActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                startActivity(intent, true, item.isVipModule(), "zx");
                MobclickAgent.onEvent(mContext, "qbank_home_special_practice");
            } else if (moduleId == 14) {
                // Module 14 opens the same activity as module 11; only the paper type extra,
                // simulate instead of real, differs.
                Intent intent = new Intent(mContext, QbankRealQuestionsActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                intent.putExtra("QBANK_PAPERTYPE", QbankTypes.Type.getSimulateType());
                startActivity(intent, true, item.isVipModule(), "mn");
                MobclickAgent.onEvent(mContext, "qbank_home_simulate_questions");
            } else if (moduleId == 15) {
                Intent intent = new Intent(mContext, QbankExamPointActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                startActivity(intent, true, item.isVipModule(), "kd");
                MobclickAgent.onEvent(mContext, "qbank_home_exam_point");
            } else {
                showToast("模块暂未开通，敬请期待");
            }
        }

        private void openWrongList(Subject.Module item) {
            int moduleId = item.getModuleId();
            // The error-list type extra is the module's type written as a String. An unknown id
            // shows a toast and returns before anything starts, and this path checks neither login
            // nor VIP.
            Intent intent = new Intent(mContext, QbankErrorListActivity.class);
            intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
            if (moduleId == 10) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(QbankTypes.Type.getChapterType()));
                MobclickAgent.onEvent(mContext, "qbank_home_chapter_error_list");
            } else if (moduleId == 11) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(QbankTypes.Type.getRealQuestionType()));
                MobclickAgent.onEvent(mContext, "qbank_home_real_error_list");
            } else if (moduleId == 12) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(QbankTypes.Type.getHomeworkType()));
                MobclickAgent.onEvent(mContext, "qbank_home_homework_error_list");
            } else if (moduleId == 13) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(QbankTypes.Type.getSpecialType()));
                MobclickAgent.onEvent(mContext, "qbank_home_special_error_list");
            } else if (moduleId == 14) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(QbankTypes.Type.getSimulateType()));
                MobclickAgent.onEvent(mContext, "qbank_home_simulate_error_list");
            } else if (moduleId == 15) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(QbankTypes.Type.getExamPointType()));
                MobclickAgent.onEvent(mContext, "qbank_home_point_error_list");
            } else {
                showToast("模块暂未开通，敬请期待");
                return;
            }
            startActivity(intent);
        }
    }

    /**
     * Login is checked, VIP is not, and the type is "other".
     */
    public void startActivity(Intent intent, boolean needLogin) {
        startActivity(intent, needLogin, false, "other");
    }

    /**
     * If needLogin is false, the activity starts at once. A logged-out user (id 0) gets the login
     * prompt with the type. A logged-in user gets the VIP dialog when needVip is set and they are
     * not VIP; otherwise the activity starts.
     */
    public void startActivity(Intent intent, boolean needLogin, boolean needVip, String type) {
        if (needLogin) {
            if (QbankConfig.getUserId() == 0) {
                showNeedLoginDialog(type);
            } else {
                if (needVip && !QbankConfig.isVip()) {
                    showNeedVipDialog();
                } else {
                    startActivity(intent);
                }
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * Same as the four-argument form with needVip false.
     */
    public void startActivity(Intent intent, boolean needLogin, String type) {
        startActivity(intent, needLogin, false, type);
    }

    /**
     * HomePageFragment的上层活动预留的监听接口
     */
    public interface HomePageCallback {
        void finishRefresh();
    }

    /**
     * The parent fragment is checked before the activity. Any exception is printed and null is
     * returned, so callers must handle null.
     */
    private HomePageCallback getHelper() {
        HomePageCallback homePageCallback = null;
        try {
            if (getParentFragment() instanceof HomePageCallback) {
                homePageCallback = (HomePageCallback) getParentFragment();
            } else if (getActivity() instanceof HomePageCallback) {
                homePageCallback = (HomePageCallback) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homePageCallback;
    }

}
