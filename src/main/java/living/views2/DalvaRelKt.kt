/*
 * Gives typed access to the views of a record-playback layout from either an Activity or a
 * Fragment. Each view has three functions: two public getters that cast their receiver to
 * AndroidExtensionsBase and a private extension of the same name that calls findViewByIdCached
 * with the receiver, a layout id and the expected class. No state is held here; whatever is cached
 * belongs to the receiver. To add a view, copy the trio and keep the id, the class argument and
 * the return type in step.
 */
package living.views2

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.shizhefei.view.indicator.FixedIndicatorView
import duia.living.sdk.R
import duia.living.sdk.core.view.control.record.RecordControlView
import duia.living.sdk.core.widget.LivingFunctionLayout
import duia.living.sdk.core.widget.LivingSideViewPager
import duia.living.sdk.core.widget.LivingSubContainerView
import duia.living.sdk.core.widget.LvRootStateLayout
import duia.living.sdk.core.widget.RecordMainContainerView
import duia.living.sdk.core.widget.stk.STKViewVod
import duia.living.sdk.record.dg.widget.RecordDGView

// Cached view lookups: activities and fragments are cast to the cache owner, which resolves views by id once.

fun Activity.getRootStateLayout(): LvRootStateLayout {
   // Every public getter in this file funnels through a private AndroidExtensionsBase extension, so lookup rules
   // change in one place per view.
   return (this as AndroidExtensionsBase).getRootStateLayout()
}

fun Fragment.getRootStateLayout(): LvRootStateLayout {
   // A fragment that is not an AndroidExtensionsBase throws ClassCastException here; the fragment itself must be the
   // cache owner.
   return (this as AndroidExtensionsBase).getRootStateLayout()
}

/**
 * The receiver is passed as the first argument so the lookup is tied to that owner, and the class
 * argument repeats the declared return type; the two must name the same class or the getter's
 * contract no longer matches what is requested.
 */
private fun AndroidExtensionsBase.getRootStateLayout(): LvRootStateLayout {
   return findViewByIdCached(this, R.id.record_root_rl, LvRootStateLayout::class.java)
}

/**
 * The score layout and the good-list container further down both come back as RelativeLayout, so a
 * layout change to the element behind either id must be mirrored in its class argument and in both
 * public return types.
 */
fun Activity.getScoreLayout(): RelativeLayout {
   return (this as AndroidExtensionsBase).getScoreLayout()
}

fun Fragment.getScoreLayout(): RelativeLayout {
   return (this as AndroidExtensionsBase).getScoreLayout()
}

private fun AndroidExtensionsBase.getScoreLayout(): RelativeLayout {
   return findViewByIdCached(this, R.id.record_score_rl, RelativeLayout::class.java)
}

fun Activity.getSecondaryContainer(): LivingSubContainerView {
   return (this as AndroidExtensionsBase).getSecondaryContainer()
}

fun Fragment.getSecondaryContainer(): LivingSubContainerView {
   return (this as AndroidExtensionsBase).getSecondaryContainer()
}

/**
 * Secondary, top and bottom containers each resolve to a different widget class, so they cannot be
 * swapped by changing only the id.
 */
private fun AndroidExtensionsBase.getSecondaryContainer(): LivingSubContainerView {
   return findViewByIdCached(this, R.id.record_secondaryContain, LivingSubContainerView::class.java)
}

fun Activity.getTopContainer(): RecordMainContainerView {
   return (this as AndroidExtensionsBase).getTopContainer()
}

fun Fragment.getTopContainer(): RecordMainContainerView {
   return (this as AndroidExtensionsBase).getTopContainer()
}

private fun AndroidExtensionsBase.getTopContainer(): RecordMainContainerView {
   return findViewByIdCached(this, R.id.record_topContain, RecordMainContainerView::class.java)
}

/**
 * The guide, different-line, il-layout and record-panel getters all return plain View, so callers
 * see only View members and need their own cast for anything more specific.
 */
fun Activity.getGuidView(): View {
   return (this as AndroidExtensionsBase).getGuidView()
}

fun Fragment.getGuidView(): View {
   return (this as AndroidExtensionsBase).getGuidView()
}

private fun AndroidExtensionsBase.getGuidView(): View {
   return findViewByIdCached(this, R.id.v_guidview, View::class.java)
}

fun Activity.getVodStkView(): STKViewVod {
   return (this as AndroidExtensionsBase).getVodStkView()
}

fun Fragment.getVodStkView(): STKViewVod {
   return (this as AndroidExtensionsBase).getVodStkView()
}

/**
 * The id vod_stk_rl is requested as STKViewVod, not as a plain layout, so callers can use the
 * STKViewVod API directly on the result.
 */
private fun AndroidExtensionsBase.getVodStkView(): STKViewVod {
   return findViewByIdCached(this, R.id.vod_stk_rl, STKViewVod::class.java)
}

fun Activity.getControlView(): RecordControlView {
   return (this as AndroidExtensionsBase).getControlView()
}

fun Fragment.getControlView(): RecordControlView {
   return (this as AndroidExtensionsBase).getControlView()
}

/**
 * The control view is requested as RecordControlView, the one getter here whose class comes from
 * the record control package rather than the widget package.
 */
private fun AndroidExtensionsBase.getControlView(): RecordControlView {
   return findViewByIdCached(this, R.id.control_view, RecordControlView::class.java)
}

fun Activity.getFunctionLayout(): LivingFunctionLayout {
   return (this as AndroidExtensionsBase).getFunctionLayout()
}

fun Fragment.getFunctionLayout(): LivingFunctionLayout {
   return (this as AndroidExtensionsBase).getFunctionLayout()
}

private fun AndroidExtensionsBase.getFunctionLayout(): LivingFunctionLayout {
   return findViewByIdCached(this, R.id.fl_record_p_function_layout, LivingFunctionLayout::class.java)
}

fun Activity.getGoodListContainer(): RelativeLayout {
   return (this as AndroidExtensionsBase).getGoodListContainer()
}

fun Fragment.getGoodListContainer(): RelativeLayout {
   return (this as AndroidExtensionsBase).getGoodListContainer()
}

private fun AndroidExtensionsBase.getGoodListContainer(): RelativeLayout {
   return findViewByIdCached(this, R.id.ll_container_goodlist, RelativeLayout::class.java)
}

/**
 * The bottom container is typed as LivingSideViewPager rather than a layout class, so callers of
 * getBottomContainer receive a pager.
 */
fun Activity.getBottomContainer(): LivingSideViewPager {
   return (this as AndroidExtensionsBase).getBottomContainer()
}

fun Fragment.getBottomContainer(): LivingSideViewPager {
   return (this as AndroidExtensionsBase).getBottomContainer()
}

private fun AndroidExtensionsBase.getBottomContainer(): LivingSideViewPager {
   return findViewByIdCached(this, R.id.record_bottomContain, LivingSideViewPager::class.java)
}

fun Activity.getRecordDGView(): RecordDGView {
   return (this as AndroidExtensionsBase).getRecordDGView()
}

fun Fragment.getRecordDGView(): RecordDGView {
   return (this as AndroidExtensionsBase).getRecordDGView()
}

/**
 * RecordDGView is the only type here imported from the record dg widget package, so a move of that
 * class changes only this file's import and this trio.
 */
private fun AndroidExtensionsBase.getRecordDGView(): RecordDGView {
   return findViewByIdCached(this, R.id.record_dg_view, RecordDGView::class.java)
}

fun Activity.getDifferentLineView(): View {
   return (this as AndroidExtensionsBase).getDifferentLineView()
}

fun Fragment.getDifferentLineView(): View {
   return (this as AndroidExtensionsBase).getDifferentLineView()
}

private fun AndroidExtensionsBase.getDifferentLineView(): View {
   return findViewByIdCached(this, R.id.record_different_line, View::class.java)
}

fun Activity.getIlLayoutView(): View {
   return (this as AndroidExtensionsBase).getIlLayoutView()
}

fun Fragment.getIlLayoutView(): View {
   return (this as AndroidExtensionsBase).getIlLayoutView()
}

private fun AndroidExtensionsBase.getIlLayoutView(): View {
   return findViewByIdCached(this, R.id.record_il_layout, View::class.java)
}

fun Activity.getIndicatorView(): FixedIndicatorView {
   return (this as AndroidExtensionsBase).getIndicatorView()
}

fun Fragment.getIndicatorView(): FixedIndicatorView {
   return (this as AndroidExtensionsBase).getIndicatorView()
}

/**
 * FixedIndicatorView comes from the external indicator library, so the view at record_indicator
 * must be that library's class for this request to match.
 */
private fun AndroidExtensionsBase.getIndicatorView(): FixedIndicatorView {
   return findViewByIdCached(this, R.id.record_indicator, FixedIndicatorView::class.java)
}

fun Activity.getRecordPanelView(): View {
   return (this as AndroidExtensionsBase).getRecordPanelView()
}

fun Fragment.getRecordPanelView(): View {
   return (this as AndroidExtensionsBase).getRecordPanelView()
}

/**
 * As in every trio here, both public getRecordPanelView overloads reach this one call, so changing
 * the id here changes the result for activities and fragments alike.
 */
private fun AndroidExtensionsBase.getRecordPanelView(): View {
   return findViewByIdCached(this, R.id.record_panel_view, View::class.java)
}
