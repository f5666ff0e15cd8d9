package home.views

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.evdanix.lorlevia.view.ClassGuiView
import com.evdanix.lorlevia.view.HomeGuideView
import com.evdanix.tool_core.view.NoScrollViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.findViewByIdCached

/**
 * Every accessor here takes the View as the search root, so it finds only descendants of that
 * View, not views elsewhere in the window.
 */
fun View.findMeRedTipIcon() = findViewByIdCached(this, R.id.iv_me_red_tip, ImageView::class.java)

fun View.findMeTipIcon() = findViewByIdCached(this, R.id.iv_me_tip, ImageView::class.java)

fun View.findTabThreeBigIcon() = findViewByIdCached(this, R.id.iv_tab_three_big, ImageView::class.java)

fun View.findTabThreeBigBgIcon() = findViewByIdCached(this, R.id.iv_tab_three_big_bg, ImageView::class.java)

/**
 * Two Lottie views share the tab-three slot; the ring and ringwa ids are distinct, so swapping one
 * for the other changes which animation plays.
 */
fun View.findTabThreeRingAnimation() = findViewByIdCached(this, R.id.iv_tab_three_ring_bg, LottieAnimationView::class.java)

fun View.findTabThreeRingWaAnimation() = findViewByIdCached(this, R.id.iv_tab_three_ringwa_bg, LottieAnimationView::class.java)

fun View.findFirstTipBottomIcon() = findViewByIdCached(this, R.id.iv_tip_first_bottom, ImageView::class.java)

fun View.findFirstTipTopIcon() = findViewByIdCached(this, R.id.iv_tip_first_top, ImageView::class.java)

fun View.findSecondTipIcon() = findViewByIdCached(this, R.id.iv_tip_second, ImageView::class.java)

fun View.findClassGuiImgLayout() = findViewByIdCached(this, R.id.ll_classguiimg, LinearLayout::class.java)

fun View.findMainTabLayout() = findViewByIdCached(this, R.id.ll_main_tab, LinearLayout::class.java)

fun View.findMainClassDraweeView() = findViewByIdCached(this, R.id.sdv_main_class, SimpleDraweeView::class.java)

fun View.findMainHomeDraweeView() = findViewByIdCached(this, R.id.sdv_main_home, SimpleDraweeView::class.java)

fun View.findMainMeDraweeView() = findViewByIdCached(this, R.id.sdv_main_me, SimpleDraweeView::class.java)

fun View.findMainRecruitDraweeView() = findViewByIdCached(this, R.id.sdv_main_recruit, SimpleDraweeView::class.java)

fun View.findTabThreeBigDraweeView() = findViewByIdCached(this, R.id.sdv_tab_three_big, SimpleDraweeView::class.java)

fun View.findClassTabTipContentText() = findViewByIdCached(this, R.id.tv_class_tab_tip_content, TextView::class.java)

fun View.findMainClassText() = findViewByIdCached(this, R.id.tv_main_class, TextView::class.java)

fun View.findMainHomeText() = findViewByIdCached(this, R.id.tv_main_home, TextView::class.java)

fun View.findMainMeText() = findViewByIdCached(this, R.id.tv_main_me, TextView::class.java)

fun View.findMainRecruitText() = findViewByIdCached(this, R.id.tv_main_recruit, TextView::class.java)

fun View.findMainTiktokText() = findViewByIdCached(this, R.id.tv_main_tiktok, TextView::class.java)

fun View.findMeTipContentText() = findViewByIdCached(this, R.id.tv_me_tip_content, TextView::class.java)

fun View.findTiktokRedText() = findViewByIdCached(this, R.id.tv_tiktok_red, TextView::class.java)

/**
 * Custom view types such as HomeGuideView must match the class declared in the layout, because the
 * class token sets the return type.
 */
fun View.findHomeGuideView() = findViewByIdCached(this, R.id.v_home_guide, HomeGuideView::class.java)

fun View.findHomeTiktokRedLayout() = findViewByIdCached(this, R.id.v_home_tiktok_red, ConstraintLayout::class.java)

fun View.findClassGuiView() = findViewByIdCached(this, R.id.cgv, ClassGuiView::class.java)

fun View.findHomeTopLayout() = findViewByIdCached(this, R.id.v_home_top, FrameLayout::class.java)

fun View.findTormeVelListTipLayout() = findViewByIdCached(this, R.id.cl_cyleria_list_tip, ConstraintLayout::class.java)

/**
 * This id comes from com.evdanix_mock.R, not the app's R, so it resolves only when the inflated
 * layout uses that module's v_line.
 */
fun View.findLineView() = findViewByIdCached(this, com.evdanix_mock.R.id.v_line, View::class.java)

fun View.findTormeVelTabTipLayout() = findViewByIdCached(this, R.id.cl_cyleria_tab_tip, ConstraintLayout::class.java)

fun View.findMainMeView() = findViewByIdCached(this, R.id.v_main_me, View::class.java)

fun View.findClassGuiLayout() = findViewByIdCached(this, R.id.cl_classgui, ConstraintLayout::class.java)

/**
 * Returns the NoScrollViewPager type rather than a plain ViewPager, so callers get its extra
 * members without casting.
 */
fun View.findMainViewPager() = findViewByIdCached(this, R.id.vp_main, NoScrollViewPager::class.java)

fun View.findMeGuideLayout() = findViewByIdCached(this, R.id.cl_me_guide, ConstraintLayout::class.java)

fun View.findMeTabTipLayout() = findViewByIdCached(this, R.id.cl_me_tab_tip, ConstraintLayout::class.java)

fun View.findTabMainFirstLayout() = findViewByIdCached(this, R.id.cl_tab_main_first, ConstraintLayout::class.java)

fun View.findTabMainFiveLayout() = findViewByIdCached(this, R.id.cl_tab_main_five, ConstraintLayout::class.java)

fun View.findTabMainFourLayout() = findViewByIdCached(this, R.id.cl_tab_main_four, ConstraintLayout::class.java)

fun View.findTabMainSecondLayout() = findViewByIdCached(this, R.id.cl_tab_main_second, ConstraintLayout::class.java)

fun View.findTabMainThreeLayout() = findViewByIdCached(this, R.id.cl_tab_main_three, ConstraintLayout::class.java)

/**
 * The guideline accessors are numbered after their layout ids; the numbers are names only and
 * carry no position or order.
 */
fun View.findGuideline10() = findViewByIdCached(this, R.id.guideline10, Guideline::class.java)

fun View.findGuideline11() = findViewByIdCached(this, R.id.guideline11, Guideline::class.java)

fun View.findGuideline12() = findViewByIdCached(this, R.id.guideline12, Guideline::class.java)

fun View.findGuideline13() = findViewByIdCached(this, R.id.guideline13, Guideline::class.java)

fun View.findGuidelineMid() = findViewByIdCached(this, R.id.guideline_mid, Guideline::class.java)

fun View.findHomeParentLayout() = findViewByIdCached(this, R.id.home_parent, ConstraintLayout::class.java)

fun View.findClassTabTipIcon() = findViewByIdCached(this, R.id.iv_class_tab_tip, ImageView::class.java)

fun View.findClassGuiImageIcon() = findViewByIdCached(this, R.id.iv_classguiimg, ImageView::class.java)

fun View.findMainClassIcon() = findViewByIdCached(this, R.id.iv_main_class, ImageView::class.java)

fun View.findMainHomeIcon() = findViewByIdCached(this, R.id.iv_main_home, ImageView::class.java)

fun View.findMainMeIcon() = findViewByIdCached(this, R.id.iv_main_me, ImageView::class.java)

fun View.findMainRecruitIcon() = findViewByIdCached(this, R.id.iv_main_recruit, ImageView::class.java)

fun View.findMeGuiDakaIcon() = findViewByIdCached(this, R.id.iv_me_gui_daka, ImageView::class.java)

fun View.findMeGuiPropertyIcon() = findViewByIdCached(this, R.id.iv_me_gui_property, ImageView::class.java)

fun View.findMeGuiVipIcon() = findViewByIdCached(this, R.id.iv_me_gui_vip, ImageView::class.java)
