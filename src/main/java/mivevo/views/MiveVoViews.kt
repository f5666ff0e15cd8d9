/*
 * Give typed access to the widgets of a recorded-playback layout, with the receiver View as the
 * root searched. Each extension passes an id from the living SDK's R and a class to
 * ViewFinder.findView and returns the match as that class. Lookups typed as plain View accept any
 * widget at their id. The others tie callers to a concrete SDK widget type, so the layout and
 * these signatures must change together.
 */
package mivevo.views

import android.view.View
import android.widget.RelativeLayout
import com.kanyun.kace.ViewFinder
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

fun View.getControlView(): RecordControlView {
    return ViewFinder.findView(this, R.id.control_view, RecordControlView::class.java)
}

fun View.getFunctionLayout(): LivingFunctionLayout {
    return ViewFinder.findView(this, R.id.fl_record_p_function_layout, LivingFunctionLayout::class.java)
}

/**
 * The id carries an ll_ prefix, but the lookup requests RelativeLayout, so the class literal and
 * return type must match the widget the layout actually declares.
 */
fun View.getGoodListContainer(): RelativeLayout {
    return ViewFinder.findView(this, R.id.ll_container_goodlist, RelativeLayout::class.java)
}

fun View.getBottomContainViewPager(): LivingSideViewPager {
    return ViewFinder.findView(this, R.id.record_bottomContain, LivingSideViewPager::class.java)
}

fun View.getDgView(): RecordDGView {
    return ViewFinder.findView(this, R.id.record_dg_view, RecordDGView::class.java)
}

/**
 * Typed as plain View, so any widget kind placed at record_different_line satisfies this lookup.
 */
fun View.getDifferentLine(): View {
    return ViewFinder.findView(this, R.id.record_different_line, View::class.java)
}

fun View.getIlLayout(): View {
    return ViewFinder.findView(this, R.id.record_il_layout, View::class.java)
}

fun View.getIndicatorView(): FixedIndicatorView {
    return ViewFinder.findView(this, R.id.record_indicator, FixedIndicatorView::class.java)
}

fun View.getPanelView(): View {
    return ViewFinder.findView(this, R.id.record_panel_view, View::class.java)
}

fun View.getRootStateLayout(): LvRootStateLayout {
    return ViewFinder.findView(this, R.id.record_root_rl, LvRootStateLayout::class.java)
}

fun View.getScoreLayout(): RelativeLayout {
    return ViewFinder.findView(this, R.id.record_score_rl, RelativeLayout::class.java)
}

fun View.getSecondaryContainView(): LivingSubContainerView {
    return ViewFinder.findView(this, R.id.record_secondaryContain, LivingSubContainerView::class.java)
}

fun View.getTopContainView(): RecordMainContainerView {
    return ViewFinder.findView(this, R.id.record_topContain, RecordMainContainerView::class.java)
}

fun View.getGuideView(): View {
    return ViewFinder.findView(this, R.id.v_guidview, View::class.java)
}

/**
 * The return type and class literal both name STKViewVod, so if the layout puts a different widget
 * at vod_stk_rl, both must change together.
 */
fun View.getStkView(): STKViewVod {
    return ViewFinder.findView(this, R.id.vod_stk_rl, STKViewVod::class.java)
}
