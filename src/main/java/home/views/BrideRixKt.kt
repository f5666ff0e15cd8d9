/*
 * Gives any View typed lookups for children of the home screen layouts. Every function here passes
 * its receiver as the search root, a view id and the expected class to ViewFinder.findView. All
 * ids come from the app's R except one, which comes from the mock module. The functions keep no
 * state and need no call order. A lookup only reaches children inside the receiver's own
 * hierarchy, so call it on a view that contains the target.
 */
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
import com.kanyun.kace.ViewFinder

/**
 * The me tab has two separate tip icons, iv_me_red_tip and iv_me_tip, and each has its own
 * accessor.
 */
fun View.findMeRedTipIcon() = ViewFinder.findView(this, R.id.iv_me_red_tip, ImageView::class.java)

fun View.findMeTipIcon() = ViewFinder.findView(this, R.id.iv_me_tip, ImageView::class.java)

fun View.findTabThreeBigIcon() = ViewFinder.findView(this, R.id.iv_tab_three_big, ImageView::class.java)

fun View.findTabThreeBigBgIcon() = ViewFinder.findView(this, R.id.iv_tab_three_big_bg, ImageView::class.java)

/**
 * Both ring lookups return LottieAnimationView, so callers can drive the animation without a cast.
 */
fun View.findTabThreeRingAnimation() = ViewFinder.findView(this, R.id.iv_tab_three_ring_bg, LottieAnimationView::class.java)

fun View.findTabThreeRingWaAnimation() = ViewFinder.findView(this, R.id.iv_tab_three_ringwa_bg, LottieAnimationView::class.java)

fun View.findFirstTipBottomIcon() = ViewFinder.findView(this, R.id.iv_tip_first_bottom, ImageView::class.java)

fun View.findFirstTipTopIcon() = ViewFinder.findView(this, R.id.iv_tip_first_top, ImageView::class.java)

fun View.findSecondTipIcon() = ViewFinder.findView(this, R.id.iv_tip_second, ImageView::class.java)

fun View.findClassGuiImgLayout() = ViewFinder.findView(this, R.id.ll_classguiimg, LinearLayout::class.java)

fun View.findMainTabLayout() = ViewFinder.findView(this, R.id.ll_main_tab, LinearLayout::class.java)

/**
 * The tab images are fetched as SimpleDraweeView, so each tab has two image lookups: a drawee
 * image here and a plain ImageView further down (iv_main_*).
 */
fun View.findMainClassDraweeView() = ViewFinder.findView(this, R.id.sdv_main_class, SimpleDraweeView::class.java)

fun View.findMainHomeDraweeView() = ViewFinder.findView(this, R.id.sdv_main_home, SimpleDraweeView::class.java)

fun View.findMainMeDraweeView() = ViewFinder.findView(this, R.id.sdv_main_me, SimpleDraweeView::class.java)

fun View.findMainRecruitDraweeView() = ViewFinder.findView(this, R.id.sdv_main_recruit, SimpleDraweeView::class.java)

fun View.findTabThreeBigDraweeView() = ViewFinder.findView(this, R.id.sdv_tab_three_big, SimpleDraweeView::class.java)

fun View.findClassTabTipContentText() = ViewFinder.findView(this, R.id.tv_class_tab_tip_content, TextView::class.java)

fun View.findMainClassText() = ViewFinder.findView(this, R.id.tv_main_class, TextView::class.java)

fun View.findMainHomeText() = ViewFinder.findView(this, R.id.tv_main_home, TextView::class.java)

fun View.findMainMeText() = ViewFinder.findView(this, R.id.tv_main_me, TextView::class.java)

fun View.findMainRecruitText() = ViewFinder.findView(this, R.id.tv_main_recruit, TextView::class.java)

fun View.findMainTiktokText() = ViewFinder.findView(this, R.id.tv_main_tiktok, TextView::class.java)

fun View.findMeTipContentText() = ViewFinder.findView(this, R.id.tv_me_tip_content, TextView::class.java)

fun View.findTiktokRedText() = ViewFinder.findView(this, R.id.tv_tiktok_red, TextView::class.java)

/**
 * The guide overlay is typed as the app's own HomeGuideView, so callers get its custom API
 * directly.
 */
fun View.findHomeGuideView() = ViewFinder.findView(this, R.id.v_home_guide, HomeGuideView::class.java)

fun View.findHomeTiktokRedLayout() = ViewFinder.findView(this, R.id.v_home_tiktok_red, ConstraintLayout::class.java)

/**
 * This lookup uses the short id cgv, while the neighbouring class guide lookups use the
 * ll_classgui*, iv_classguiimg and cl_classgui ids.
 */
fun View.findClassGuiView() = ViewFinder.findView(this, R.id.cgv, ClassGuiView::class.java)

fun View.findHomeTopLayout() = ViewFinder.findView(this, R.id.v_home_top, FrameLayout::class.java)

/**
 * The function name and the id it reads differ, so renaming one does not change the other. Callers
 * get whatever the layout declares as cl_cyleria_list_tip.
 */
fun View.findTormeVelListTipLayout() = ViewFinder.findView(this, R.id.cl_cyleria_list_tip, ConstraintLayout::class.java)

/**
 * This id comes from com.evdanix_mock.R, not the app's R, so it resolves only when the inflated
 * layout uses that module's v_line.
 */
fun View.findLineView() = ViewFinder.findView(this, com.evdanix_mock.R.id.v_line, View::class.java)

/**
 * This pairs with the list-tip lookup above, reading cl_cyleria_tab_tip under the same differing
 * name.
 */
fun View.findTormeVelTabTipLayout() = ViewFinder.findView(this, R.id.cl_cyleria_tab_tip, ConstraintLayout::class.java)

/**
 * This returns a plain View, unlike the typed iv_main_me and sdv_main_me lookups for the same tab.
 */
fun View.findMainMeView() = ViewFinder.findView(this, R.id.v_main_me, View::class.java)

fun View.findClassGuiLayout() = ViewFinder.findView(this, R.id.cl_classgui, ConstraintLayout::class.java)

/**
 * The pager comes back as NoScrollViewPager, the tool_core type, rather than a platform ViewPager.
 */
fun View.findMainViewPager() = ViewFinder.findView(this, R.id.vp_main, NoScrollViewPager::class.java)

fun View.findMeGuideLayout() = ViewFinder.findView(this, R.id.cl_me_guide, ConstraintLayout::class.java)

fun View.findMeTabTipLayout() = ViewFinder.findView(this, R.id.cl_me_tab_tip, ConstraintLayout::class.java)

fun View.findTabMainFirstLayout() = ViewFinder.findView(this, R.id.cl_tab_main_first, ConstraintLayout::class.java)

fun View.findTabMainFiveLayout() = ViewFinder.findView(this, R.id.cl_tab_main_five, ConstraintLayout::class.java)

fun View.findTabMainFourLayout() = ViewFinder.findView(this, R.id.cl_tab_main_four, ConstraintLayout::class.java)

fun View.findTabMainSecondLayout() = ViewFinder.findView(this, R.id.cl_tab_main_second, ConstraintLayout::class.java)

fun View.findTabMainThreeLayout() = ViewFinder.findView(this, R.id.cl_tab_main_three, ConstraintLayout::class.java)

/**
 * The guideline lookups return ConstraintLayout Guideline objects, so callers can reposition them
 * through that class's API.
 */
fun View.findGuideline10() = ViewFinder.findView(this, R.id.guideline10, Guideline::class.java)

fun View.findGuideline11() = ViewFinder.findView(this, R.id.guideline11, Guideline::class.java)

fun View.findGuideline12() = ViewFinder.findView(this, R.id.guideline12, Guideline::class.java)

fun View.findGuideline13() = ViewFinder.findView(this, R.id.guideline13, Guideline::class.java)

/**
 * guideline_mid is the only guideline with a named id. The others are numbered 10 to 13.
 */
fun View.findGuidelineMid() = ViewFinder.findView(this, R.id.guideline_mid, Guideline::class.java)

/**
 * home_parent is a lookup like the others and receives no special handling. It only resolves when
 * the receiver is home_parent itself or one of its ancestors.
 */
fun View.findHomeParentLayout() = ViewFinder.findView(this, R.id.home_parent, ConstraintLayout::class.java)

fun View.findClassTabTipIcon() = ViewFinder.findView(this, R.id.iv_class_tab_tip, ImageView::class.java)

fun View.findClassGuiImageIcon() = ViewFinder.findView(this, R.id.iv_classguiimg, ImageView::class.java)

fun View.findMainClassIcon() = ViewFinder.findView(this, R.id.iv_main_class, ImageView::class.java)

fun View.findMainHomeIcon() = ViewFinder.findView(this, R.id.iv_main_home, ImageView::class.java)

fun View.findMainMeIcon() = ViewFinder.findView(this, R.id.iv_main_me, ImageView::class.java)

fun View.findMainRecruitIcon() = ViewFinder.findView(this, R.id.iv_main_recruit, ImageView::class.java)

fun View.findMeGuiDakaIcon() = ViewFinder.findView(this, R.id.iv_me_gui_daka, ImageView::class.java)

fun View.findMeGuiPropertyIcon() = ViewFinder.findView(this, R.id.iv_me_gui_property, ImageView::class.java)

/**
 * The three me-guide icons (daka, property and vip) are separate ids, so each one is looked up on
 * its own.
 */
fun View.findMeGuiVipIcon() = ViewFinder.findView(this, R.id.iv_me_gui_vip, ImageView::class.java)
