/*
 * Gives Activity and Fragment code typed access, by resource id, to the widgets of the main screen
 * layout. Every widget here gets three functions: an Activity extension and a Fragment extension,
 * both of which cast their receiver to AndroidExtensionsBase, and a private overload taking that
 * base, which calls findViewByIdCached with the owner, the id and the expected widget class. The
 * ids cover tab items with their icons and labels, tip and guide overlays, layout guidelines, two
 * Lottie ring backgrounds and the NoScrollViewPager. These functions keep no state of their own,
 * so any reuse of found views is left to findViewByIdCached.
 */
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
import com.kanyun.kace.AndroidExtensionsBase

/**
 * This extension takes no arguments, so the call inside it resolves to the private one-parameter
 * overload below rather than recursing into itself.
 */
fun Activity.findLlMainTab(): LinearLayout {
    // The receiver is cast to AndroidExtensionsBase unchecked. An Activity that is not an AndroidExtensionsBase throws
    // ClassCastException here rather than returning null, so these helpers only work on activities
    // that extend it.
    return findLlMainTab(this as AndroidExtensionsBase)
}

/**
 * The Activity and Fragment forms both funnel into the same private overload, so the two receiver
 * types look up ll_main_tab through one call site.
 */
fun Fragment.findLlMainTab(): LinearLayout {
    // Same unchecked cast as the Activity form. A Fragment that is not an AndroidExtensionsBase fails with
    // ClassCastException on the first call.
    return findLlMainTab(this as AndroidExtensionsBase)
}

/**
 * Being private keeps this overload out of the package API, so code in other files can reach only
 * the Activity and Fragment forms.
 */
private fun findLlMainTab(owner: AndroidExtensionsBase): LinearLayout {
    // The owner is passed twice, as the receiver and as the first argument. The class literal
    // should stay in step with the declared return type, because it is what lets the result come
    // back already typed as LinearLayout.
    return owner.findViewByIdCached(owner, R.id.ll_main_tab, LinearLayout::class.java)
}

fun Activity.findIvMainClass(): ImageView {
    return findIvMainClass(this as AndroidExtensionsBase)
}

fun Fragment.findIvMainClass(): ImageView {
    return findIvMainClass(this as AndroidExtensionsBase)
}

/**
 * The Class, Home, Me and Recruit items each get the same trio of lookups: an ImageView, a
 * SimpleDraweeView and a TextView. Their ids are built from iv_, sdv_ or tv_, then main_, then the
 * item name.
 */
private fun findIvMainClass(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_main_class, ImageView::class.java)
}

fun Activity.findSdvMainClass(): SimpleDraweeView {
    return findSdvMainClass(this as AndroidExtensionsBase)
}

fun Fragment.findSdvMainClass(): SimpleDraweeView {
    return findSdvMainClass(this as AndroidExtensionsBase)
}

/**
 * SimpleDraweeView is the Fresco image view. Because it is requested by its own class, callers can
 * call setImageURI on it directly without a cast.
 */
private fun findSdvMainClass(owner: AndroidExtensionsBase): SimpleDraweeView {
    return owner.findViewByIdCached(owner, R.id.sdv_main_class, SimpleDraweeView::class.java)
}

fun Activity.findTvMainClass(): TextView {
    return findTvMainClass(this as AndroidExtensionsBase)
}

fun Fragment.findTvMainClass(): TextView {
    return findTvMainClass(this as AndroidExtensionsBase)
}

/**
 * The label for the class item comes back as a TextView, so callers can change its text or colour
 * without casting.
 */
private fun findTvMainClass(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_class, TextView::class.java)
}

fun Activity.findIvMainHome(): ImageView {
    return findIvMainHome(this as AndroidExtensionsBase)
}

fun Fragment.findIvMainHome(): ImageView {
    return findIvMainHome(this as AndroidExtensionsBase)
}

/**
 * This starts the Home trio, which has the same shape as the class trio above, with ids
 * iv_main_home, sdv_main_home and tv_main_home.
 */
private fun findIvMainHome(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_main_home, ImageView::class.java)
}

fun Activity.findSdvMainHome(): SimpleDraweeView {
    return findSdvMainHome(this as AndroidExtensionsBase)
}

fun Fragment.findSdvMainHome(): SimpleDraweeView {
    return findSdvMainHome(this as AndroidExtensionsBase)
}

/**
 * This is the Fresco image for the home item. Like the other sdv_ lookups, it is typed as
 * SimpleDraweeView.
 */
private fun findSdvMainHome(owner: AndroidExtensionsBase): SimpleDraweeView {
    return owner.findViewByIdCached(owner, R.id.sdv_main_home, SimpleDraweeView::class.java)
}

fun Activity.findTvMainHome(): TextView {
    return findTvMainHome(this as AndroidExtensionsBase)
}

fun Fragment.findTvMainHome(): TextView {
    return findTvMainHome(this as AndroidExtensionsBase)
}

/**
 * This is the label for the home item, typed as TextView.
 */
private fun findTvMainHome(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_home, TextView::class.java)
}

fun Activity.findIvMainMe(): ImageView {
    return findIvMainMe(this as AndroidExtensionsBase)
}

fun Fragment.findIvMainMe(): ImageView {
    return findIvMainMe(this as AndroidExtensionsBase)
}

/**
 * This starts the Me trio. The Me item has more lookups further down: v_main_me, iv_me_tip and
 * iv_me_red_tip.
 */
private fun findIvMainMe(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_main_me, ImageView::class.java)
}

fun Activity.findSdvMainMe(): SimpleDraweeView {
    return findSdvMainMe(this as AndroidExtensionsBase)
}

fun Fragment.findSdvMainMe(): SimpleDraweeView {
    return findSdvMainMe(this as AndroidExtensionsBase)
}

/**
 * This is the Fresco image for the me item, typed as SimpleDraweeView.
 */
private fun findSdvMainMe(owner: AndroidExtensionsBase): SimpleDraweeView {
    return owner.findViewByIdCached(owner, R.id.sdv_main_me, SimpleDraweeView::class.java)
}

fun Activity.findTvMainMe(): TextView {
    return findTvMainMe(this as AndroidExtensionsBase)
}

fun Fragment.findTvMainMe(): TextView {
    return findTvMainMe(this as AndroidExtensionsBase)
}

/**
 * This is the label for the me item, typed as TextView.
 */
private fun findTvMainMe(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_me, TextView::class.java)
}

fun Activity.findIvMainRecruit(): ImageView {
    return findIvMainRecruit(this as AndroidExtensionsBase)
}

fun Fragment.findIvMainRecruit(): ImageView {
    return findIvMainRecruit(this as AndroidExtensionsBase)
}

/**
 * This starts the Recruit trio, the last of the four item trios, with ids iv_main_recruit,
 * sdv_main_recruit and tv_main_recruit.
 */
private fun findIvMainRecruit(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_main_recruit, ImageView::class.java)
}

fun Activity.findSdvMainRecruit(): SimpleDraweeView {
    return findSdvMainRecruit(this as AndroidExtensionsBase)
}

fun Fragment.findSdvMainRecruit(): SimpleDraweeView {
    return findSdvMainRecruit(this as AndroidExtensionsBase)
}

/**
 * This is the Fresco image for the recruit item, typed as SimpleDraweeView.
 */
private fun findSdvMainRecruit(owner: AndroidExtensionsBase): SimpleDraweeView {
    return owner.findViewByIdCached(owner, R.id.sdv_main_recruit, SimpleDraweeView::class.java)
}

fun Activity.findTvMainRecruit(): TextView {
    return findTvMainRecruit(this as AndroidExtensionsBase)
}

fun Fragment.findTvMainRecruit(): TextView {
    return findTvMainRecruit(this as AndroidExtensionsBase)
}

/**
 * This is the label for the recruit item, typed as TextView.
 */
private fun findTvMainRecruit(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_recruit, TextView::class.java)
}

fun Activity.findCgv(): ClassGuiView {
    return findCgv(this as AndroidExtensionsBase)
}

fun Fragment.findCgv(): ClassGuiView {
    return findCgv(this as AndroidExtensionsBase)
}

/**
 * This returns the project's ClassGuiView type rather than View, so callers can reach its own
 * members without a cast.
 */
private fun findCgv(owner: AndroidExtensionsBase): ClassGuiView {
    return owner.findViewByIdCached(owner, R.id.cgv, ClassGuiView::class.java)
}

fun Activity.findClTabMainFirst(): ConstraintLayout {
    return findClTabMainFirst(this as AndroidExtensionsBase)
}

fun Fragment.findClTabMainFirst(): ConstraintLayout {
    return findClTabMainFirst(this as AndroidExtensionsBase)
}

/**
 * This is the first of five tab containers, cl_tab_main_first through cl_tab_main_five, and all
 * five are typed as ConstraintLayout. The second to fifth appear further down the file.
 */
private fun findClTabMainFirst(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_first, ConstraintLayout::class.java)
}

fun Activity.findTvClassTabTipContent(): TextView {
    return findTvClassTabTipContent(this as AndroidExtensionsBase)
}

fun Fragment.findTvClassTabTipContent(): TextView {
    return findTvClassTabTipContent(this as AndroidExtensionsBase)
}

/**
 * This is the text of the class tab tip, typed as TextView so callers can set its content
 * directly.
 */
private fun findTvClassTabTipContent(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_class_tab_tip_content, TextView::class.java)
}

fun Activity.findIvTipFirstBottom(): ImageView {
    return findIvTipFirstBottom(this as AndroidExtensionsBase)
}

fun Fragment.findIvTipFirstBottom(): ImageView {
    return findIvTipFirstBottom(this as AndroidExtensionsBase)
}

/**
 * This is one of two images tied to the first tip: iv_tip_first_bottom here and iv_tip_first_top
 * next. Each is typed as ImageView.
 */
private fun findIvTipFirstBottom(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tip_first_bottom, ImageView::class.java)
}

fun Activity.findIvTipFirstTop(): ImageView {
    return findIvTipFirstTop(this as AndroidExtensionsBase)
}

fun Fragment.findIvTipFirstTop(): ImageView {
    return findIvTipFirstTop(this as AndroidExtensionsBase)
}

/**
 * This is the top image of the first tip. Its counterpart, iv_tip_first_bottom, is looked up just
 * above.
 */
private fun findIvTipFirstTop(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tip_first_top, ImageView::class.java)
}

fun Activity.findGuidelineMid(): Guideline {
    return findGuidelineMid(this as AndroidExtensionsBase)
}

fun Fragment.findGuidelineMid(): Guideline {
    return findGuidelineMid(this as AndroidExtensionsBase)
}

/**
 * Guideline is the ConstraintLayout helper view. Returning it typed lets callers reposition it,
 * for example with setGuidelinePercent, without a cast.
 */
private fun findGuidelineMid(owner: AndroidExtensionsBase): Guideline {
    return owner.findViewByIdCached(owner, R.id.guideline_mid, Guideline::class.java)
}

fun Activity.findClClassgui(): ConstraintLayout {
    return findClClassgui(this as AndroidExtensionsBase)
}

fun Fragment.findClClassgui(): ConstraintLayout {
    return findClClassgui(this as AndroidExtensionsBase)
}

/**
 * The container for the class guide images is typed as ConstraintLayout. It is separate from
 * ll_classguiimg, which is typed as LinearLayout.
 */
private fun findClClassgui(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_classgui, ConstraintLayout::class.java)
}

fun Activity.findHomeParent(): ConstraintLayout {
    return findHomeParent(this as AndroidExtensionsBase)
}

fun Fragment.findHomeParent(): ConstraintLayout {
    return findHomeParent(this as AndroidExtensionsBase)
}

/**
 * The id home_parent has no type prefix, and the function name follows it exactly. The result is
 * typed as ConstraintLayout.
 */
private fun findHomeParent(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.home_parent, ConstraintLayout::class.java)
}

fun Activity.findVHomeGuide(): HomeGuideView {
    return findVHomeGuide(this as AndroidExtensionsBase)
}

fun Fragment.findVHomeGuide(): HomeGuideView {
    return findVHomeGuide(this as AndroidExtensionsBase)
}

/**
 * This returns the project's HomeGuideView type, so its own members are available without casting.
 */
private fun findVHomeGuide(owner: AndroidExtensionsBase): HomeGuideView {
    return owner.findViewByIdCached(owner, R.id.v_home_guide, HomeGuideView::class.java)
}

fun Activity.findClMeGuide(): ConstraintLayout {
    return findClMeGuide(this as AndroidExtensionsBase)
}

fun Fragment.findClMeGuide(): ConstraintLayout {
    return findClMeGuide(this as AndroidExtensionsBase)
}

/**
 * This is the guide container for the me item, typed as ConstraintLayout.
 */
private fun findClMeGuide(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_me_guide, ConstraintLayout::class.java)
}

fun Activity.findClMeTabTip(): ConstraintLayout {
    return findClMeTabTip(this as AndroidExtensionsBase)
}

fun Fragment.findClMeTabTip(): ConstraintLayout {
    return findClMeTabTip(this as AndroidExtensionsBase)
}

/**
 * This is the tip container for the me tab. Its text is reached through tv_me_tip_content, further
 * down.
 */
private fun findClMeTabTip(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_me_tab_tip, ConstraintLayout::class.java)
}

fun Activity.findIvMeGuiDaka(): ImageView {
    return findIvMeGuiDaka(this as AndroidExtensionsBase)
}

fun Fragment.findIvMeGuiDaka(): ImageView {
    return findIvMeGuiDaka(this as AndroidExtensionsBase)
}

/**
 * This is the first of three ImageViews sharing the iv_me_gui_ prefix: daka here, then property
 * and vip.
 */
private fun findIvMeGuiDaka(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_gui_daka, ImageView::class.java)
}

fun Activity.findIvMeGuiProperty(): ImageView {
    return findIvMeGuiProperty(this as AndroidExtensionsBase)
}

fun Fragment.findIvMeGuiProperty(): ImageView {
    return findIvMeGuiProperty(this as AndroidExtensionsBase)
}

/**
 * This is the second iv_me_gui_ image, typed as ImageView.
 */
private fun findIvMeGuiProperty(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_gui_property, ImageView::class.java)
}

fun Activity.findIvMeGuiVip(): ImageView {
    return findIvMeGuiVip(this as AndroidExtensionsBase)
}

fun Fragment.findIvMeGuiVip(): ImageView {
    return findIvMeGuiVip(this as AndroidExtensionsBase)
}

/**
 * This is the third iv_me_gui_ image, typed as ImageView.
 */
private fun findIvMeGuiVip(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_gui_vip, ImageView::class.java)
}

fun Activity.findVMainMe(): View {
    return findVMainMe(this as AndroidExtensionsBase)
}

fun Fragment.findVMainMe(): View {
    return findVMainMe(this as AndroidExtensionsBase)
}

/**
 * The lookup asks for plain View, so callers get only View members here. Any narrower use needs an
 * explicit cast at the call site.
 */
private fun findVMainMe(owner: AndroidExtensionsBase): View {
    return owner.findViewByIdCached(owner, R.id.v_main_me, View::class.java)
}

fun Activity.findIvTabThreeBig(): ImageView {
    return findIvTabThreeBig(this as AndroidExtensionsBase)
}

fun Fragment.findIvTabThreeBig(): ImageView {
    return findIvTabThreeBig(this as AndroidExtensionsBase)
}

/**
 * This starts the tab three group: iv_tab_three_big and iv_tab_three_big_bg as ImageView, then
 * sdv_tab_three_big as SimpleDraweeView.
 */
private fun findIvTabThreeBig(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tab_three_big, ImageView::class.java)
}

fun Activity.findIvTabThreeBigBg(): ImageView {
    return findIvTabThreeBigBg(this as AndroidExtensionsBase)
}

fun Fragment.findIvTabThreeBigBg(): ImageView {
    return findIvTabThreeBigBg(this as AndroidExtensionsBase)
}

/**
 * This is the background image for the tab three group, typed as ImageView.
 */
private fun findIvTabThreeBigBg(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tab_three_big_bg, ImageView::class.java)
}

fun Activity.findSdvTabThreeBig(): SimpleDraweeView {
    return findSdvTabThreeBig(this as AndroidExtensionsBase)
}

fun Fragment.findSdvTabThreeBig(): SimpleDraweeView {
    return findSdvTabThreeBig(this as AndroidExtensionsBase)
}

/**
 * This is the Fresco image for the tab three group, looked up by its own class.
 */
private fun findSdvTabThreeBig(owner: AndroidExtensionsBase): SimpleDraweeView {
    return owner.findViewByIdCached(owner, R.id.sdv_tab_three_big, SimpleDraweeView::class.java)
}

fun Activity.findGuideline10(): Guideline {
    return findGuideline10(this as AndroidExtensionsBase)
}

fun Fragment.findGuideline10(): Guideline {
    return findGuideline10(this as AndroidExtensionsBase)
}

/**
 * This is the first of four numbered guidelines, guideline10 to guideline13. The numbers are
 * simply the ids as they appear in the layout.
 */
private fun findGuideline10(owner: AndroidExtensionsBase): Guideline {
    return owner.findViewByIdCached(owner, R.id.guideline10, Guideline::class.java)
}

fun Activity.findGuideline11(): Guideline {
    return findGuideline11(this as AndroidExtensionsBase)
}

fun Fragment.findGuideline11(): Guideline {
    return findGuideline11(this as AndroidExtensionsBase)
}

/**
 * This is the second numbered guideline, typed as Guideline.
 */
private fun findGuideline11(owner: AndroidExtensionsBase): Guideline {
    return owner.findViewByIdCached(owner, R.id.guideline11, Guideline::class.java)
}

fun Activity.findGuideline12(): Guideline {
    return findGuideline12(this as AndroidExtensionsBase)
}

fun Fragment.findGuideline12(): Guideline {
    return findGuideline12(this as AndroidExtensionsBase)
}

/**
 * This is the third numbered guideline, typed as Guideline.
 */
private fun findGuideline12(owner: AndroidExtensionsBase): Guideline {
    return owner.findViewByIdCached(owner, R.id.guideline12, Guideline::class.java)
}

fun Activity.findGuideline13(): Guideline {
    return findGuideline13(this as AndroidExtensionsBase)
}

fun Fragment.findGuideline13(): Guideline {
    return findGuideline13(this as AndroidExtensionsBase)
}

/**
 * This is the fourth numbered guideline, typed as Guideline.
 */
private fun findGuideline13(owner: AndroidExtensionsBase): Guideline {
    return owner.findViewByIdCached(owner, R.id.guideline13, Guideline::class.java)
}

fun Activity.findIvTabThreeRingBg(): LottieAnimationView {
    return findIvTabThreeRingBg(this as AndroidExtensionsBase)
}

fun Fragment.findIvTabThreeRingBg(): LottieAnimationView {
    return findIvTabThreeRingBg(this as AndroidExtensionsBase)
}

/**
 * Although the id carries the iv_ prefix, it is requested as a LottieAnimationView, so callers can
 * play or cancel the animation directly. The other Lottie lookup is iv_tab_three_ringwa_bg.
 */
private fun findIvTabThreeRingBg(owner: AndroidExtensionsBase): LottieAnimationView {
    return owner.findViewByIdCached(owner, R.id.iv_tab_three_ring_bg, LottieAnimationView::class.java)
}

fun Activity.findVLine(): View {
    return findVLine(this as AndroidExtensionsBase)
}

fun Fragment.findVLine(): View {
    return findVLine(this as AndroidExtensionsBase)
}

/**
 * The result is typed as plain View, so only View members are available to callers.
 */
private fun findVLine(owner: AndroidExtensionsBase): View {
    // This id comes from the com.evdanix_mock R class, not the app's own R. If the layout's v_line is
    // declared under the app module instead, this lookup needs switching to R.id.v_line.
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.v_line, View::class.java)
}

fun Activity.findTvTiktokRed(): TextView {
    return findTvTiktokRed(this as AndroidExtensionsBase)
}

fun Fragment.findTvTiktokRed(): TextView {
    return findTvTiktokRed(this as AndroidExtensionsBase)
}

/**
 * This is a label looked up by the tv_ id that ends in _red. Its surrounding container is the
 * v_home_ ConstraintLayout with the same ending, further down.
 */
private fun findTvTiktokRed(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_tiktok_red, TextView::class.java)
}

fun Activity.findTvMeTipContent(): TextView {
    return findTvMeTipContent(this as AndroidExtensionsBase)
}

fun Fragment.findTvMeTipContent(): TextView {
    return findTvMeTipContent(this as AndroidExtensionsBase)
}

/**
 * This is the text shown in the me tab tip, typed as TextView.
 */
private fun findTvMeTipContent(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_me_tip_content, TextView::class.java)
}

fun Activity.findTvMainTiktok(): TextView {
    return findTvMainTiktok(this as AndroidExtensionsBase)
}

fun Fragment.findTvMainTiktok(): TextView {
    return findTvMainTiktok(this as AndroidExtensionsBase)
}

/**
 * This is a text label with the main_ prefix. Unlike the four item trios, it has no matching iv_
 * or sdv_ lookup.
 */
private fun findTvMainTiktok(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_main_tiktok, TextView::class.java)
}

fun Activity.findIvTipSecond(): ImageView {
    return findIvTipSecond(this as AndroidExtensionsBase)
}

fun Fragment.findIvTipSecond(): ImageView {
    return findIvTipSecond(this as AndroidExtensionsBase)
}

/**
 * This is the image for the second tip, typed as ImageView.
 */
private fun findIvTipSecond(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_tip_second, ImageView::class.java)
}

fun Activity.findVHomeTop(): FrameLayout {
    return findVHomeTop(this as AndroidExtensionsBase)
}

fun Fragment.findVHomeTop(): FrameLayout {
    return findVHomeTop(this as AndroidExtensionsBase)
}

/**
 * This is the only lookup typed as FrameLayout.
 */
private fun findVHomeTop(owner: AndroidExtensionsBase): FrameLayout {
    return owner.findViewByIdCached(owner, R.id.v_home_top, FrameLayout::class.java)
}

fun Activity.findVHomeTiktokRed(): ConstraintLayout {
    return findVHomeTiktokRed(this as AndroidExtensionsBase)
}

fun Fragment.findVHomeTiktokRed(): ConstraintLayout {
    return findVHomeTiktokRed(this as AndroidExtensionsBase)
}

/**
 * Despite its v_ prefix, this id is requested as a ConstraintLayout, so callers get
 * ConstraintLayout members.
 */
private fun findVHomeTiktokRed(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.v_home_tiktok_red, ConstraintLayout::class.java)
}

fun Activity.findIvClassTabTip(): ImageView {
    return findIvClassTabTip(this as AndroidExtensionsBase)
}

fun Fragment.findIvClassTabTip(): ImageView {
    return findIvClassTabTip(this as AndroidExtensionsBase)
}

/**
 * This is the image of the class tab tip, paired with tv_class_tab_tip_content above.
 */
private fun findIvClassTabTip(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_class_tab_tip, ImageView::class.java)
}

fun Activity.findIvClassguiimg(): ImageView {
    return findIvClassguiimg(this as AndroidExtensionsBase)
}

fun Fragment.findIvClassguiimg(): ImageView {
    return findIvClassguiimg(this as AndroidExtensionsBase)
}

/**
 * This is the class guide image, typed as ImageView. Its holder is ll_classguiimg, looked up next.
 */
private fun findIvClassguiimg(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_classguiimg, ImageView::class.java)
}

fun Activity.findLlClassguiimg(): LinearLayout {
    return findLlClassguiimg(this as AndroidExtensionsBase)
}

fun Fragment.findLlClassguiimg(): LinearLayout {
    return findLlClassguiimg(this as AndroidExtensionsBase)
}

/**
 * This is the holder of the class guide image, typed as LinearLayout.
 */
private fun findLlClassguiimg(owner: AndroidExtensionsBase): LinearLayout {
    return owner.findViewByIdCached(owner, R.id.ll_classguiimg, LinearLayout::class.java)
}

fun Activity.findClTabMainSecond(): ConstraintLayout {
    return findClTabMainSecond(this as AndroidExtensionsBase)
}

fun Fragment.findClTabMainSecond(): ConstraintLayout {
    return findClTabMainSecond(this as AndroidExtensionsBase)
}

/**
 * This is the second of the five tab containers, typed as ConstraintLayout.
 */
private fun findClTabMainSecond(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_second, ConstraintLayout::class.java)
}

fun Activity.findClTabMainThree(): ConstraintLayout {
    return findClTabMainThree(this as AndroidExtensionsBase)
}

fun Fragment.findClTabMainThree(): ConstraintLayout {
    return findClTabMainThree(this as AndroidExtensionsBase)
}

/**
 * This is the third of the five tab containers, typed as ConstraintLayout.
 */
private fun findClTabMainThree(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_three, ConstraintLayout::class.java)
}

fun Activity.findIvTabThreeRingwaBg(): LottieAnimationView {
    return findIvTabThreeRingwaBg(this as AndroidExtensionsBase)
}

fun Fragment.findIvTabThreeRingwaBg(): LottieAnimationView {
    return findIvTabThreeRingwaBg(this as AndroidExtensionsBase)
}

/**
 * This is the second Lottie lookup, under the id iv_tab_three_ringwa_bg. It is typed as
 * LottieAnimationView, like iv_tab_three_ring_bg.
 */
private fun findIvTabThreeRingwaBg(owner: AndroidExtensionsBase): LottieAnimationView {
    return owner.findViewByIdCached(owner, R.id.iv_tab_three_ringwa_bg, LottieAnimationView::class.java)
}

fun Activity.findClTabMainFour(): ConstraintLayout {
    return findClTabMainFour(this as AndroidExtensionsBase)
}

fun Fragment.findClTabMainFour(): ConstraintLayout {
    return findClTabMainFour(this as AndroidExtensionsBase)
}

/**
 * This is the fourth of the five tab containers, typed as ConstraintLayout.
 */
private fun findClTabMainFour(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_four, ConstraintLayout::class.java)
}

fun Activity.findClTabMainFive(): ConstraintLayout {
    return findClTabMainFive(this as AndroidExtensionsBase)
}

fun Fragment.findClTabMainFive(): ConstraintLayout {
    return findClTabMainFive(this as AndroidExtensionsBase)
}

/**
 * This is the fifth and last tab container, typed as ConstraintLayout.
 */
private fun findClTabMainFive(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_tab_main_five, ConstraintLayout::class.java)
}

fun Activity.findIvMeTip(): ImageView {
    return findIvMeTip(this as AndroidExtensionsBase)
}

fun Fragment.findIvMeTip(): ImageView {
    return findIvMeTip(this as AndroidExtensionsBase)
}

/**
 * This is the image of the me tip, typed as ImageView.
 */
private fun findIvMeTip(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_tip, ImageView::class.java)
}

fun Activity.findIvMeRedTip(): ImageView {
    return findIvMeRedTip(this as AndroidExtensionsBase)
}

fun Fragment.findIvMeRedTip(): ImageView {
    return findIvMeRedTip(this as AndroidExtensionsBase)
}

/**
 * This is the red tip image for the me item, typed as ImageView.
 */
private fun findIvMeRedTip(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_me_red_tip, ImageView::class.java)
}

fun Activity.findClTormeVelTabTip(): ConstraintLayout {
    return findClTormeVelTabTip(this as AndroidExtensionsBase)
}

fun Fragment.findClTormeVelTabTip(): ConstraintLayout {
    return findClTormeVelTabTip(this as AndroidExtensionsBase)
}

/**
 * The function name says TormeVel, but the id it reads is cl_cyleria_tab_tip, so a search by
 * layout id has to use the cyleria name.
 */
private fun findClTormeVelTabTip(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_cyleria_tab_tip, ConstraintLayout::class.java)
}

fun Activity.findClTormeVelListTip(): ConstraintLayout {
    return findClTormeVelListTip(this as AndroidExtensionsBase)
}

fun Fragment.findClTormeVelListTip(): ConstraintLayout {
    return findClTormeVelListTip(this as AndroidExtensionsBase)
}

/**
 * As with the tab tip above, this function reads cl_cyleria_list_tip, and the result is typed as
 * ConstraintLayout.
 */
private fun findClTormeVelListTip(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.cl_cyleria_list_tip, ConstraintLayout::class.java)
}

fun Activity.findVpMain(): NoScrollViewPager {
    return findVpMain(this as AndroidExtensionsBase)
}

fun Fragment.findVpMain(): NoScrollViewPager {
    return findVpMain(this as AndroidExtensionsBase)
}

/**
 * This returns the project's NoScrollViewPager type rather than a plain pager, so its own members
 * are reachable without a cast.
 */
private fun findVpMain(owner: AndroidExtensionsBase): NoScrollViewPager {
    return owner.findViewByIdCached(owner, R.id.vp_main, NoScrollViewPager::class.java)
}
