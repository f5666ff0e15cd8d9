package app.mainviews

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.evdanix.lorlevia.view.ClassGuiView
import com.evdanix.lorlevia.view.HomeGuideView
import com.evdanix.tool_core.view.NoScrollViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

fun Activity.findLlMainTab(): LinearLayout {
    // The receiver is cast to b_2 unchecked. An Activity that is not a b_2 throws
    // ClassCastException here rather than returning null, so these helpers only work on activities
    // that extend it.
    return findLlMainTab(this as b_2)
}

fun Fragment.findLlMainTab(): LinearLayout {
    // Same unchecked cast as the Activity form. A Fragment that is not a b_2 fails with
    // ClassCastException on the first call.
    return findLlMainTab(this as b_2)
}

/**
 * Both public overloads funnel into this one lookup, so the id and expected class are set in one
 * place per view. The owner is passed both as receiver and as argument to findViewByIdCached.
 */
private fun findLlMainTab(owner: b_2): LinearLayout {
    // The return type is non-null. A missing view or a type mismatch has to surface inside
    // findViewByIdCached, not at the caller.
    return owner.findViewByIdCached(owner, R.id.ll_main_tab, LinearLayout::class.java)
}

fun Activity.findIvMainClass(): ImageView {
    return findIvMainClass(this as b_2)
}

fun Fragment.findIvMainClass(): ImageView {
    return findIvMainClass(this as b_2)
}

private fun findIvMainClass(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_main_class, ImageView::class.java)
}

fun Activity.findSdvMainClass(): SimpleDraweeView {
    return findSdvMainClass(this as b_2)
}

fun Fragment.findSdvMainClass(): SimpleDraweeView {
    return findSdvMainClass(this as b_2)
}

private fun findSdvMainClass(owner: b_2): SimpleDraweeView {
    // The SimpleDraweeView lookups require the layout to use that Fresco class for these ids.
    // Swapping one to a plain ImageView breaks the requested type.
    return owner.findViewByIdCached(owner, R.id.sdv_main_class, SimpleDraweeView::class.java)
}

fun Activity.findTvMainClass(): TextView {
    return findTvMainClass(this as b_2)
}

fun Fragment.findTvMainClass(): TextView {
    return findTvMainClass(this as b_2)
}

private fun findTvMainClass(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_class, TextView::class.java)
}

fun Activity.findIvMainHome(): ImageView {
    return findIvMainHome(this as b_2)
}

fun Fragment.findIvMainHome(): ImageView {
    return findIvMainHome(this as b_2)
}

private fun findIvMainHome(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_main_home, ImageView::class.java)
}

fun Activity.findSdvMainHome(): SimpleDraweeView {
    return findSdvMainHome(this as b_2)
}

fun Fragment.findSdvMainHome(): SimpleDraweeView {
    return findSdvMainHome(this as b_2)
}

private fun findSdvMainHome(owner: b_2): SimpleDraweeView {
    return owner.findViewByIdCached(owner, R.id.sdv_main_home, SimpleDraweeView::class.java)
}

fun Activity.findTvMainHome(): TextView {
    return findTvMainHome(this as b_2)
}

fun Fragment.findTvMainHome(): TextView {
    return findTvMainHome(this as b_2)
}

private fun findTvMainHome(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_home, TextView::class.java)
}

fun Activity.findIvMainMe(): ImageView {
    return findIvMainMe(this as b_2)
}

fun Fragment.findIvMainMe(): ImageView {
    return findIvMainMe(this as b_2)
}

private fun findIvMainMe(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_main_me, ImageView::class.java)
}

fun Activity.findSdvMainMe(): SimpleDraweeView {
    return findSdvMainMe(this as b_2)
}

fun Fragment.findSdvMainMe(): SimpleDraweeView {
    return findSdvMainMe(this as b_2)
}

private fun findSdvMainMe(owner: b_2): SimpleDraweeView {
    return owner.findViewByIdCached(owner, R.id.sdv_main_me, SimpleDraweeView::class.java)
}

fun Activity.findTvMainMe(): TextView {
    return findTvMainMe(this as b_2)
}

fun Fragment.findTvMainMe(): TextView {
    return findTvMainMe(this as b_2)
}

private fun findTvMainMe(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_me, TextView::class.java)
}

fun Activity.findIvMainRecruit(): ImageView {
    return findIvMainRecruit(this as b_2)
}

fun Fragment.findIvMainRecruit(): ImageView {
    return findIvMainRecruit(this as b_2)
}

private fun findIvMainRecruit(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_main_recruit, ImageView::class.java)
}

fun Activity.findSdvMainRecruit(): SimpleDraweeView {
    return findSdvMainRecruit(this as b_2)
}

fun Fragment.findSdvMainRecruit(): SimpleDraweeView {
    return findSdvMainRecruit(this as b_2)
}

private fun findSdvMainRecruit(owner: b_2): SimpleDraweeView {
    return owner.findViewByIdCached(owner, R.id.sdv_main_recruit, SimpleDraweeView::class.java)
}

fun Activity.findTvMainRecruit(): TextView {
    return findTvMainRecruit(this as b_2)
}

fun Fragment.findTvMainRecruit(): TextView {
    return findTvMainRecruit(this as b_2)
}

private fun findTvMainRecruit(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_recruit, TextView::class.java)
}

fun Activity.findCgv(): ClassGuiView {
    return findCgv(this as b_2)
}

fun Fragment.findCgv(): ClassGuiView {
    return findCgv(this as b_2)
}

/**
 * The class passed here must match the view declared in the layout under R.id.cgv. Changing the
 * layout's view type without changing this argument breaks the lookup.
 */
private fun findCgv(owner: b_2): ClassGuiView {
    return owner.findViewByIdCached(owner, R.id.cgv, ClassGuiView::class.java)
}

fun Activity.findClTabMainFirst(): ConstraintLayout {
    return findClTabMainFirst(this as b_2)
}

fun Fragment.findClTabMainFirst(): ConstraintLayout {
    return findClTabMainFirst(this as b_2)
}

private fun findClTabMainFirst(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_first, ConstraintLayout::class.java)
}

fun Activity.findTvClassTabTipContent(): TextView {
    return findTvClassTabTipContent(this as b_2)
}

fun Fragment.findTvClassTabTipContent(): TextView {
    return findTvClassTabTipContent(this as b_2)
}

private fun findTvClassTabTipContent(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_class_tab_tip_content, TextView::class.java)
}

fun Activity.findIvTipFirstBottom(): ImageView {
    return findIvTipFirstBottom(this as b_2)
}

fun Fragment.findIvTipFirstBottom(): ImageView {
    return findIvTipFirstBottom(this as b_2)
}

private fun findIvTipFirstBottom(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tip_first_bottom, ImageView::class.java)
}

fun Activity.findIvTipFirstTop(): ImageView {
    return findIvTipFirstTop(this as b_2)
}

fun Fragment.findIvTipFirstTop(): ImageView {
    return findIvTipFirstTop(this as b_2)
}

private fun findIvTipFirstTop(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tip_first_top, ImageView::class.java)
}

fun Activity.findGuidelineMid(): Guideline {
    return findGuidelineMid(this as b_2)
}

fun Fragment.findGuidelineMid(): Guideline {
    return findGuidelineMid(this as b_2)
}

private fun findGuidelineMid(owner: b_2): Guideline {
    // Guideline lookups return the guideline object itself. Moving a guideline means changing its
    // layout params, since it draws nothing.
    return owner.findViewByIdCached(owner, R.id.guideline_mid, Guideline::class.java)
}

fun Activity.findClClassgui(): ConstraintLayout {
    return findClClassgui(this as b_2)
}

fun Fragment.findClClassgui(): ConstraintLayout {
    return findClClassgui(this as b_2)
}

private fun findClClassgui(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_classgui, ConstraintLayout::class.java)
}

fun Activity.findHomeParent(): ConstraintLayout {
    return findHomeParent(this as b_2)
}

fun Fragment.findHomeParent(): ConstraintLayout {
    return findHomeParent(this as b_2)
}

private fun findHomeParent(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.home_parent, ConstraintLayout::class.java)
}

fun Activity.findVHomeGuide(): HomeGuideView {
    return findVHomeGuide(this as b_2)
}

fun Fragment.findVHomeGuide(): HomeGuideView {
    return findVHomeGuide(this as b_2)
}

private fun findVHomeGuide(owner: b_2): HomeGuideView {
    // The layout must declare v_home_guide as the custom HomeGuideView class, not a generic view.
    return owner.findViewByIdCached(owner, R.id.v_home_guide, HomeGuideView::class.java)
}

fun Activity.findClMeGuide(): ConstraintLayout {
    return findClMeGuide(this as b_2)
}

fun Fragment.findClMeGuide(): ConstraintLayout {
    return findClMeGuide(this as b_2)
}

private fun findClMeGuide(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_me_guide, ConstraintLayout::class.java)
}

fun Activity.findClMeTabTip(): ConstraintLayout {
    return findClMeTabTip(this as b_2)
}

fun Fragment.findClMeTabTip(): ConstraintLayout {
    return findClMeTabTip(this as b_2)
}

private fun findClMeTabTip(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_me_tab_tip, ConstraintLayout::class.java)
}

fun Activity.findIvMeGuiDaka(): ImageView {
    return findIvMeGuiDaka(this as b_2)
}

fun Fragment.findIvMeGuiDaka(): ImageView {
    return findIvMeGuiDaka(this as b_2)
}

private fun findIvMeGuiDaka(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_gui_daka, ImageView::class.java)
}

fun Activity.findIvMeGuiProperty(): ImageView {
    return findIvMeGuiProperty(this as b_2)
}

fun Fragment.findIvMeGuiProperty(): ImageView {
    return findIvMeGuiProperty(this as b_2)
}

private fun findIvMeGuiProperty(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_gui_property, ImageView::class.java)
}

fun Activity.findIvMeGuiVip(): ImageView {
    return findIvMeGuiVip(this as b_2)
}

fun Fragment.findIvMeGuiVip(): ImageView {
    return findIvMeGuiVip(this as b_2)
}

private fun findIvMeGuiVip(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_gui_vip, ImageView::class.java)
}

fun Activity.findVMainMe(): View {
    return findVMainMe(this as b_2)
}

fun Fragment.findVMainMe(): View {
    return findVMainMe(this as b_2)
}

private fun findVMainMe(owner: b_2): View {
    // This asks only for a plain View, so any widget type declared for v_main_me satisfies it.
    return owner.findViewByIdCached(owner, R.id.v_main_me, View::class.java)
}

fun Activity.findIvTabThreeBig(): ImageView {
    return findIvTabThreeBig(this as b_2)
}

fun Fragment.findIvTabThreeBig(): ImageView {
    return findIvTabThreeBig(this as b_2)
}

private fun findIvTabThreeBig(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tab_three_big, ImageView::class.java)
}

fun Activity.findIvTabThreeBigBg(): ImageView {
    return findIvTabThreeBigBg(this as b_2)
}

fun Fragment.findIvTabThreeBigBg(): ImageView {
    return findIvTabThreeBigBg(this as b_2)
}

private fun findIvTabThreeBigBg(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tab_three_big_bg, ImageView::class.java)
}

fun Activity.findSdvTabThreeBig(): SimpleDraweeView {
    return findSdvTabThreeBig(this as b_2)
}

fun Fragment.findSdvTabThreeBig(): SimpleDraweeView {
    return findSdvTabThreeBig(this as b_2)
}

private fun findSdvTabThreeBig(owner: b_2): SimpleDraweeView {
    return owner.findViewByIdCached(owner, R.id.sdv_tab_three_big, SimpleDraweeView::class.java)
}

fun Activity.findGuideline10(): Guideline {
    return findGuideline10(this as b_2)
}

fun Fragment.findGuideline10(): Guideline {
    return findGuideline10(this as b_2)
}

private fun findGuideline10(owner: b_2): Guideline {
    // guideline10 through guideline13 each resolve their own id. Renumbering them in the layout
    // needs the matching change here.
    return owner.findViewByIdCached(owner, R.id.guideline10, Guideline::class.java)
}

fun Activity.findGuideline11(): Guideline {
    return findGuideline11(this as b_2)
}

fun Fragment.findGuideline11(): Guideline {
    return findGuideline11(this as b_2)
}

private fun findGuideline11(owner: b_2): Guideline {
    return owner.findViewByIdCached(owner, R.id.guideline11, Guideline::class.java)
}

fun Activity.findGuideline12(): Guideline {
    return findGuideline12(this as b_2)
}

fun Fragment.findGuideline12(): Guideline {
    return findGuideline12(this as b_2)
}

private fun findGuideline12(owner: b_2): Guideline {
    return owner.findViewByIdCached(owner, R.id.guideline12, Guideline::class.java)
}

fun Activity.findGuideline13(): Guideline {
    return findGuideline13(this as b_2)
}

fun Fragment.findGuideline13(): Guideline {
    return findGuideline13(this as b_2)
}

private fun findGuideline13(owner: b_2): Guideline {
    return owner.findViewByIdCached(owner, R.id.guideline13, Guideline::class.java)
}

fun Activity.findIvTabThreeRingBg(): LottieAnimationView {
    return findIvTabThreeRingBg(this as b_2)
}

fun Fragment.findIvTabThreeRingBg(): LottieAnimationView {
    return findIvTabThreeRingBg(this as b_2)
}

private fun findIvTabThreeRingBg(owner: b_2): LottieAnimationView {
    // Both ring lookups expect a LottieAnimationView even though the ids use the iv_ prefix. The
    // layout must declare them as Lottie views.
    return owner.findViewByIdCached(owner, R.id.iv_tab_three_ring_bg, LottieAnimationView::class.java)
}

fun Activity.findVLine(): View {
    return findVLine(this as b_2)
}

fun Fragment.findVLine(): View {
    return findVLine(this as b_2)
}

private fun findVLine(owner: b_2): View {
    // This id comes from the com.evdanix_mock R class, not the app's own R. If the layout's v_line is
    // declared under the app module instead, this lookup needs switching to R.id.v_line.
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.v_line, View::class.java)
}

fun Activity.findTvTiktokRed(): TextView {
    return findTvTiktokRed(this as b_2)
}

fun Fragment.findTvTiktokRed(): TextView {
    return findTvTiktokRed(this as b_2)
}

private fun findTvTiktokRed(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_tiktok_red, TextView::class.java)
}

fun Activity.findTvMeTipContent(): TextView {
    return findTvMeTipContent(this as b_2)
}

fun Fragment.findTvMeTipContent(): TextView {
    return findTvMeTipContent(this as b_2)
}

private fun findTvMeTipContent(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_me_tip_content, TextView::class.java)
}

fun Activity.findTvMainTiktok(): TextView {
    return findTvMainTiktok(this as b_2)
}

fun Fragment.findTvMainTiktok(): TextView {
    return findTvMainTiktok(this as b_2)
}

private fun findTvMainTiktok(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_tiktok, TextView::class.java)
}

fun Activity.findIvTipSecond(): ImageView {
    return findIvTipSecond(this as b_2)
}

fun Fragment.findIvTipSecond(): ImageView {
    return findIvTipSecond(this as b_2)
}

private fun findIvTipSecond(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tip_second, ImageView::class.java)
}

fun Activity.findVHomeTop(): FrameLayout {
    return findVHomeTop(this as b_2)
}

fun Fragment.findVHomeTop(): FrameLayout {
    return findVHomeTop(this as b_2)
}

private fun findVHomeTop(owner: b_2): FrameLayout {
    // v_home_top is requested as a FrameLayout despite the v_ prefix, so the layout must keep that
    // container type.
    return owner.findViewByIdCached(owner, R.id.v_home_top, FrameLayout::class.java)
}

fun Activity.findVHomeTiktokRed(): ConstraintLayout {
    return findVHomeTiktokRed(this as b_2)
}

fun Fragment.findVHomeTiktokRed(): ConstraintLayout {
    return findVHomeTiktokRed(this as b_2)
}

private fun findVHomeTiktokRed(owner: b_2): ConstraintLayout {
    // v_home_tiktok_red is requested as a ConstraintLayout, so the layout must keep that type for
    // this id.
    return owner.findViewByIdCached(owner, R.id.v_home_tiktok_red, ConstraintLayout::class.java)
}

fun Activity.findIvClassTabTip(): ImageView {
    return findIvClassTabTip(this as b_2)
}

fun Fragment.findIvClassTabTip(): ImageView {
    return findIvClassTabTip(this as b_2)
}

private fun findIvClassTabTip(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_class_tab_tip, ImageView::class.java)
}

fun Activity.findIvClassguiimg(): ImageView {
    return findIvClassguiimg(this as b_2)
}

fun Fragment.findIvClassguiimg(): ImageView {
    return findIvClassguiimg(this as b_2)
}

private fun findIvClassguiimg(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_classguiimg, ImageView::class.java)
}

fun Activity.findLlClassguiimg(): LinearLayout {
    return findLlClassguiimg(this as b_2)
}

fun Fragment.findLlClassguiimg(): LinearLayout {
    return findLlClassguiimg(this as b_2)
}

private fun findLlClassguiimg(owner: b_2): LinearLayout {
    return owner.findViewByIdCached(owner, R.id.ll_classguiimg, LinearLayout::class.java)
}

fun Activity.findClTabMainSecond(): ConstraintLayout {
    return findClTabMainSecond(this as b_2)
}

fun Fragment.findClTabMainSecond(): ConstraintLayout {
    return findClTabMainSecond(this as b_2)
}

private fun findClTabMainSecond(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_second, ConstraintLayout::class.java)
}

fun Activity.findClTabMainThree(): ConstraintLayout {
    return findClTabMainThree(this as b_2)
}

fun Fragment.findClTabMainThree(): ConstraintLayout {
    return findClTabMainThree(this as b_2)
}

private fun findClTabMainThree(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_three, ConstraintLayout::class.java)
}

fun Activity.findIvTabThreeRingwaBg(): LottieAnimationView {
    return findIvTabThreeRingwaBg(this as b_2)
}

fun Fragment.findIvTabThreeRingwaBg(): LottieAnimationView {
    return findIvTabThreeRingwaBg(this as b_2)
}

private fun findIvTabThreeRingwaBg(owner: b_2): LottieAnimationView {
    // Same rule as the other ring view: the id's iv_ prefix does not mean an ImageView is
    // expected.
    return owner.findViewByIdCached(owner, R.id.iv_tab_three_ringwa_bg, LottieAnimationView::class.java)
}

fun Activity.findClTabMainFour(): ConstraintLayout {
    return findClTabMainFour(this as b_2)
}

fun Fragment.findClTabMainFour(): ConstraintLayout {
    return findClTabMainFour(this as b_2)
}

private fun findClTabMainFour(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_four, ConstraintLayout::class.java)
}

fun Activity.findClTabMainFive(): ConstraintLayout {
    return findClTabMainFive(this as b_2)
}

fun Fragment.findClTabMainFive(): ConstraintLayout {
    return findClTabMainFive(this as b_2)
}

private fun findClTabMainFive(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_five, ConstraintLayout::class.java)
}

fun Activity.findIvMeTip(): ImageView {
    return findIvMeTip(this as b_2)
}

fun Fragment.findIvMeTip(): ImageView {
    return findIvMeTip(this as b_2)
}

private fun findIvMeTip(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_tip, ImageView::class.java)
}

fun Activity.findIvMeRedTip(): ImageView {
    return findIvMeRedTip(this as b_2)
}

fun Fragment.findIvMeRedTip(): ImageView {
    return findIvMeRedTip(this as b_2)
}

private fun findIvMeRedTip(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_red_tip, ImageView::class.java)
}

fun Activity.findClTormeVelTabTip(): ConstraintLayout {
    return findClTormeVelTabTip(this as b_2)
}

fun Fragment.findClTormeVelTabTip(): ConstraintLayout {
    return findClTormeVelTabTip(this as b_2)
}

private fun findClTormeVelTabTip(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_cyleria_tab_tip, ConstraintLayout::class.java)
}

fun Activity.findClTormeVelListTip(): ConstraintLayout {
    return findClTormeVelListTip(this as b_2)
}

fun Fragment.findClTormeVelListTip(): ConstraintLayout {
    return findClTormeVelListTip(this as b_2)
}

private fun findClTormeVelListTip(owner: b_2): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_cyleria_list_tip, ConstraintLayout::class.java)
}

fun Activity.findVpMain(): NoScrollViewPager {
    return findVpMain(this as b_2)
}

fun Fragment.findVpMain(): NoScrollViewPager {
    return findVpMain(this as b_2)
}

private fun findVpMain(owner: b_2): NoScrollViewPager {
    // The layout's vp_main must be a NoScrollViewPager. A plain ViewPager there would not match
    // the class requested.
    return owner.findViewByIdCached(owner, R.id.vp_main, NoScrollViewPager::class.java)
}
