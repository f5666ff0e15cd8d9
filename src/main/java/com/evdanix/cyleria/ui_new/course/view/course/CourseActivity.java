/*
 * Runs the course-schedule screen: a top bar with back, download and red-packet icons sits above a
 * CourseFragment placed in fl_container. findView binds the views, builds the icon cross-fade and
 * adds the fragment, in that order, because the animation captures the bound views. Chapter data
 * arrives through showChapters and onChaptersLoaded, which pass it to the fragment and decide
 * whether the fragment loads a learn-report header. Scroll progress comes in through
 * onScrollFraction, which blends the bar, title and status-bar colours and drives the icon
 * animation, so expectAnim must exist before the first call. The red icon opens a dialog whose
 * show and dismiss animations travel between the screen centre and that icon.
 */
package com.evdanix.cyleria.ui_new.course.view.course;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.event.HandleDownShowEvent;
import com.evdanix.cyleria.ui_new.course.presenter.CoursePresenter;
import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import com.evdanix.tool_core.helper.BaseDialogHelper.AnimDismissListener;
import com.evdanix.tool_core.helper.BaseDialogHelper.ShowListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseActivity extends ClassBaseActivity {
    /**
     * 顶部
     */
    private View topLayout;

    private TextView titleView;
    private ImageView backBlackIcon;
    private ImageView backWhiteIcon;
    private ImageView downloadBlackIcon;
    private ImageView downloadWhiteIcon;
    /**
     * Spacer that is hidden and shown together with the two download icons in setDownloadVisible.
     */
    private View rightView;

    private LottieAnimationView redGifView;
    /**
     * Tips from the last showLivingRedDialog call. When non-empty, a tap on the red icon reopens
     * the dialog without asking the presenter again.
     */
    private ArrayList<String> livingRedTips;
    private CourseLivingRedDialog livingRedDialog;

    /**
     * 属性动画
     */
    private ExpectAnim expectAnim;

    protected CoursePresenter presenter3;

    private CourseFragment courseFragment;
    /**
     * Mirrors whether the download icons are shown. Both dialog animations read it to shift their
     * target 30dp to the left while the download icon takes up room in the bar.
     */
    private boolean downloadVisible = true;

    /**
     * 初始化属性动画
     */
    private void initExpectAnim() {
        // Captures the four icon views, so bindViews must already have run. onScrollFraction
        // drives this animation by percent, swapping the white back and download icons for the
        // black ones as the fraction changes.
        expectAnim = new ExpectAnim()
                // 白色返回
                .expect(backWhiteIcon)
                .toBe(Expectations.visible(), Expectations.invisible())
                // 黑色返回
                .expect(backBlackIcon)
                .toBe(Expectations.invisible(), Expectations.visible())

                // 白色下载
                .expect(downloadWhiteIcon)
                .toBe(Expectations.visible(), Expectations.invisible())
                // 黑色下载
                .expect(downloadBlackIcon)
                .toBe(Expectations.invisible(), Expectations.visible())
                .toAnimation();
    }

    /**
     * Also toggles rightView, so the spacer disappears along with the icons instead of leaving a
     * gap.
     */
    private void setDownloadVisible(boolean visible) {
        if (visible) {
            downloadWhiteIcon.setVisibility(View.VISIBLE);
            downloadBlackIcon.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            downloadVisible = true;
        } else {
            downloadWhiteIcon.setVisibility(View.GONE);
            downloadBlackIcon.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            downloadVisible = false;
        }
    }

    /**
     * 设置课表fragment
     *
     * @param savedInstanceState
     */
    private void addCourseFragment(Bundle savedInstanceState) {
        // Only adds the fragment on a fresh start. After recreation courseFragment stays null
        // here, so the null checks in showChapters, onChaptersLoaded and showAppointmentState skip
        // forwarding.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // If a fragment already sits in the container, that same instance is removed in one
            // committed transaction and re-added in a new one. A committed transaction can't be
            // reused, hence the second beginTransaction.
            if (fragmentManager.findFragmentById(R.id.fl_container) == null) {
                courseFragment = new CourseFragment();
            } else {
                courseFragment = (CourseFragment) fragmentManager.findFragmentById(R.id.fl_container);
                transaction.remove(courseFragment);
                fragmentManager.executePendingTransactions();
                transaction.commit();
                transaction = fragmentManager.beginTransaction();
            }
            transaction.add(R.id.fl_container, courseFragment);
            transaction.commit();
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        topLayout = FBIA(R.id.rl_top_layout);
        titleView = (TextView) FBIA(R.id.tv_title);
        backBlackIcon = (ImageView) FBIA(R.id.iv_back_black);
        backWhiteIcon = (ImageView) FBIA(R.id.iv_back_white);
        downloadBlackIcon = (ImageView) FBIA(R.id.iv_download_black);
        downloadWhiteIcon = (ImageView) FBIA(R.id.iv_download_white);
        rightView = FBIA(R.id.v_right_2);
        redGifView = (LottieAnimationView) FBIA(R.id.sdv_red_gif);
        // With no classBean the icons keep their layout defaults; initDataBeforeView closes the
        // screen in that case.
        if (classBean != null) {
            // Course type 11 or download interval 99999 hides the download icons and spacer.
            // shouldShowLearnReport applies the same two checks.
            if (classBean.getClassCourseType() == 11
                    || classBean.getDownloadInterval() == 99999) {
                setDownloadVisible(false);
            }
            // Any non-zero redpack notice value shows the red icon; zero hides it.
            redGifView.setVisibility(classBean.getRedpackNotice() != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否显示学习报告
     *
     * @param chapters 章节数据
     * @return true:显示
     */
    private boolean shouldShowLearnReport(List<ChapterBean> chapters) {
        // Gates are checked in order: the global switch, the same class exclusions as bindViews,
        // and then a non-empty chapter list for a SKU that has both TK and SP.
        if (!TormeVelFrameHelper.getInstance().isShowLearnReport()) {
            return false;
        }
        if (classBean != null) {
            if (classBean.getClassCourseType() == 11
                    || classBean.getDownloadInterval() == 99999) {
                return false;
            }
        }
        if (CommonUtils2.isNotEmpty(chapters) && classBean != null) {
            //  开启TK
            if (TormeVelFrameHelper.getInstance().isSkuHasTK(classBean.getSkuId()) && TormeVelFrameHelper.getInstance().isSkuHasSP(classBean.getSkuId())) {
                // Classes that start before the fixed cutoff never get a report, whatever their
                // chapters contain.
                if (classBean.getClassStartTime() < DateUtils.parseDateToMillis("2019-09-25", "yyyy-MM-dd")) {
                    return false;
                }
                boolean hasSP = false;
                boolean hasHM = false;
                // Scans every course of every chapter and returns as soon as both flags are set.
                // Play type 1 or 7 sets hasSP. A non-zero homework status sets hasHM when aiStatus
                // is 1 and there are exam points, or when aiStatus is anything else and there is a
                // non-blank test paper id. Example: course A has play type 7 and homework 0, and
                // course B has play type 2, homework 1, aiStatus 0 and paper "x". A sets hasSP, B
                // sets hasHM, and the method returns true at B.
                for (ChapterBean chapterBean : chapters) {
                    for (CourseBean courseBean : chapterBean.getCourseList()) {
                        if (!hasSP && (courseBean.getPlayType() == 1 || courseBean.getPlayType() == 7)) {
                            hasSP = true;
                        }
                        if (!hasHM) {
                            if (courseBean.getHomeworkStatus() != 0) {
                                if (courseBean.getAiStatus() == 1) {
                                    if (courseBean.getExamPointsNum() > 0) {
                                        hasHM = true;
                                    }
                                } else {
                                    if (CommonUtils2.isNotBlank(courseBean.getTestPaperId())) {
                                        hasHM = true;
                                    }
                                }
                            }
                        }
                        if (hasSP && hasHM) {
                            return true;
                        }
                    }
                }
                return hasSP && hasHM;
            }
        }
        return false;
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        presenter3 = new CoursePresenter(this);
        // Without a class there is nothing to list, so the screen closes. The presenter is created
        // before this check.
        if (classBean == null) {
            this.finish();
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_course;
    }

    @Override
    public void showChapters(List<ChapterBean> chapterBeanList, int coursewareNum) {
        super.showChapters(chapterBeanList, coursewareNum);
        // A non-empty list hides the loading view. An empty or null list keeps it showing while
        // the data is still passed to the fragment.
        if (CommonUtils2.isNotEmpty(chapterBeanList)) {
            hideProgress();
        } else {
            showProgress();
        }
        if (courseFragment != null) {
            courseFragment.showChapters(chapterBeanList, coursewareNum);
        }
    }

    @Override
    public void onScrollFraction(float fraction) {
        // The background and the title blend in opposite directions. Fraction 0 gives a darkColor
        // bar with lightColor text, 1 gives the reverse, and 0.5 mixes both evenly. The status bar
        // takes the background colour, and autoDarkModeEnable with 0.2 lets ImmersionBar pick the
        // icon tone from that colour.
        topLayout.setBackgroundColor((int) new ArgbEvaluator().evaluate(fraction, darkColor, lightColor));
        titleView.setTextColor((Integer) new ArgbEvaluator().evaluate(fraction, lightColor, darkColor));
        ImmersionBar.with(this).autoDarkModeEnable(true, 0.2f).statusBarColorInt((int) new ArgbEvaluator().evaluate(fraction, darkColor, lightColor)).init();
        expectAnim.setPercent(fraction);
    }

    @Override
    public void onChaptersLoaded() {
        super.onChaptersLoaded();
        // With a report to show, the fragment loads its header and later scroll fractions come
        // from it. Otherwise the bar is pinned to its fully scrolled look.
        if (shouldShowLearnReport(chapters) && courseFragment != null) {
            courseFragment.initTopView();
        } else {
            onScrollFraction(1f);
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // The order matters: initExpectAnim needs the views from bindViews, and the fragment is
        // added last.
        initLoadingView(R.id.progress_layout);
        bindViews();
        initExpectAnim();
        addCourseFragment(savedInstanceState);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setText("课程表");
    }

    @Override
    public void initListener() {
        super.initListener();
        BindingClickHelper.subscribeClicks(backBlackIcon, this);
        BindingClickHelper.subscribeClicks(backWhiteIcon, this);
        BindingClickHelper.subscribeClicks(downloadBlackIcon, this);
        BindingClickHelper.subscribeClicks(downloadWhiteIcon, this);
        BindingClickHelper.subscribeClicks(redGifView, this);
        // Starts the bar in its fully scrolled look until a learn-report header drives it through
        // scrolling.
        onScrollFraction(1f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_black || id == R.id.iv_back_white) {
            this.finish();
        } else if (id == R.id.iv_download_black || id == R.id.iv_download_white) {
            onReload();
        } else if (id == R.id.sdv_red_gif) {
            // Reuses cached tips when there are any. Otherwise it asks the base presenter for the
            // red-packet copy.
            if (CommonUtils2.isNotEmpty(livingRedTips)) {
                showLivingRedDialog(livingRedTips);
            } else {
                presenter.showRedCopywriting();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleDownShowEvent(HandleDownShowEvent e) {
        // Re-checks only the download interval; course type 11 is not checked here, unlike in
        // bindViews.
        setDownloadVisible(classBean.getDownloadInterval() != 99999);
    }

    /**
     * 预约面试
     */
    @Override
    public void showAppointmentState(ClassInterViewBean classInterViewBean) {
        super.showAppointmentState(classInterViewBean);
        if (courseFragment != null) {
            courseFragment.showInterviewEntry(classInterViewBean);
        }
    }

    @Override
    public void showLivingRedDialog(final ArrayList<String> strings) {
        // The cache is stored even when empty, so an empty result makes the next tap ask the
        // presenter again.
        livingRedTips = strings;
        if (CommonUtils2.isNotEmpty(strings)) {
            livingRedDialog = CourseLivingRedDialog.newInstance(true, false, Gravity.CENTER)
                    .setTitles(strings);
            livingRedDialog.setWidth(1f);
            livingRedDialog.setHeight(1f);
            livingRedDialog.setAnimations(0);
            livingRedDialog.setShowListener(new ShowListener() {
                @Override
                public void onShow(View view) {
                    if (view != null) {
                        // Offsets that move the centred dialog content onto the red icon. Y is
                        // half the screen height minus the status bar and 14dp. X is half the
                        // width minus 23.5dp, minus another 30dp while the download icons show.
                        // Example at density 3 on a 1080x2000 screen with a 60px status bar: Y =
                        // 1000-60-42 = 898, and X = 540-90-70.5 = 379.5 with the download icons
                        // shown.
                        final int translationY = CommonUtils2.getRealHeight() / 2 - CommonUtils2.getStatusBarHeight(CourseActivity.this) - CommonUtils2.dpToPx(14.0F);
                        final float translationX = CommonUtils2.getRealWidth() / 2f - (downloadVisible ? CommonUtils2.dpToPx(30.0F) : 0) - CommonUtils2.dpToPx(23.5f);

                        // Four evenly spaced keyframes. In the first third the content moves to
                        // the icon while at zero scale and zero alpha. In the middle third it
                        // holds there while alpha reaches 0.2. In the last third it flies back to
                        // the centre, growing to full size and opacity. DecelerateInterpolator
                        // spreads these thirds unevenly across the 900ms.
                        ObjectAnimator upAnimator = ObjectAnimator.ofPropertyValuesHolder(
                                view,
                                PropertyValuesHolder.ofFloat("translationX", 0f, translationX, translationX, 0f),
                                PropertyValuesHolder.ofFloat("translationY", 0f, -translationY, -translationY, 0f),
                                PropertyValuesHolder.ofFloat("scaleY", 0f, 0f, 0f, 1f),
                                PropertyValuesHolder.ofFloat("scaleX", 0f, 0f, 0f, 1f),
                                PropertyValuesHolder.ofFloat("alpha", 0f, 0f, 0.2f, 1f)
                        );
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(upAnimator);
                        animatorSet.setDuration(900);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                livingRedDialog.setAnimations(0);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animatorSet.start();
                    }
                }
            });
            livingRedDialog.setAnimDismissListener(new AnimDismissListener() {
                @Override
                public void onAnimDismiss(View view) {
                    if (view != null) {
                        final int translationY =CommonUtils2.getRealHeight()/2 - CommonUtils2.getStatusBarHeight(CourseActivity.this)-CommonUtils2.dpToPx(18.0F);
                        // Single-value holders animate from the current values. Over 500ms the
                        // content shrinks to 0.05 scale and alpha 0.2 while it moves toward the
                        // icon. Y here subtracts 18dp, not the 14dp used when showing.
                        ObjectAnimator outAnimator = ObjectAnimator.ofPropertyValuesHolder(
                                view,
                                PropertyValuesHolder.ofFloat("translationX", CommonUtils2.getRealWidth() / 2f - (downloadVisible ? CommonUtils2.dpToPx(30.0F) : 0) - CommonUtils2.dpToPx(23.5f)),
                                PropertyValuesHolder.ofFloat("translationY", -translationY),
                                PropertyValuesHolder.ofFloat("scaleY", 0.05f),
                                PropertyValuesHolder.ofFloat("scaleX", 0.05f),
                                PropertyValuesHolder.ofFloat("alpha", 0.2f)
                        );
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(outAnimator);
                        animatorSet.setDuration(500);
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                livingRedDialog.setAnimations(0);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The listener is cleared before dismiss is called on the dialog.
                                livingRedDialog.setAnimDismissListener(null);
                                livingRedDialog.dismiss();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animatorSet.start();
                    }else{
                        livingRedDialog.setAnimDismissListener(null);
                        livingRedDialog.dismiss();
                    }
                }
            });
            livingRedDialog.show(getSupportFragmentManager(),"");
        } else {
            // Null or empty tips show the network error toast instead of an empty dialog.
            ToastUtils2.showMessage(getString(R.string.net_error_tip));
        }
    }
}
