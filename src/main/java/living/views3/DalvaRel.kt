/*
 * Extension properties and functions give typed, by-id access to the views of one screen layout
 * from an Activity, a Fragment or any AndroidExtensionsBase. Each accessor hands a fixed resource
 * id and the expected view class to findViewByIdCached, passing its receiver as the owner too.
 * Public properties come in Activity and Fragment pairs that first cast the receiver to
 * AndroidExtensionsBase, while the private functions take it already typed. Getters run on every
 * read and nothing here keeps a view reference.
 */
package living.views3

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.shizhefei.view.indicator.FixedIndicatorView
import duia.living.sdk.R
import duia.living.sdk.core.view.control.living.LivingControlView
import duia.living.sdk.core.widget.LivingMainContainerView
import duia.living.sdk.core.widget.LivingSideViewPager
import duia.living.sdk.core.widget.LivingSubContainerView
import duia.living.sdk.core.widget.LvRootStateLayout
import duia.living.sdk.core.widget.stk.STKView

/**
 * This private function and the public mainContainer properties at the end share a name without
 * clashing, because Kotlin keeps functions and properties apart; callers pick one by writing
 * mainContainer() or mainContainer.
 */
private fun AndroidExtensionsBase.mainContainer(): LivingMainContainerView {
    return findViewByIdCached(this, R.id.view_container_main, LivingMainContainerView::class.java)
}

/**
 * The receiver is cast to AndroidExtensionsBase, so an Activity that does not implement it throws ClassCastException
 * here.
 */
val Activity.subContainer: LivingSubContainerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_container_sub, LivingSubContainerView::class.java)
/**
 * Same cast rule as the Activity form: a Fragment that is not an AndroidExtensionsBase fails on first access.
 */
val Fragment.subContainer: LivingSubContainerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_container_sub, LivingSubContainerView::class.java)

/**
 * Private AndroidExtensionsBase forms skip the cast and are for receivers already typed as AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.subContainer(): LivingSubContainerView {
    return findViewByIdCached(this, R.id.view_container_sub, LivingSubContainerView::class.java)
}

/**
 * Every accessor repeats its id and class in three places, the Activity, Fragment and private
 * forms, so a change to either must be made in all three to keep them pointing at one view.
 */
val Activity.sideViewPager: LivingSideViewPager
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.vp_bottom_layout, LivingSideViewPager::class.java)
val Fragment.sideViewPager: LivingSideViewPager
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.vp_bottom_layout, LivingSideViewPager::class.java)

/**
 * No cast is done here, so this form cannot hit the ClassCastException that the public properties
 * raise for hosts outside AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.sideViewPager(): LivingSideViewPager {
    return findViewByIdCached(this, R.id.vp_bottom_layout, LivingSideViewPager::class.java)
}

/**
 * The class argument fixes the result type, so fiv_bottom_layout must be a FixedIndicatorView in
 * the inflated layout for callers to use it as one.
 */
val Activity.indicatorView: FixedIndicatorView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fiv_bottom_layout, FixedIndicatorView::class.java)
val Fragment.indicatorView: FixedIndicatorView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fiv_bottom_layout, FixedIndicatorView::class.java)

private fun AndroidExtensionsBase.indicatorView(): FixedIndicatorView {
    return findViewByIdCached(this, R.id.fiv_bottom_layout, FixedIndicatorView::class.java)
}

/**
 * Typed as plain View, so this accessor makes no demand on the class of living_different_line, and
 * callers get only View members.
 */
val Activity.differentLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_different_line, View::class.java)
val Fragment.differentLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_different_line, View::class.java)

private fun AndroidExtensionsBase.differentLineView(): View {
    return findViewByIdCached(this, R.id.living_different_line, View::class.java)
}

/**
 * scoreLayout and goodListLayout are both typed RelativeLayout, so switching either view to
 * another class in the layout means changing the class argument and the declared type here
 * together.
 */
val Activity.scoreLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_score_rl, RelativeLayout::class.java)
val Fragment.scoreLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_score_rl, RelativeLayout::class.java)

private fun AndroidExtensionsBase.scoreLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.living_score_rl, RelativeLayout::class.java)
}

/**
 * The STKView class and the living_stk_rl id must stay in step across all three stkView forms.
 */
val Activity.stkView: STKView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_stk_rl, STKView::class.java)
val Fragment.stkView: STKView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_stk_rl, STKView::class.java)

private fun AndroidExtensionsBase.stkView(): STKView {
    return findViewByIdCached(this, R.id.living_stk_rl, STKView::class.java)
}

val Activity.goodListLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_container_goodlist, RelativeLayout::class.java)
val Fragment.goodListLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_container_goodlist, RelativeLayout::class.java)

private fun AndroidExtensionsBase.goodListLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.ll_container_goodlist, RelativeLayout::class.java)
}

/**
 * The root state layout is found by id like the others, and no accessor depends on another having
 * been read first, so they can be used in any order.
 */
val Activity.rootStateLayout: LvRootStateLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mroot, LvRootStateLayout::class.java)
val Fragment.rootStateLayout: LvRootStateLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mroot, LvRootStateLayout::class.java)

private fun AndroidExtensionsBase.rootStateLayout(): LvRootStateLayout {
    return findViewByIdCached(this, R.id.mroot, LvRootStateLayout::class.java)
}

val Activity.guideView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_guidview, View::class.java)
val Fragment.guideView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_guidview, View::class.java)

private fun AndroidExtensionsBase.guideView(): View {
    return findViewByIdCached(this, R.id.v_guidview, View::class.java)
}

/**
 * The Fragment forms pass the Fragment itself as owner, not its Activity, so the lookup is made
 * against that Fragment.
 */
val Activity.controlView: LivingControlView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_container_control, LivingControlView::class.java)
val Fragment.controlView: LivingControlView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_container_control, LivingControlView::class.java)

private fun AndroidExtensionsBase.controlView(): LivingControlView {
    return findViewByIdCached(this, R.id.view_container_control, LivingControlView::class.java)
}

/**
 * These public mainContainer properties follow the same cast rule as the rest, while the private
 * mainContainer() near the top serves receivers already typed as AndroidExtensionsBase.
 */
val Activity.mainContainer: LivingMainContainerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_container_main, LivingMainContainerView::class.java)
val Fragment.mainContainer: LivingMainContainerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_container_main, LivingMainContainerView::class.java)
