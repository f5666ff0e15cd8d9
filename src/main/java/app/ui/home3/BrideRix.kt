/*
 * Looks up views by resource id through AndroidExtensionsBase.findViewByIdCached and returns each
 * one with a fixed view type. Every id gets three top-level overloads: one taking an Activity, one
 * taking a Fragment, and a private one taking the AndroidExtensionsBase directly. The public
 * overloads cast their argument. All three then call findViewByIdCached with the base object as
 * both receiver and first argument, plus the id and a Class token of the same type as the declared
 * return. The functions hold no state, so anything kept between lookups belongs to the
 * AndroidExtensionsBase instance. Most ids come from com.evdanix.lorlevia.R, and three come from
 * com.evdanix_mock.R.
 */
package app.ui.home3

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Worked trace for the Activity form: getIvAnim1(a) evaluates a as AndroidExtensionsBase, then
 * returns a.findViewByIdCached(a, R.id.iv_anim1, ImageView::class.java) unchanged, with no extra
 * check or conversion.
 */
fun getIvAnim1(activity: Activity): ImageView {
    // The cast is unchecked: an Activity that is not an AndroidExtensionsBase throws ClassCastException here, before
    // any lookup happens. Callers must only pass hosts that are AndroidExtensionsBase.
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_anim1,
            ImageView::class.java)
}

/**
 * The Fragment overload follows the same rule as the Activity one: the fragment itself must be a
 * AndroidExtensionsBase, not merely be hosted by one.
 */
fun getIvAnim1(fragment: Fragment): ImageView {
    // A Fragment that is not an AndroidExtensionsBase throws ClassCastException here, even when its hosting Activity
    // is an AndroidExtensionsBase.
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_anim1,
            ImageView::class.java)
}

/**
 * The private overloads take an AndroidExtensionsBase directly and skip the cast, so they cannot throw
 * ClassCastException. They use the same id and type as their public twins.
 */
private fun getIvAnim1(_core: AndroidExtensionsBase): ImageView {
    // The AndroidExtensionsBase is passed both as receiver and as first argument. Every lookup in this file keeps
    // that pattern.
    return _core.findViewByIdCached(_core, R.id.iv_anim1,
            ImageView::class.java)
}

/**
 * The token is plain View::class.java, so callers get a View. If the layout puts a subclass under
 * v_pop_bg, callers must cast again to reach its own API.
 */
fun getVPopBg(activity: Activity): View {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_pop_bg, View::class.java)
}

/**
 * Same cast-then-lookup shape as the iv_anim1 accessor with R.id.iv_anim2 in its place. The
 * iv_animN ids are separate resources, so editing one number touches only its own three overloads.
 */
fun getIvAnim2(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_anim2,
            ImageView::class.java)
}

/**
 * Example: for a Fragment f that implements AndroidExtensionsBase, getVPopBg(f) yields
 * f.findViewByIdCached(f, R.id.v_pop_bg, View::class.java). The hosting Activity takes no part in
 * the call.
 */
fun getVPopBg(fragment: Fragment): View {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_pop_bg, View::class.java)
}

fun getIvAnim2(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_anim2,
            ImageView::class.java)
}

/**
 * Lets code that already holds an AndroidExtensionsBase read v_pop_bg without going through the
 * Activity or Fragment cast again.
 */
private fun getVPopBg(_core: AndroidExtensionsBase): View {
    return _core.findViewByIdCached(_core, R.id.v_pop_bg, View::class.java)
}

private fun getIvAnim2(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, R.id.iv_anim2,
            ImageView::class.java)
}

/**
 * Keep the class token and the return type the same class, as every accessor here does. If this id
 * is given a narrower type, View::class.java and the View return must change together in all three
 * overloads.
 */
fun getVReplaceStatusbar(activity: Activity): View {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_replace_statusbar,
            View::class.java)
}

/**
 * Third of the iv_anim lookups, typed ImageView. Nothing here ties its result to the other
 * iv_animN views.
 */
fun getIvAnim3(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_anim3,
            ImageView::class.java)
}

fun getVReplaceStatusbar(fragment: Fragment): View {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_replace_statusbar,
            View::class.java)
}

/**
 * Fragment twin of the iv_anim3 lookup. The cast applies to the fragment argument itself, so the
 * same id and token are used as in the Activity form.
 */
fun getIvAnim3(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_anim3,
            ImageView::class.java)
}

/**
 * Receives the AndroidExtensionsBase already typed, so this v_replace_statusbar lookup has no cast
 * step and cannot fail with ClassCastException.
 */
private fun getVReplaceStatusbar(_core: AndroidExtensionsBase): View {
    return _core.findViewByIdCached(_core, R.id.v_replace_statusbar,
            View::class.java)
}

private fun getIvAnim3(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, R.id.iv_anim3,
            ImageView::class.java)
}

/**
 * getVRightClick1 through getVRightClick4 differ only in their id, R.id.v_right_click_1 to _4.
 * Each returns a plain View, so a changed id or type must be edited in all three overloads of that
 * number.
 */
fun getVRightClick1(activity: Activity): View {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_right_click_1,
            View::class.java)
}

/**
 * Last of the four iv_animN lookups. The ids share no index or array, so renaming one does not
 * shift the others.
 */
fun getIvAnim4(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_anim4,
            ImageView::class.java)
}

fun getVRightClick1(fragment: Fragment): View {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_right_click_1,
            View::class.java)
}

fun getIvAnim4(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_anim4,
            ImageView::class.java)
}

private fun getVRightClick1(_core: AndroidExtensionsBase): View {
    return _core.findViewByIdCached(_core, R.id.v_right_click_1,
            View::class.java)
}

private fun getIvAnim4(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, R.id.iv_anim4,
            ImageView::class.java)
}

/**
 * Second of the v_right_click ids. It returns View like the rest of that set, even if the layout
 * declares something narrower.
 */
fun getVRightClick2(activity: Activity): View {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_right_click_2,
            View::class.java)
}

/**
 * Nothing in these functions links an iv_rightN lookup to a v_right_click_N lookup. Each one reads
 * only its own id.
 */
fun getIvRight1(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_right1,
            ImageView::class.java)
}

fun getVRightClick2(fragment: Fragment): View {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_right_click_2,
            View::class.java)
}

fun getIvRight1(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_right1,
            ImageView::class.java)
}

private fun getVRightClick2(_core: AndroidExtensionsBase): View {
    return _core.findViewByIdCached(_core, R.id.v_right_click_2,
            View::class.java)
}

private fun getIvRight1(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, R.id.iv_right1,
            ImageView::class.java)
}

/**
 * Third v_right_click lookup. It follows the View-typed pattern of its neighbours.
 */
fun getVRightClick3(activity: Activity): View {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_right_click_3,
            View::class.java)
}

/**
 * Returns the iv_right2 view as ImageView. Only the id separates it from the iv_right1 and
 * iv_right3 accessors.
 */
fun getIvRight2(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_right2,
            ImageView::class.java)
}

fun getVRightClick3(fragment: Fragment): View {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_right_click_3,
            View::class.java)
}

fun getIvRight2(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_right2,
            ImageView::class.java)
}

private fun getVRightClick3(_core: AndroidExtensionsBase): View {
    return _core.findViewByIdCached(_core, R.id.v_right_click_3,
            View::class.java)
}

private fun getIvRight2(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, R.id.iv_right2,
            ImageView::class.java)
}

/**
 * Fourth and last v_right_click id. Adding a fifth would mean three new overloads in the same
 * shape.
 */
fun getVRightClick4(activity: Activity): View {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_right_click_4,
            View::class.java)
}

/**
 * Closes the iv_rightN set of three ImageView lookups, each read from the app's R.
 */
fun getIvRight3(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_right3,
            ImageView::class.java)
}

fun getVRightClick4(fragment: Fragment): View {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_right_click_4,
            View::class.java)
}

fun getIvRight3(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_right3,
            ImageView::class.java)
}

private fun getVRightClick4(_core: AndroidExtensionsBase): View {
    return _core.findViewByIdCached(_core, R.id.v_right_click_4,
            View::class.java)
}

private fun getIvRight3(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, R.id.iv_right3,
            ImageView::class.java)
}

/**
 * v_sku_click is read as a plain View, while iv_sku below is read as ImageView. The class token
 * alone decides the type callers receive.
 */
fun getVSkuClick(activity: Activity): View {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_sku_click, View::class.java)
}

/**
 * The id carries an iv_ prefix, but the token is LottieAnimationView from the Lottie library. The
 * token, not the prefix, sets the returned type, so callers can use the animation API on it
 * directly.
 */
fun getIvRobotZx(activity: Activity): LottieAnimationView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_robot_zx,
            LottieAnimationView::class.java)
}

fun getVSkuClick(fragment: Fragment): View {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_sku_click, View::class.java)
}

/**
 * Fragment form of the Lottie lookup. It keeps the same LottieAnimationView token as the Activity
 * form, so both callers see one static type for iv_robot_zx.
 */
fun getIvRobotZx(fragment: Fragment): LottieAnimationView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_robot_zx,
            LottieAnimationView::class.java)
}

private fun getVSkuClick(_core: AndroidExtensionsBase): View {
    return _core.findViewByIdCached(_core, R.id.v_sku_click, View::class.java)
}

/**
 * Private twin of the iv_robot_zx accessors with the same id and LottieAnimationView token. It
 * skips the cast because its parameter is already AndroidExtensionsBase.
 */
private fun getIvRobotZx(_core: AndroidExtensionsBase): LottieAnimationView {
    return _core.findViewByIdCached(_core, R.id.iv_robot_zx,
            LottieAnimationView::class.java)
}

/**
 * Another View-typed lookup. Callers that need more than View methods must cast the result
 * themselves.
 */
fun getVTitleRed(activity: Activity): View {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_title_red, View::class.java)
}

/**
 * ImageView lookup on the app's R.id.iv_sku. It shares only a name fragment with the v_sku_click
 * accessor.
 */
fun getIvSku(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_sku, ImageView::class.java)
}

fun getVTitleRed(fragment: Fragment): View {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.v_title_red, View::class.java)
}

fun getIvSku(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_sku, ImageView::class.java)
}

private fun getVTitleRed(_core: AndroidExtensionsBase): View {
    return _core.findViewByIdCached(_core, R.id.v_title_red, View::class.java)
}

private fun getIvSku(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, R.id.iv_sku, ImageView::class.java)
}

/**
 * Reads iv_wx_bdc as ImageView through the same cast and findViewByIdCached path as the other
 * Activity overloads.
 */
fun getIvWxBdc(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_wx_bdc,
            ImageView::class.java)
}

/**
 * Typed as ConstraintLayout from androidx.constraintlayout. Callers can use its constraint API
 * without a cast of their own.
 */
fun getCtlHomeRoot(activity: Activity): ConstraintLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_home_root,
            ConstraintLayout::class.java)
}

fun getIvWxBdc(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_wx_bdc,
            ImageView::class.java)
}

/**
 * Fragment twin of the ctl_home_root lookup, with the same id and ConstraintLayout token.
 */
fun getCtlHomeRoot(fragment: Fragment): ConstraintLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_home_root,
            ConstraintLayout::class.java)
}

private fun getIvWxBdc(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, R.id.iv_wx_bdc,
            ImageView::class.java)
}

/**
 * Private form of the ctl_home_root lookup, taking the base object directly.
 */
private fun getCtlHomeRoot(_core: AndroidExtensionsBase): ConstraintLayout {
    return _core.findViewByIdCached(_core, R.id.ctl_home_root,
            ConstraintLayout::class.java)
}

/**
 * This id comes from com.evdanix_mock.R, not the app's own R. The home layout must therefore hold a
 * view carrying that module's iv_zx_tip id.
 */
fun getIvZxTip(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, com.evdanix_mock.R.id.iv_zx_tip,
            ImageView::class.java)
}

/**
 * Fetches ctl_nologin_tip as ConstraintLayout. The tv_home_nologin_bt TextView is a separate id
 * with its own accessors further down.
 */
fun getCtlNologinTip(activity: Activity): ConstraintLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_nologin_tip,
            ConstraintLayout::class.java)
}

/**
 * Same id source as the Activity overload above: com.evdanix_mock.R.
 */
fun getIvZxTip(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, com.evdanix_mock.R.id.iv_zx_tip,
            ImageView::class.java)
}

/**
 * Same id and ConstraintLayout token as the Activity overload, applied to the fragment argument.
 */
fun getCtlNologinTip(fragment: Fragment): ConstraintLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_nologin_tip,
            ConstraintLayout::class.java)
}

private fun getIvZxTip(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, com.evdanix_mock.R.id.iv_zx_tip,
            ImageView::class.java)
}

private fun getCtlNologinTip(_core: AndroidExtensionsBase): ConstraintLayout {
    return _core.findViewByIdCached(_core, R.id.ctl_nologin_tip,
            ConstraintLayout::class.java)
}

/**
 * iv_zx_tsjy comes from the app's R, unlike iv_zx_tip just above, which comes from
 * com.evdanix_mock.R.
 */
fun getIvZxTsjy(activity: Activity): ImageView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_zx_tsjy,
            ImageView::class.java)
}

/**
 * The only ctl_right lookup in this group. It returns ConstraintLayout, while the iv_rightN ids
 * return ImageView.
 */
fun getCtlRight1(activity: Activity): ConstraintLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_right1,
            ConstraintLayout::class.java)
}

fun getIvZxTsjy(fragment: Fragment): ImageView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.iv_zx_tsjy,
            ImageView::class.java)
}

fun getCtlRight1(fragment: Fragment): ConstraintLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_right1,
            ConstraintLayout::class.java)
}

private fun getIvZxTsjy(_core: AndroidExtensionsBase): ImageView {
    return _core.findViewByIdCached(_core, R.id.iv_zx_tsjy,
            ImageView::class.java)
}

private fun getCtlRight1(_core: AndroidExtensionsBase): ConstraintLayout {
    return _core.findViewByIdCached(_core, R.id.ctl_right1,
            ConstraintLayout::class.java)
}

/**
 * ProgressFrameLayout comes from com.evdanix.tool_core.view, so the layout's pfl_home_state must be
 * declared as that class.
 */
fun getPflHomeState(activity: Activity): ProgressFrameLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.pfl_home_state,
            ProgressFrameLayout::class.java)
}

/**
 * ConstraintLayout lookup for ctl_title_home. It is read independently of ctl_home_root, with its
 * own id.
 */
fun getCtlTitleHome(activity: Activity): ConstraintLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_title_home,
            ConstraintLayout::class.java)
}

fun getPflHomeState(fragment: Fragment): ProgressFrameLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.pfl_home_state,
            ProgressFrameLayout::class.java)
}

fun getCtlTitleHome(fragment: Fragment): ConstraintLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_title_home,
            ConstraintLayout::class.java)
}

/**
 * Shares its id and ProgressFrameLayout token with the two public overloads. Changing the class in
 * one place only would give callers of different overloads different static types for the same
 * view.
 */
private fun getPflHomeState(_core: AndroidExtensionsBase): ProgressFrameLayout {
    return _core.findViewByIdCached(_core, R.id.pfl_home_state,
            ProgressFrameLayout::class.java)
}

private fun getCtlTitleHome(_core: AndroidExtensionsBase): ConstraintLayout {
    return _core.findViewByIdCached(_core, R.id.ctl_title_home,
            ConstraintLayout::class.java)
}

/**
 * Returns SmartRefreshLayout from the scwang smartrefresh library. The id is spelled
 * refreshLayout_home with mixed case, and a layout rename must keep the generated R field name
 * matching this reference.
 */
fun getRefreshLayoutHome(activity: Activity): SmartRefreshLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.refreshLayout_home,
            SmartRefreshLayout::class.java)
}

/**
 * ctl_zx_tip is read from the app's R as ConstraintLayout. The tv_zx_tip text view it is paired
 * with comes from com.evdanix_mock.R.
 */
fun getCtlZxTip(activity: Activity): ConstraintLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_zx_tip,
            ConstraintLayout::class.java)
}

fun getRefreshLayoutHome(fragment: Fragment): SmartRefreshLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.refreshLayout_home,
            SmartRefreshLayout::class.java)
}

fun getCtlZxTip(fragment: Fragment): ConstraintLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_zx_tip,
            ConstraintLayout::class.java)
}

private fun getRefreshLayoutHome(_core: AndroidExtensionsBase): SmartRefreshLayout {
    return _core.findViewByIdCached(_core, R.id.refreshLayout_home,
            SmartRefreshLayout::class.java)
}

private fun getCtlZxTip(_core: AndroidExtensionsBase): ConstraintLayout {
    return _core.findViewByIdCached(_core, R.id.ctl_zx_tip,
            ConstraintLayout::class.java)
}

/**
 * Typed as androidx RecyclerView, so callers can attach adapters and layout managers to the result
 * directly.
 */
fun getRlvHome(activity: Activity): RecyclerView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.rlv_home,
            RecyclerView::class.java)
}

/**
 * ctl_zx_tip_anim is its own id, separate from ctl_zx_tip. Both are ConstraintLayout lookups with
 * independent overloads.
 */
fun getCtlZxTipAnim(activity: Activity): ConstraintLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_zx_tip_anim,
            ConstraintLayout::class.java)
}

fun getRlvHome(fragment: Fragment): RecyclerView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.rlv_home,
            RecyclerView::class.java)
}

fun getCtlZxTipAnim(fragment: Fragment): ConstraintLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.ctl_zx_tip_anim,
            ConstraintLayout::class.java)
}

private fun getRlvHome(_core: AndroidExtensionsBase): RecyclerView {
    return _core.findViewByIdCached(_core, R.id.rlv_home,
            RecyclerView::class.java)
}

private fun getCtlZxTipAnim(_core: AndroidExtensionsBase): ConstraintLayout {
    return _core.findViewByIdCached(_core, R.id.ctl_zx_tip_anim,
            ConstraintLayout::class.java)
}

/**
 * TextView lookup on the app's R.id.tv_home_nologin_bt. Callers receive TextView and can set its
 * text and listeners without a cast.
 */
fun getTvHomeNologinBt(activity: Activity): TextView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.tv_home_nologin_bt,
            TextView::class.java)
}

/**
 * fl_robot_zx is read as FrameLayout, while iv_robot_zx is read as LottieAnimationView. They are
 * two ids with two separate lookups, not one view seen two ways.
 */
fun getFlRobotZx(activity: Activity): FrameLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.fl_robot_zx,
            FrameLayout::class.java)
}

fun getTvHomeNologinBt(fragment: Fragment): TextView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.tv_home_nologin_bt,
            TextView::class.java)
}

fun getFlRobotZx(fragment: Fragment): FrameLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.fl_robot_zx,
            FrameLayout::class.java)
}

private fun getTvHomeNologinBt(_core: AndroidExtensionsBase): TextView {
    return _core.findViewByIdCached(_core, R.id.tv_home_nologin_bt,
            TextView::class.java)
}

private fun getFlRobotZx(_core: AndroidExtensionsBase): FrameLayout {
    return _core.findViewByIdCached(_core, R.id.fl_robot_zx,
            FrameLayout::class.java)
}

/**
 * Like iv_zx_tip and tv_zx_tip, tv_sku_name is taken from com.evdanix_mock.R. The other ids in this
 * file, such as iv_sku, come from the app's R, so the two sources must not be swapped.
 */
fun getTvSkuName(activity: Activity): TextView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, com.evdanix_mock.R.id.tv_sku_name,
            TextView::class.java)
}

/**
 * FrameLayout lookup for integral_float_win_fl from the app's R, following the same
 * cast-then-lookup path.
 */
fun getIntegralFloatWinFl(activity: Activity): FrameLayout {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.integral_float_win_fl,
            FrameLayout::class.java)
}

fun getTvSkuName(fragment: Fragment): TextView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, com.evdanix_mock.R.id.tv_sku_name,
            TextView::class.java)
}

/**
 * Fragment twin of the integral_float_win_fl lookup, with the same id and FrameLayout token.
 */
fun getIntegralFloatWinFl(fragment: Fragment): FrameLayout {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, R.id.integral_float_win_fl,
            FrameLayout::class.java)
}

private fun getTvSkuName(_core: AndroidExtensionsBase): TextView {
    return _core.findViewByIdCached(_core, com.evdanix_mock.R.id.tv_sku_name,
            TextView::class.java)
}

/**
 * Private form that takes the base object directly, so it runs no cast before calling
 * findViewByIdCached.
 */
private fun getIntegralFloatWinFl(_core: AndroidExtensionsBase): FrameLayout {
    return _core.findViewByIdCached(_core, R.id.integral_float_win_fl,
            FrameLayout::class.java)
}

/**
 * tv_zx_tip comes from com.evdanix_mock.R, while the ctl_zx_tip container is read from the app's R.
 * Both must resolve within the same inflated layout.
 */
fun getTvZxTip(activity: Activity): TextView {
    val _core = activity as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, com.evdanix_mock.R.id.tv_zx_tip, TextView::class.java)
}

/**
 * Example: getTvZxTip(f) evaluates f as AndroidExtensionsBase, then returns
 * f.findViewByIdCached(f, com.evdanix_mock.R.id.tv_zx_tip, TextView::class.java).
 */
fun getTvZxTip(fragment: Fragment): TextView {
    val _core = fragment as AndroidExtensionsBase
    return _core.findViewByIdCached(_core, com.evdanix_mock.R.id.tv_zx_tip, TextView::class.java)
}

/**
 * This is the private AndroidExtensionsBase form of getTvZxTip. It uses the same com.evdanix_mock.R id and TextView
 * type as the public overloads above it.
 */
private fun getTvZxTip(_core: AndroidExtensionsBase): TextView {
    return _core.findViewByIdCached(_core, com.evdanix_mock.R.id.tv_zx_tip, TextView::class.java)
}
