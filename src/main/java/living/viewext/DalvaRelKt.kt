/*
 * Extension functions that find child views of the living screen by resource id, searching the
 * receiver and its descendants. Each one fixes an id and a return type, so a caller holding any
 * ancestor view gets a typed reference. Nothing is cached, so each call walks the hierarchy again.
 */
package living.viewext

import android.view.View
import android.widget.RelativeLayout
import com.shizhefei.view.indicator.FixedIndicatorView
import duia.living.sdk.R
import duia.living.sdk.core.view.control.living.LivingControlView
import duia.living.sdk.core.widget.LivingMainContainerView
import duia.living.sdk.core.widget.LivingSideViewPager
import duia.living.sdk.core.widget.LivingSubContainerView
import duia.living.sdk.core.widget.LvRootStateLayout
import duia.living.sdk.core.widget.stk.STKView

fun View.findFixedIndicatorView(): FixedIndicatorView {
    return findViewById(R.id.fiv_bottom_layout)
}

/**
 * Returned as a plain View, so no particular widget class is assumed for this id.
 */
fun View.findDifferentLine(): View {
    return findViewById(R.id.living_different_line)
}

fun View.findScoreLayout(): RelativeLayout {
    return findViewById(R.id.living_score_rl)
}

fun View.findStkView(): STKView {
    return findViewById(R.id.living_stk_rl)
}

fun View.findGoodListContainer(): RelativeLayout {
    return findViewById(R.id.ll_container_goodlist)
}

fun View.findRootStateLayout(): LvRootStateLayout {
    return findViewById(R.id.mroot)
}

fun View.findGuideView(): View {
    return findViewById(R.id.v_guidview)
}

/**
 * The result is cast to LivingControlView here, so another view class under this id throws
 * ClassCastException.
 */
fun View.findControlView(): LivingControlView {
    return findViewById(R.id.view_container_control)
}

fun View.findMainContainer(): LivingMainContainerView {
    return findViewById(R.id.view_container_main)
}

fun View.findSubContainer(): LivingSubContainerView {
    return findViewById(R.id.view_container_sub)
}

fun View.findSideViewPager(): LivingSideViewPager {
    return findViewById(R.id.vp_bottom_layout)
}
