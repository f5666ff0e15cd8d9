/*
 * Runs a course screen with a tab strip over a pager that cannot be swiped, a top bar of paired
 * white and black icons, and two pop-up dialogs. Start-up runs in order. findView binds the views,
 * then builds the tabs, then the icon cross-fade. initDataBeforeView closes the screen when there
 * is no classBean. initDataAfterView decides whether the download icons and red-pack animation
 * show. Each onScrollFraction call blends the top bar and status bar colour, flips the tab theme
 * at the ends of the range, and moves the icon cross-fade. The visibility flags serviceVisible,
 * downloadVisible and hasRedpack are shared with both dialogs, which use them to work out where
 * the pop-up animation flies from and back to.
 */
package com.evdanix.cyleria.ui_new.course.view.special;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dialog.CourseStarKidsDialog;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.event.HandleDownShowEvent;
import com.evdanix.cyleria.hepler.SobotHelper;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelTypeHelper;
import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.cyleria.ui_new.course.view.other.OnActionCallback;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.HomeSectionListener;
import com.evdanix.tool_core.helper.BaseDialogHelper.AnimDismissListener;
import com.evdanix.tool_core.helper.BaseDialogHelper.ShowListener;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class SpecialActivity extends ClassBaseActivity implements SpecialCourseHost, HomeSectionListener {

    //顶部切换部分
    private FixedIndicatorView tabIndicator;
    /**
     * Joins tabIndicator to the pager and is used to look up tab item views when the selected page
     * changes.
     */
    private com.shizhefei.view.indicator.IndicatorViewPager indicator;

    /**
     * Holds the pages and receives the chapter list; onIndicatorPageChange also asks it for the
     * current page's fragment.
     */
    private SpecialPagerAdapter pagerAdapter;


    private ImageView ivBackWhite;
    private ImageView ivBackBlack;
    private ImageView ivDownloadBlack;
    private ImageView ivDownloadWhite;
    private View vRight2;

    private ImageView ivZxBlack;
    private ImageView ivZxWhite;
    private View vRight3;
    private View rlTopLayout;

    private LottieAnimationView sdvRedGif;
    private ProgressDialog progressDialog;
    private ExpectAnim expectAnim;

    /**
     * 0 selects white tab text with the light bar drawable, and 1 selects dark text with the black
     * drawable; it changes only when onScrollFraction reaches exactly 0 or 1.
     */
    private int indicatorTheme = 0;

    /**
     * These three flags mirror whether the service icons, red-pack animation and download icons
     * are showing; each visible one moves the dialog animation's target left by a fixed dp width.
     */
    private boolean serviceVisible = true;
    private boolean hasRedpack = false;
    private boolean downloadVisible = true;
    private ImageView ivStartKidsTip;
    /**
     * Latest value from onClassInfoChanged; showHomeDialog hands it to the kids dialog and it
     * stays null until the first change arrives.
     */
    ClassShortInfo classInfo;
    private CourseLivingRedDialog livingRedDialog;
    /**
     * Last list given to showLivingRedDialog, kept so that a later red-pack click can show it
     * again without asking the presenter.
     */
    private ArrayList<String> redPackList;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_special_course;
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        // initViews must run first, because initTabIndicator and initExpectAnim read the views it
        // binds.
        initViews();
        initTabIndicator();
        initExpectAnim();

    }

    private void initExpectAnim() {
        // Each white icon runs from visible at percent 0 to invisible at percent 1, and each black
        // icon runs the other way, so setPercent(fraction) cross-fades the two pairs as the page
        // scrolls.
        expectAnim = new ExpectAnim()
                .expect(ivBackWhite)
                .toBe(
                        Expectations.visible(),
                        Expectations.invisible()
                )
                .expect(ivBackBlack)
                .toBe(
                        Expectations.invisible(),
                        Expectations.visible()

                )
                .expect(ivDownloadWhite)
                .toBe(
                        Expectations.visible(),
                        Expectations.invisible()
                )
                .expect(ivDownloadBlack)
                .toBe(
                        Expectations.invisible(),
                        Expectations.visible()

                )
                .toAnimation();
        // The consultation icon pair is added only when the class reports service value 1, which
        // matches initViews hiding those icons in every other case.
        if (classBean.getHasService() == 1) {
            expectAnim.expect(ivZxWhite)
                    .toBe(
                            Expectations.visible(),
                            Expectations.invisible()
                    ).expect(ivZxBlack)
                    .toBe(
                            Expectations.invisible(),
                            Expectations.visible()

                    );
        }
    }

    /**
     * Uses GONE rather than INVISIBLE so the icons and their spacer give up their room, and keeps
     * downloadVisible in step for the dialog offset maths.
     */
    private void setDownloadViewsVisible(boolean visible) {
        if (!visible) {
            ivDownloadWhite.setVisibility(View.GONE);
            ivDownloadBlack.setVisibility(View.GONE);
            vRight2.setVisibility(View.GONE);
            downloadVisible = false;
        } else {
            ivDownloadWhite.setVisibility(View.VISIBLE);
            ivDownloadBlack.setVisibility(View.VISIBLE);
            vRight2.setVisibility(View.VISIBLE);
            downloadVisible = true;
        }
    }

    /**
     * 初始化tabs
     */
    private void initTabIndicator() {
        tabIndicator = (FixedIndicatorView) FBIA(R.id.view_indicator);
        SViewPager viewPager = (SViewPager) FBIA(R.id.viewPager);
        // The selected and unselected colours are both white, so tabs differ only in text size:
        // 19.5 when selected and 15 otherwise.
        tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(CommonUtils2.getColorValue(R.color.cl_ffffff),
                CommonUtils2.getColorValue(R.color.cl_ffffff)).setSize(19.5f, 15));
        com.shizhefei.view.indicator.slidebar.LayoutBar scrollBar = new com.shizhefei.view.indicator.slidebar.LayoutBar(this, R.layout.ai_view_tab_bottom_layout, com.shizhefei.view.indicator.slidebar.ScrollBar.Gravity.BOTTOM_FLOAT);
        // Keeps up to three pages on each side of the current one alive, and turning off swiping
        // means pages change only by tapping a tab.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCanScroll(false);
        tabIndicator.setScrollBar(scrollBar);
        indicator = new com.shizhefei.view.indicator.IndicatorViewPager(tabIndicator, viewPager);

        pagerAdapter = new SpecialPagerAdapter(getSupportFragmentManager());
        indicator.setAdapter(pagerAdapter);
        indicator.setOnIndicatorPageChangeListener(new com.shizhefei.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // A negative preItem means there was no earlier selection, so only the new tab is
                // made bold.
                if (preItem >= 0) {
                    ((TextView) indicator.getIndicatorView().getItemView(preItem)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                ((TextView) indicator.getIndicatorView().getItemView(currentItem)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Passes the current theme to the newly shown page so its collapsed state matches
                // the top bar; any exception, such as a page that is missing, is swallowed and the
                // page keeps its own state.
                try {
                    pagerAdapter.getFragment(currentItem).setCollapsedState(indicatorTheme);
                } catch (Exception e) {
                }
            }
        });
        ((TextView) indicator.getIndicatorView().getItemView(viewPager.getCurrentItem())).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 更新顶部tabs的样式
     */
    private void updateIndicatorTheme() {
        // Returns early when called before initTabIndicator has run.
        if (tabIndicator == null) {
            return;
        }
        if (indicatorTheme == 0) {
            tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(CommonUtils2.getColorValue(R.color.cl_ffffff),
                    CommonUtils2.getColorValue(R.color.cl_ffffff)).setSize(19.5f, 15));
            tabIndicator.getScrollBar().getSlideView().setBackgroundResource(R.drawable.ai_tab_bottom_shape);
        } else {
            tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(CommonUtils2.getColorValue(R.color.cl_13110f),
                    CommonUtils2.getColorValue(R.color.cl_13110f)).setSize(19.5f, 15));
            tabIndicator.getScrollBar().getSlideView().setBackgroundResource(R.drawable.ai_tab_bottom_shape_black);
        }
        // Asks for a new layout so the new text colours and bar drawable are drawn at once.
        tabIndicator.requestLayout();
    }

    /**
     * 初始化views
     */
    private void initViews() {
        ivBackWhite = (ImageView) FBIA(R.id.iv_back_white);
        ivBackBlack = (ImageView) FBIA(R.id.iv_back_black);
        ivDownloadBlack = (ImageView) FBIA(R.id.iv_download_black);
        ivDownloadWhite = (ImageView) FBIA(R.id.iv_download_white);
        vRight2 = FBIA(R.id.v_right_2);
        ivZxBlack = (ImageView) FBIA(R.id.iv_zx_black);
        ivZxWhite = (ImageView) FBIA(R.id.iv_zx_white);
        vRight3 = FBIA(R.id.v_right_3);
        sdvRedGif = (LottieAnimationView) FBIA(R.id.sdv_red_gif);
        ivStartKidsTip = (ImageView) FBIA(R.id.iv_startkids_tip);
        rlTopLayout = FBIA(R.id.rl_top_layout);
        // With a null classBean the service icons stay visible and serviceVisible stays true; only
        // a class that has one whose service value is not 1 hides them.
        if (classBean != null && classBean.getHasService() != 1) {
            ivZxBlack.setVisibility(View.GONE);
            ivZxWhite.setVisibility(View.GONE);
            vRight3.setVisibility(View.GONE);
            serviceVisible = false;
        }
    }

    private void openOnlineService() {
        // Checks the network first, so with no connection only an error toast appears and neither
        // the service call nor the "not opened" toast runs.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showMessage(getString(R.string.ai_str_duia_d_net_error_tip));
            return;
        }
        //班级id
        if (classBean.getHasService() == 1) {
            // The schedule id becomes text through string concatenation before it is passed to the
            // helper, together with the sku id and this activity.
            SobotHelper.serviceByNet(this, 15855875, classBean.getSkuId(), this, classBean.getClassScheduleId() + "");
        } else {
            ToastUtils2.showMessage("暂未开通教务服务");
        }
    }

    @Override
    public void onShareSubscribe(final io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void onScrollFraction(float fraction) {
        // indicatorTheme is promoted to float for the comparison. The theme changes, and the tabs
        // are rebuilt, only when fraction lands exactly on 0 or 1 and differs from the current
        // theme. For example, 0.5 blends the colours but leaves the tab theme as it was.
        if (fraction == 0f) {
            if (fraction != indicatorTheme) {
                indicatorTheme = 0;
                updateIndicatorTheme();
            }
        } else if (fraction == 1f) {
            if (fraction != indicatorTheme) {
                indicatorTheme = 1;
                updateIndicatorTheme();
            }
        }
        // ArgbEvaluator blends the inherited darkColor at fraction 0 into lightColor at fraction
        // 1; the status bar below gets the same blended colour.
        rlTopLayout.setBackgroundColor((Integer) new ArgbEvaluator().evaluate(fraction, darkColor, lightColor));
        ImmersionBar.with(this).autoDarkModeEnable(true, 0.2f)
                .statusBarColorInt((Integer) new ArgbEvaluator().evaluate(fraction, darkColor, lightColor))
                .init();
        // Moves the white/black icon cross-fade set up in initExpectAnim to the same point as the
        // colour blend.
        expectAnim.setPercent(fraction);
    }

    @Override
    public void onClassInfoChanged(ClassShortInfo classShortInfo) {
        this.classInfo = classShortInfo;
        // The kids tip icon shows only when the class info exists and its study QR image string is
        // not blank; otherwise it is hidden.
        if (classShortInfo != null && CommonUtils2.isNotBlank(classShortInfo.getStudyQrImgs())) {
            ivStartKidsTip.setVisibility(View.VISIBLE);
        } else {
            ivStartKidsTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChapters(List<ChapterBean> chapterBeans, int version) {
        super.showChapters(chapterBeans, version);
        // The adapter check guards calls that arrive before initTabIndicator has created it.
        if (pagerAdapter != null)
            pagerAdapter.setChapters(chapterBeans, version);
    }

    @Override
    public void setCourseType(int goneAndVisible) {

        if (ivDownloadBlack != null && ivDownloadWhite != null) {
            ivDownloadWhite.setVisibility(goneAndVisible);
            ivDownloadBlack.setVisibility(goneAndVisible);
            vRight2.setVisibility(goneAndVisible);
            this.downloadVisible = goneAndVisible != View.GONE;
        }

    }


    @Override
    public void hideShareLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void initDataAfterView() {
        super.initDataAfterView();
        // Download icons are hidden for class type 1, course type 11 or a download interval of
        // 99999. Unlike onHandleDownShowEvent, this check has no null test for classBean.
        if (TormeVelTypeHelper.getClassType(classBean) == 1 || classBean.getClassCourseType() == 11 || classBean.getDownloadInterval() == 99999) {
            setDownloadViewsVisible(false);
        } else {
            setDownloadViewsVisible(true);
        }
        if (classBean != null) {
            // Any non-zero red-pack notice shows the animation and sets hasRedpack, which moves
            // the kids dialog's fly-out target 32dp left.
            if (classBean.getRedpackNotice() != 0) {
                sdvRedGif.setVisibility(View.VISIBLE);
                hasRedpack = true;
            } else {
                sdvRedGif.setVisibility(View.GONE);
                hasRedpack = false;
            }
        }
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        // Without a class the screen closes, and the return skips the sku sync calls that would
        // read classBean.
        if (classBean == null) {
            finish();
            return;
        }
        TormeVelFrameHelper.getInstance().syncSkuInfo(classBean.getSkuId());
        TormeVelFrameHelper.getInstance().resetTkSkuInfo(classBean.getSkuId());
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each white/black pair is bound with the same handler, so onClick treats the two colours
        // of an icon alike.
        BindingClickHelper.subscribeClicks(ivBackBlack, this);
        BindingClickHelper.subscribeClicks(ivBackWhite, this);
        BindingClickHelper.subscribeClicks(ivDownloadBlack, this);
        BindingClickHelper.subscribeClicks(ivDownloadWhite, this);
        BindingClickHelper.subscribeClicks(ivZxBlack, this);
        BindingClickHelper.subscribeClicks(ivZxWhite, this);
        BindingClickHelper.subscribeClicks(sdvRedGif, this);
        BindingClickHelper.subscribeClicks(ivStartKidsTip, this);

    }

    @Override
    public void showHomeDialog(final OnActionCallback callback) {
        // Builds a dialog that fills the screen and has its window animation turned off (0), so
        // the custom animators below supply all the motion.
        final CourseStarKidsDialog dialog = CourseStarKidsDialog.create(true, true, Gravity.CENTER).withClassInfo(classInfo);
        dialog.setWidth(1f);
        dialog.setHeight(1f);
        dialog.setAnimations(0);
        // Runs the caller's callback after the dialog closes; onClick passes null, so there is
        // nothing to run in that case.
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null)
                    callback.onAction();
            }
        });
        dialog.setShowListener(new ShowListener() {
            @Override
            public void onShow(View animView) {
                if (animView != null) {
                    // topMapPx is the distance from the screen's vertical centre up to the icon
                    // row. For example, a 1920px screen with a 50px status bar at 2x density gives
                    // 960 - 50 - 28 = 882.
                    int topMapPx = CommonUtils2.getRealHeight() / 2 - CommonUtils2.getStatusBarHeight(SpecialActivity.this) - CommonUtils2.dpToPx(14);
                    // toLeftPx is the distance right from the centre to the target icon,
                    // subtracting the width of each visible icon to its right. With a 1080px width
                    // at 2x density and all three flags true, it comes to 540 - 64 - 70 - 60 - 47
                    // = 299.
                    float toLeftPx = CommonUtils2.getRealWidth() / 2f
                            - (hasRedpack ? CommonUtils2.dpToPx(32) : 0)
                            - (serviceVisible ? CommonUtils2.dpToPx(35) : 0)
                            - (downloadVisible ? CommonUtils2.dpToPx(30) : 0)
                            - CommonUtils2.dpToPx(23.5f);
                    // The four keyframes are evenly spaced. The view jumps out to the icon while
                    // its scale is still 0, stays there, and in the last third grows back to the
                    // centre at full size as alpha rises from 0.2 to 1, so the dialog seems to
                    // open out of the icon.
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(animView,
                            PropertyValuesHolder.ofFloat("translationX", 0, toLeftPx, toLeftPx, 0),
                            PropertyValuesHolder.ofFloat("translationY", 0, -topMapPx, -topMapPx, 0),
                            PropertyValuesHolder.ofFloat("scaleY", 0f, 0f, 0f, 1f),
                            PropertyValuesHolder.ofFloat("scaleX", 0f, 0f, 0f, 1f),
                            PropertyValuesHolder.ofFloat("alpha", 0f, 0f, 0.2f, 1f));

                    AnimatorSet set = new AnimatorSet();
                    set.play(animator);
                    set.setDuration(900);
                    set.setInterpolator(new DecelerateInterpolator());
                    set.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Sets the dialog's window animation back to none as the animation
                            // starts, so a window animation cannot run over the animator.
                            dialog.setAnimations(0);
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
                    set.start();
                }
            }
        });
        dialog.setAnimDismissListener(new AnimDismissListener() {
            @Override
            public void onAnimDismiss(View animView) {
                if (animView != null) {
                    // Uses 18dp where the open animation uses 14dp, so the close ends 4dp higher
                    // than the open began.
                    int topMapPx = CommonUtils2.getRealHeight() / 2 - CommonUtils2.getStatusBarHeight(SpecialActivity.this) - CommonUtils2.dpToPx(18);

                    // Each property has a single value, so it animates from the view's current
                    // state to the icon offset, shrinking to 0.05 scale and 0.2 alpha over 500ms.
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(animView,
                            PropertyValuesHolder.ofFloat("translationX", CommonUtils2.getRealWidth() / 2f
                                    - (hasRedpack ? CommonUtils2.dpToPx(32) : 0)
                                    - (serviceVisible ? CommonUtils2.dpToPx(35) : 0)
                                    - (downloadVisible ? CommonUtils2.dpToPx(30) : 0)
                                    - CommonUtils2.dpToPx(23.5f)),
                            PropertyValuesHolder.ofFloat("translationY", -topMapPx),
                            PropertyValuesHolder.ofFloat("scaleY", 0.05f),
                            PropertyValuesHolder.ofFloat("scaleX", 0.05f),
                            PropertyValuesHolder.ofFloat("alpha", 0.2f)
                    );

                    AnimatorSet set = new AnimatorSet();
                    set.play(animator);
                    set.setDuration(500);
                    set.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            dialog.setAnimations(0);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The listener is cleared before dismiss() so the dialog closes
                            // directly instead of running this animation again.
                            dialog.setAnimDismissListener(null);
                            dialog.dismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    set.start();
                } else {
                    // With no view to animate, the dialog closes straight away in the same way.
                    dialog.setAnimDismissListener(null);
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        // Both colours of each icon send the user to the same action.
        if (v.getId() == R.id.iv_back_black || v.getId() == R.id.iv_back_white) {
            finish();
        } else if (v.getId() == R.id.iv_download_black || v.getId() == R.id.iv_download_white) {
            onReload();
        } else if (v.getId() == R.id.iv_zx_black || v.getId() == R.id.iv_zx_white) {
            openOnlineService();
        } else if (v.getId() == R.id.sdv_red_gif) {
            // A non-empty cached list is shown again directly; otherwise the presenter is asked
            // for the red-pack text.
            if (CommonUtils2.isNotEmpty(redPackList)) {
                showLivingRedDialog(redPackList);
            } else {
                presenter.showRedCopywriting();
            }
        } else if (v.getId() == R.id.iv_startkids_tip) {
            showHomeDialog(null);
        }
    }

    /**
     * Runs on the main thread because it changes view visibility, and applies the same download
     * rule as initDataAfterView but also hides the icons when classBean is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleDownShowEvent(HandleDownShowEvent event) {
        if (classBean == null || TormeVelTypeHelper.getClassType(classBean) == 1 ||
                classBean.getDownloadInterval() == 99999 || classBean.getClassCourseType() == 11) {
            setDownloadViewsVisible(false);
        } else {
            setDownloadViewsVisible(true);
        }
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> strings) {
        // The list is cached even when it is null or empty, in which case the next red-pack click
        // goes to the presenter again.
        redPackList = strings;
        if (CommonUtils2.isNotEmpty(strings)) {
            livingRedDialog = CourseLivingRedDialog.newInstance(true, false, Gravity.CENTER)
                    .setTitles(strings);
            livingRedDialog.setWidth(1f);
            livingRedDialog.setHeight(1f);
            livingRedDialog.setAnimations(0);
            livingRedDialog.setShowListener(new ShowListener() {
                @Override
                public void onShow(View animView) {
                    if (animView != null) {
                        int topMapPx = CommonUtils2.getRealHeight() / 2 - CommonUtils2.getStatusBarHeight(SpecialActivity.this) - CommonUtils2.dpToPx(14);
                        // Unlike the kids dialog, this offset has no hasRedpack term, so its
                        // target lies 32dp further right when the red-pack animation shows.
                        float toLeftPx = CommonUtils2.getRealWidth() / 2f - (serviceVisible ? CommonUtils2.dpToPx(35) : 0)
                                - (downloadVisible ? CommonUtils2.dpToPx(30) : 0)
                                - CommonUtils2.dpToPx(23.5f);
                        // Uses the same keyframes as the kids dialog: the view is hidden while it
                        // sits at the icon, then in the last third it grows back to the centre and
                        // fades in.
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(animView,
                                PropertyValuesHolder.ofFloat("translationX", 0, toLeftPx, toLeftPx, 0),
                                PropertyValuesHolder.ofFloat("translationY", 0, -topMapPx, -topMapPx, 0),
                                PropertyValuesHolder.ofFloat("scaleY", 0f, 0f, 0f, 1f),
                                PropertyValuesHolder.ofFloat("scaleX", 0f, 0f, 0f, 1f),
                                PropertyValuesHolder.ofFloat("alpha", 0f, 0f, 0.2f, 1f));
                        AnimatorSet set = new AnimatorSet();
                        set.play(animator);
                        set.setDuration(900);
                        set.setInterpolator(new DecelerateInterpolator());
                        set.addListener(new Animator.AnimatorListener() {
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
                        set.start();
                    }
                }
            });
            livingRedDialog.setAnimDismissListener(new AnimDismissListener() {
                @Override
                public void onAnimDismiss(View animView) {
                    if (animView != null) {
                        // The close animation mirrors the kids dialog's: 18dp instead of 14dp, and
                        // it shrinks to 0.05 scale and 0.2 alpha at the red-pack target.
                        int topMapPx = CommonUtils2.getRealHeight() / 2 - CommonUtils2.getStatusBarHeight(SpecialActivity.this) - CommonUtils2.dpToPx(18);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(animView,
                                PropertyValuesHolder.ofFloat("translationX", CommonUtils2.getRealWidth() / 2f
                                        - (serviceVisible ? CommonUtils2.dpToPx(35) : 0)
                                        - (downloadVisible ? CommonUtils2.dpToPx(30) : 0)
                                        - CommonUtils2.dpToPx(23.5f)),
                                PropertyValuesHolder.ofFloat("translationY", -topMapPx),
                                PropertyValuesHolder.ofFloat("scaleY", 0.05f),
                                PropertyValuesHolder.ofFloat("scaleX", 0.05f),
                                PropertyValuesHolder.ofFloat("alpha", 0.2f)
                        );
                        AnimatorSet set = new AnimatorSet();
                        set.play(animator);
                        set.setDuration(500);
                        set.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                livingRedDialog.setAnimations(0);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The listener is cleared before dismiss() so closing does not
                                // start this animation again.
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
                        set.start();
                    } else {
                        livingRedDialog.setAnimDismissListener(null);
                        livingRedDialog.dismiss();
                    }
                }
            });
            livingRedDialog.show(getSupportFragmentManager(), "");
        } else {
            // An empty or null list gives a network error toast in place of the dialog.
            ToastUtils2.showMessage(getString(R.string.net_error_tip));
        }
    }

    @Override
    public void showShareLoading() {
        // The loading dialog is created once and reused; it can be cancelled by a touch outside
        // it, and hideShareLoading dismisses it only if it exists.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setOutsideCancelable(true);
            progressDialog.setLoadingText("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }
}
