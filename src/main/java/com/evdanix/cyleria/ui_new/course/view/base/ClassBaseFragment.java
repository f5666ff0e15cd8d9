/*
 * Base fragment for the course, homework and other tabs of a class page: it takes the class from
 * the host activity's intent, builds the learning parameters and shows one pager page per chapter,
 * with a chapter popup and indicator kept on the same index. The host activity must implement
 * ClassBaseInteraction; through it the fragment reports the collapse fraction of the app bar, asks
 * for refreshes and retries, and says when chapters have arrived. Chapter data comes in through
 * showChapters, which fills the shared chapters list that the pager adapter reads and sets the
 * loading, content, empty or error view. For course tabs it can also restore a recent-playback
 * panel. learnParams must be set before initTabs hands it to the adapter.
 */
package com.evdanix.cyleria.ui_new.course.view.base;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.LearnParamBean;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.event.ShareSaleLockEvent;
import com.evdanix.cyleria.hepler.CourseRecordHelper;
import com.evdanix.cyleria.hepler.UrlHostHelper;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelTypeHelper;
import com.evdanix.cyleria.ui_new.course.other.ChapterPopupWindow;
import com.evdanix.cyleria.ui_new.course.presenter.CoursePresenter;
import com.evdanix.cyleria.ui_new.course.view.course.CourseActivity;
import com.evdanix.cyleria.ui_new.course.view.other.OtherActivity;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.facade.UserInfoHelper;

/**
 * 课程、作业、其他切换Fragment基类
 */
public abstract class ClassBaseFragment extends DFragment implements AdapterView.OnItemClickListener {
    /**
     * Read from the "classBean" intent extra in initDataBeforeView and may be null; initLearnParam
     * reads it without a null check.
     */
    protected ClassListBean classBean;
    /**
     * Built by initLearnParam, or for OtherActivity read back in initTabs from the
     * "learnParamBean" intent extra, which is the key initLearnParam writes.
     */
    public LearnParamBean learnParams;
    /**
     * Set in onAttach and cleared in onDetach; every use is null-checked, so callbacks that arrive
     * after detach are dropped.
     */
    private ClassBaseInteraction interaction;
    //无网/空情况景的标示
    private int stateCode = 0;
    //章节列表
    List<ChapterBean> chapters = new ArrayList<>();
    /**
     * Created once in initTabs over this same chapters list, so updateChapterList refills the list
     * in place instead of replacing it.
     */
    com.evdanix.cyleria.ui.tormevel.adapter.ChapterPagerAdapter chapterAdapter;
    //章节数
    int chapterCount;
    //折叠距离，用于计算滚动比例
    protected abstract int getCollapseDistance();
    /**
     * 第一次显示view，是否是第一次resume
     */
    private boolean firstResumeFlag = true;

    /**
     * resizePager treats a measured height of 0 as "not laid out yet" and retries later.
     */
    private CoordinatorLayout contentLayout;
    protected AppBarLayout topAppBarLayout;
    protected Toolbar toolbar;//标题栏
    protected RelativeLayout shareTopLayout;//分享按钮
    protected View leftSpecialView, rightSpecialView;
    protected View bottomBgView;
    protected ImageView moreChapterIcon;
    private TextView singleChapterText;
    private View singleChapterView;

    /**
     * Shared by the popup, the indicator listener, onItemClick and restoreLastWatch, so all of
     * them show the same chapter.
     */
    public int currentChapterIndex = 0;

    /**
     * Stays null until showChapters gets non-empty data; until then, taps on the chapter icon do
     * nothing.
     */
    private ChapterPopupWindow chapterPopup;
    private IndicatorViewPager indicatorPagerHelper;
    private ViewPager viewPager;

    /**
     * 预约分班布局
     */
    private RelativeLayout interviewLayout;
    /**
     * Its tag holds the interview type set by showInterviewEntry, and onClick casts that tag back
     * to int.
     */
    private TextView orderPlacementText;

    /**
     * 顶部布局
     */
    public FrameLayout topLayout;

    protected int darkColor, lightColor;
    /**
     * 最近播放课程
     */
    private RelativeLayout lastWatchLayout;
    private TextView courseNameText;
    private TextView watchTimeText;

    /**
     * 最近播放部分
     */
    ExpectAnim lastWatchAnim;

    /**
     * initTopView calls this twice: once for the null check and once for the view it adds.
     */
    protected abstract View getTopView();

    /**
     * 1-课程，2-作业，3-其他
     *
     * @return
     */
    protected abstract int getFragmentType();

    /**
     * The view argument is ignored; only the fraction reaches the subclass.
     */
    public void applyOffset(float fraction, View view) {
        onOffsetFraction(fraction);
    }

    /**
     * 根据偏移比例 设置子类的动画过度
     *
     * @param fraction
     */
    protected abstract void onOffsetFraction(float fraction);

    /**
     * Setting stateCode to 0 makes the post in onResume show the loading view until showChapters
     * supplies a real state.
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        initStateView(R.id.progress_layout);
        contentLayout = FBIF(R.id.cl_content_layout);
        topAppBarLayout = FBIF(R.id.ab_top_layout);
        topLayout = FBIF(R.id.fl_top_layout);
        leftSpecialView = FBIF(R.id.iv_special_left);
        rightSpecialView = FBIF(R.id.iv_special_right);
        moreChapterIcon = FBIF(R.id.iv_more_chapter);
        singleChapterText = FBIF(R.id.tv_single_chapter);
        singleChapterView = FBIF(R.id.sv_single_chapter);
        bottomBgView = FBIF(R.id.view_bottom_bg);
        shareTopLayout = FBIF(R.id.rl_share_top);
        toolbar = FBIF(R.id.tool_bar);

        initLastWatchViews();
        initOrderViews();
        stateCode = 0;
    }

    /**
     * 初始化最近播放课程
     */
    private void initLastWatchViews() {
        lastWatchLayout = FBIF(R.id.rl_last_watch_layout);
        courseNameText = FBIF(R.id.tv_course_name);
        watchTimeText = FBIF(R.id.tv_watch_time);
        // Moves the panel to the bottom of its parent over 250 ms; each start schedules a reset
        // 5000 ms later, so the panel retracts after about five seconds. The close and play
        // buttons set the field to null, so the delayed reset checks for null first.
        lastWatchAnim = new ExpectAnim()
                .expect(lastWatchLayout)
                .toBe(Expectations.bottomOfParent())
                .toAnimation()
                .setDuration(250)
                .addStartListener(new com.github.florent37.expectanim.listener.AnimationStartListener() { //动画开始回调
                    @Override
                    public void onAnimationStart(ExpectAnim ignored) {
                        //自动关闭效果
                        lastWatchLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (lastWatchAnim != null) {
                                    lastWatchAnim.reset();
                                }

                            }
                        }, 5000);
                    }
                });
    }

    /**
     * 初始化预约分班布局
     */
    private void initOrderViews() {
        orderPlacementText = FBIF(R.id.tv_order_placement);
        interviewLayout = FBIF(R.id.rl_interview_layout);
        // Passing this sends taps to onClick, which tells buttons apart by view id.
        BindingClickHelper.subscribeClicks(orderPlacementText, this);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_fragment_base_class;
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initDataBeforeView() {
        classBean = activity.getIntent().getParcelableExtra("classBean");
        darkColor = ContextCompat.getColor(activity, R.color.cl_13110f);
        lightColor = ContextCompat.getColor(activity, R.color.cl_ffffff);
        // OtherActivity gets its parameters from the intent in initTabs instead, so they are not
        // rebuilt here.
        if (!(activity instanceof OtherActivity)) {
            initLearnParam();
        }
        //课程类型为11时不展示最近播放
        if (classBean != null && classBean.getClassCourseType() == 11) {
            lastWatchEnabled = false;
        }
    }

    @Override
    public void initListener() {
        // Clicks on the chapter icon are only wired up 3.5 s after initListener, so taps before
        // that are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BindingClickHelper.subscribeClicksThrottled(moreChapterIcon, ClassBaseFragment.this);
            }
        }, 3500L);
        BindingClickHelper.subscribeClicksThrottled(shareTopLayout, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // In CourseActivity there is no offset listener and no subclass top view, so there the
        // fraction changes only through setCollapsedState.
        if (!(activity instanceof CourseActivity)) {
            initTopView();
        }
        initTabs();
    }


    /**
     * Needs a non-null classBean. It stores the result in the activity intent under
     * "learnParamBean" so that later readers of that intent get the same object; auditClassId is
     * set to 0, so restoreLastWatch looks up records by classId.
     */
    public void initLearnParam() {
        learnParams = new LearnParamBean();
        // The helpers return wider values that are cast to int here.
        learnParams.setUserId((int) UserInfoHelper.getUserId2());
        learnParams.setStudentId((int) UserInfoHelper.getStudentId2());
        learnParams.setSkuId(classBean.getSkuId());
        learnParams.setClassId(classBean.getClassId());
        learnParams.setAuditClassId(0);
        learnParams.setClassScheduleId(classBean.getClassScheduleId());
        learnParams.setClassStudentId(classBean.getClassStudentId());
        learnParams.setPayTermsStatus(classBean.getPayTermsStatus());
        learnParams.setClassTypeId(classBean.getClassTypeId());
        learnParams.setClassName(classBean.getClassTypeTitle());
        learnParams.setClassNo(classBean.getClassNo());
        learnParams.setClassImg(classBean.getClassTypeCoverAppUrl());
        learnParams.setClassTypeCoverWebUrl(classBean.getClassTypeCoverWebUrl());
        learnParams.setBaseScheduleUuid(classBean.getBaseScheduleUuid());
        learnParams.setInterviewTag(TormeVelTypeHelper.getInterviewTag(classBean));
        learnParams.setDownloadInterval(classBean.getDownloadInterval());
        activity.getIntent().putExtra("learnParamBean", learnParams);
    }
    /**
     * 设置distance状态
     *
     * @param collapsedState
     */
    public void setCollapsedState(int collapsedState) {
        // Only 0 means expanded; any other value collapses the bar to 46 dp. The fraction snaps to
        // 0.0 or 1.0, so setCollapsedState(5) acts like setCollapsedState(1). Any exception, such
        // as one from a bar not yet laid out, is swallowed.
        try {
            if (topAppBarLayout == null) {
                return;
            }
            float fraction;
            if (collapsedState == 0) {
                setAppBarOffset(true);
                if (interaction != null) {
                    interaction.onScrollFraction(0);
                }
                fraction = 0.0f;
            } else {
                setAppBarOffset(false);
                if (interaction != null) {
                    interaction.onScrollFraction(1);
                }
                fraction = 1.0f;
            }
            // Subclasses get the same snapped fraction that the host got.
            applyOffset(fraction, topLayout);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when attached to a host that cannot receive the callbacks.
        if (activity instanceof ClassBaseInteraction) {
            interaction = (ClassBaseInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements ClassBaseInteraction");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_more_chapter) {
            toggleChapterPopup();
        } else if (id == R.id.tv_order_placement) {//预约分班
            // Resetting the flag makes the next onResume, after the appointment page closes, show
            // the first guide again for a course tab.
            firstResumeFlag = true;
            // Tag 1 comes from showInterviewEntry for the booking state and opens the list; any
            // other non-zero type opens the detail page.
            if ((int) v.getTag() == 1) {
                UrlHostHelper.jumpToAppointmentList(activity, classBean.getClassStudentId() + "");
            } else {
                UrlHostHelper.jumpToAppointmentDetail(activity, classBean.getClassStudentId() + "");
            }
        } else if (id == R.id.rl_share_top) {//分享按钮
            // Sticky, so a subscriber that registers after the post still receives it.
            EventBusHelper.postSticky(new ShareSaleLockEvent());
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        interaction = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the chapter that is already selected does nothing, and the popup stays open.
        if (currentChapterIndex != position) {
            currentChapterIndex = position;
            if (chapterPopup != null) {
                chapterPopup.selectPosition(position);
            }
            selectChapter(currentChapterIndex);
            if (chapterPopup != null) {
                chapterPopup.hideAndDismiss();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the popup and hides the recent-playback panel, so neither stays on screen while
        // another page is in front.
        if (chapterPopup != null && chapterPopup.isShowing()) {
            chapterPopup.hideAndDismiss();
        }
        if (lastWatchLayout != null) {
            lastWatchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            // Deferred to a later message so the pager may be laid out; resizePager keeps retrying
            // until it is.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    resizePager();
                    setStateView(stateCode);
                }
            });
        }
        if (interaction != null) {
            // Homework tabs and every tab hosted in CourseActivity ask the host to refresh on each
            // resume.
            if (getFragmentType() == 2 || activity instanceof CourseActivity) {
                interaction.onResumeRefresh();
            }
            // Runs only while firstResumeFlag is set, so the guide appears once per flag reset, on
            // a course tab outside OtherActivity.
            if (!(activity instanceof OtherActivity) && getFragmentType() == 1 && firstResumeFlag) {
                firstResumeFlag = false;
                interaction.showFirstGuide();
            }
        }
    }

    /**
     * 初始化顶部布局及折叠监听
     */
    public void initTopView() {
        topAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override//参数位移量：0表示最上面位置；-total表示最底部位置
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when expanded and negative when collapsing. With a distance of
                // 300, i = -150 gives 0.5 and i = -450 gives 1.5, which is clamped to 1. A
                // distance of 0 gives Infinity, which is clamped to 1, or NaN when i is also 0.
                float fraction = Math.abs((float) i * 1.0f / getCollapseDistance());
                //调整>1时的错误状态
                if (fraction > 1.0f) {
                    fraction = 1.0f;
                }

                if (interaction != null) {
                    interaction.onScrollFraction(fraction);
                }

                applyOffset(fraction, topLayout);
            }
        });
        // The child-count check adds the top view only once, but each call to initTopView still
        // adds another offset listener.
        if (getTopView() != null&&topLayout.getChildCount() == 0) {
            topLayout.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topLayout.addView(getTopView(), params);
        }
    }

    /**
     * 点击弹出菜单
     */
    private void toggleChapterPopup() {
        // In OtherActivity, the bottom background's top margin is 46 dp for a course tab and 230
        // dp otherwise, changed on the existing layout params.
        if (activity instanceof OtherActivity) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBgView.getLayoutParams();
            params.setMargins(0, getFragmentType() == 1 ? CommonUtils2.dpToPx(46) : CommonUtils2.dpToPx(230), 0, 0);
        }
        if (null != chapterPopup) {
            if (chapterPopup.isShowing()) {
                chapterPopup.hideAndDismiss();
            } else {
                // The popup opens 46 dp above the subclass top view, or above the app bar when no
                // top view was added.
                if (topLayout != null && topLayout.getChildCount() != 0) {
                    chapterPopup.showAt(topLayout, 0, -CommonUtils2.dpToPx(46));
                } else {
                    chapterPopup.showAt(topAppBarLayout, 0, -CommonUtils2.dpToPx(46));
                }
                chapterPopup.selectPosition(currentChapterIndex);
            }
        }
    }

    /**
     * true puts the bar back at offset 0 (fully expanded); false scrolls it until only 46 dp
     * shows. For example, a bar 600 px tall with 46 dp = 138 px gives an offset of -462.
     */
    public void setAppBarOffset(boolean replyToInitState) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) topAppBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(replyToInitState ? 0 : -(topAppBarLayout.getHeight() - CommonUtils2.dpToPx(46)));
        }
    }

    /**
     * 更新章节列表
     *
     * @param data
     */
    private void updateChapterList(List<ChapterBean> data) {
        // The list is cleared and refilled in place. The adapter is told about the change only
        // when the size differs from chapterCount: going from 3 chapters to 4 updates it, but a
        // new list of 3 does not. Empty data clears the list and leaves chapterCount and the
        // adapter as they were.
        chapters.clear();
        if (CommonUtils2.isNotEmpty(data)) {
            chapters.addAll(data);
        }
        if (chapters != null && chapters.size() > 0 && chapterCount == 0) {
            chapterCount = chapters.size();
            chapterAdapter.notifyDataSetChanged();
        } else {
            if (chapters != null && chapters.size() > 0 && chapterCount != chapters.size()) {
                chapterCount = chapters.size();
                chapterAdapter.notifyDataSetChanged();
            }
        }

        // The listener is replaced on each call. It bolds the newly selected tab and resets the
        // previous one, skipping negative previous positions.
        if (CommonUtils2.isNotEmpty(chapters) && indicatorPagerHelper != null) {
            indicatorPagerHelper.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onIndicatorPageChange(int beforeItemPosition, int currentItemPosition) {
                    //修改选择后的item text样式
                    if (currentChapterIndex != currentItemPosition) {
                        currentChapterIndex = currentItemPosition;
                    }
                    if (beforeItemPosition >= 0) {
                        ((TextView) indicatorPagerHelper.getIndicatorView().getItemView(beforeItemPosition)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    ((TextView) indicatorPagerHelper.getIndicatorView().getItemView(currentItemPosition)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            });
            //仅有一章时显示标题
            if (chapters.size() == 1) {
                singleChapterView.setVisibility(View.VISIBLE);
                singleChapterText.setText(chapters.get(0).getChapterName());
            } else {
                singleChapterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new popup is built on each call, starting at the current index. Its dismiss listener
     * re-selects currentChapterIndex, so the pager ends up on whatever was picked while it was
     * open.
     */
    private void showChapterPopup(List<ChapterBean> data) {
        if (activity == null) {
            return;
        }
        chapterPopup = new ChapterPopupWindow(activity, data, this, currentChapterIndex);
        chapterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectChapter(currentChapterIndex);
            }
        });
    }

    /**
     * 初始化Tab
     */
    private void initTabs() {
        // Must run before the adapter below is built, because the adapter receives learnParams.
        if (activity instanceof OtherActivity) {
            learnParams = (LearnParamBean) activity.getIntent().getSerializableExtra("learnParamBean");
        }
        ScrollIndicatorView indicatorView = FBIF(R.id.moretab_indicator);
        indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(
                CommonUtils2.getColorValue(R.color.cl_13110f),
                CommonUtils2.getColorValue(R.color.cl_806242)
        ).setSize(16, 16));
        // The adapter gets the live chapters list and the fragment type, so each page knows which
        // tab it belongs to.
        chapterAdapter = new com.evdanix.cyleria.ui.tormevel.adapter.ChapterPagerAdapter(getChildFragmentManager(), chapters, learnParams, getFragmentType());

        viewPager = FBIF(R.id.moretab_viewPager);
        indicatorPagerHelper = new IndicatorViewPager(indicatorView, viewPager);

        indicatorPagerHelper.setAdapter(chapterAdapter);
        // The index is still 0 here unless it was changed before the view was built.
        viewPager.setCurrentItem(currentChapterIndex);
    }

    /**
     * 重新设置ViewPager高度
     */
    private void resizePager() {
        // Once the content is measured, the pager height becomes the screen height minus 44 dp;
        // for example, 2340 px − 132 px = 2208 px at 3× density. Until then it retries every 300
        // ms with no limit.
        if (viewPager == null) {
            return;
        }
        try {
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            if (contentLayout.getMeasuredHeight() > 0) {
                params.height = screenHeight - CommonUtils2.dpToPx(44);
                viewPager.setLayoutParams(params);
            } else {
                BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 300, null, new Callbacks.DelayListener() {
                    @Override
                    public void onDelay(Long l) {
                        resizePager();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 是否可以展示最近播放课程
     */
    public boolean lastWatchEnabled = true;

    /**
     * 显示对应章节fragment
     *
     * @param position
     */
    public void selectChapter(int position) {
        // Keeps the popup highlight and the indicator (with smooth scrolling) on the same
        // position; either may still be null before chapters load.
        if (chapterPopup != null) {
            chapterPopup.selectPosition(position);
        }
        if (indicatorPagerHelper != null) {
            indicatorPagerHelper.setCurrentItem(position, true);
        }
    }

    @Override
    public void setStateView(int state) {
        if (state_layout == null) {
            return;
        }
        // 0 shows loading, 1 shows content, 2 shows the empty view (with homework-specific text on
        // homework tabs) and 3 shows the network error; any other value leaves the layout
        // unchanged.
        switch (state) {
            case 0:
                state_layout.showLoading();
                break;
            case 1:
                state_layout.showContent();
                break;
            case 2:
                if (getFragmentType() == 2) {
                    state_layout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无作业", "", null);
                } else {
                    state_layout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无相关数据", "", null);
                }
                break;
            case 3:
                // Tapping the error view asks the host to repeat its request, if the fragment is
                // still attached.
                state_layout.showError(R.drawable.ai_v510_ic_def_nonet, "网络连接失败，点击重新加载", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (interaction != null) {
                            interaction.RequestInterfaceAgain();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 显示预约分班
     *
     * @param interview
     */
    public void showInterviewEntry(ClassInterViewBean interview) {
        // A null interview or type 0 hides the entry. Type 1 shows the booking label and any other
        // type shows the details label; the type goes into the tag for onClick.
        if (interview == null || interview.getType() == 0) {
            interviewLayout.setVisibility(View.GONE);
        } else {
            interviewLayout.setVisibility(View.VISIBLE);
            if (interview.getType() == 1) {//预约分班
                orderPlacementText.setText("预约分班");
            } else {//查看详情
                orderPlacementText.setText("查看详情");
            }
            orderPlacementText.setTag(interview.getType());
        }

    }

    /**
     * 显示最近播放
     *
     * @param courseBean
     * @param chapterBean
     * @param videoRecord
     */
    private void showLastWatch(final CourseBean courseBean, final ChapterBean chapterBean, VideoRecordingBean videoRecord) {
        // The panel becomes visible even when videoRecord is null; in that case only the course
        // name is filled in, and no button handlers or animation are set up.
        lastWatchLayout.setVisibility(View.VISIBLE);
        //课程名称
        courseNameText.setText(courseBean.getCourseName());
        if (videoRecord == null) {
            return;
        }
        //已观看
        watchTimeText.setText("已学习到" + DateUtils.formatTimeHms(videoRecord.getProgress()));

        // The close button resets and drops lastWatchAnim, which also stops the pending
        // five-second reset and the expansion below.
        BindingClickHelper.subscribeClicks(FBIF(R.id.tv_play), new PlayClickListener(this, courseBean, chapterBean));
        BindingClickHelper.subscribeClicks(FBIF(R.id.iv_close), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                if (lastWatchAnim != null) {
                    lastWatchAnim.reset();
                    lastWatchAnim = null;
                }
            }
        });

        //展开布局
        if (lastWatchAnim != null) {
            // The panel expands 500 ms after it is filled, unless close or play has already
            // dropped the animation.
            lastWatchLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lastWatchAnim != null) {
                        lastWatchAnim.start();
                    }
                }
            }, 500);
        }
    }

    /**
     * 显示章节目录
     *
     * @param data
     * @param code
     */
    public void showChapters(List<ChapterBean> data, int code) {
        // On homework tabs, only bought chapters are kept, and an empty result forces state 2
        // (empty) whatever code was passed. Other tabs keep all chapters, and the code is used as
        // given.
        stateCode = code;
        List<ChapterBean> resultData = new ArrayList<>();
        if (getFragmentType() == 2) {
            resultData = CommonUtils2.deepCopyList(CoursePresenter.filterBoughtChapters(data));
            stateCode = CommonUtils2.isNotEmpty(resultData) ? stateCode : 2;
        } else {
            resultData = CommonUtils2.deepCopyList(data);
        }
        updateChapterList(resultData);
        if (CommonUtils2.isNotEmpty(resultData)) {
            setStateView(stateCode);
            // The popup, the pager resize and the chapter icon are only updated when at least one
            // chapter is left; a single chapter hides the icon, so the chapter cannot be switched.
            showChapterPopup(resultData);
            if (viewPager != null) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resizePager();
                    }
                }, 50);
            }
            //章节只有一章时不显示icon，不能切换
            if (resultData.size() <= 1) {
                moreChapterIcon.setVisibility(View.GONE);
            } else {
                moreChapterIcon.setVisibility(View.VISIBLE);
            }

            if (lastWatchEnabled) { //防止动画重复执行
                // The panel is restored only on a course tab whose panel is already visible at
                // this point. Clearing lastWatchEnabled means this happens at most once for the
                // fragment instance.
                if (getFragmentType() == 1 && lastWatchLayout.getVisibility() == View.VISIBLE) {
                    lastWatchEnabled = false;
                    restoreLastWatch(resultData);
                }
            }
        } else {
            setStateView(stateCode);
        }
        if (interaction != null) {
            // The host is told after every delivery, including empty or error results.
            interaction.onChaptersLoaded();
        }
    }


    /**
     * 恢复提醒
     *
     * @param dataList
     */
    private void restoreLastWatch(List<ChapterBean> dataList) {
        // A non-zero auditClassId takes priority over classId for the record lookup. Any
        // exception, including a record with no course id, is swallowed, so the panel is simply
        // not shown.
        try {
            VideoRecordingBean lastVideoRecord = CourseRecordHelper.getInstance().getLastVideoRecord(
                    learnParams.getAuditClassId() == 0 ? learnParams.getClassId() : learnParams.getAuditClassId(),
                    learnParams.getStudentId());
            if (lastVideoRecord == null || indicatorPagerHelper == null || !CommonUtils2.isNotEmpty(dataList)) {
                return;
            }
            // For each chapter, its course list is scanned for the recorded course id; a match
            // moves the pager to that chapter and fills the panel. The break ends only the scan of
            // that chapter's courses.
            int courseId = lastVideoRecord.getClassScheduleCourseId().intValue();
            for (int i = 0; i < dataList.size(); i++) {
                ChapterBean chapterBean = dataList.get(i);
                for (CourseBean course : chapterBean.getCourseList()) {
                    if (course.getCourseId() == courseId) {
                        if (currentChapterIndex != i) {
                            currentChapterIndex = i;
                        }
                        indicatorPagerHelper.setCurrentItem(currentChapterIndex, true);
                        showLastWatch(course, chapterBean, lastVideoRecord);
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Package-private so PlayClickListener can post its delayed action on the panel.
     */
    RelativeLayout getLastWatchLayout() {
        return lastWatchLayout;
    }
}
