package app.living.guide

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.evdanix.novicetips.PromptView
import com.kanyun.kace.b_2

import duia.living.sdk.R
import duia.living.sdk.core.widget.LivingSideViewPager

/**
 * Each public pair gives Activity and Fragment the same lookup by delegating to one private helper
 * keyed by a view id.
 */
fun Activity.findToNightGuide(): PromptView {
    return findToNightGuide(this as b_2)
}

fun Fragment.findToNightGuide(): PromptView {
    return findToNightGuide(this as b_2)
}

/**
 * The cast to b_2 fails at runtime for any Activity or Fragment that does not implement it.
 */
private fun findToNightGuide(owner: b_2): PromptView {
    // Lookups go through findViewByIdCached, so repeated calls can reuse an earlier result instead
    // of searching the view tree again.
    return owner.findViewByIdCached(owner, R.id.pv_guide_tonight, PromptView::class.java)
}

fun Activity.findRootLayout(): RelativeLayout {
    return findRootLayout(this as b_2)
}

fun Fragment.findRootLayout(): RelativeLayout {
    return findRootLayout(this as b_2)
}

private fun findRootLayout(owner: b_2): RelativeLayout {
    return owner.findViewByIdCached(owner, R.id.rl_layout, RelativeLayout::class.java)
}

/**
 * Returns a plain View, so callers get no subclass-specific API for this id.
 */
fun Activity.findHalfShadowView(): View {
    return findHalfShadowView(this as b_2)
}

fun Fragment.findHalfShadowView(): View {
    return findHalfShadowView(this as b_2)
}

private fun findHalfShadowView(owner: b_2): View {
    return owner.findViewByIdCached(owner, R.id.v_halfShadow, View::class.java)
}

fun Activity.getCharViewPager(): LivingSideViewPager {
    return getCharViewPager(this as b_2)
}

fun Fragment.getCharViewPager(): LivingSideViewPager {
    return getCharViewPager(this as b_2)
}

private fun getCharViewPager(owner: b_2): LivingSideViewPager {
    // The requested class must match the view declared for this id in the layout, or the lookup
    // cannot return the expected type.
    return owner.findViewByIdCached(owner, R.id.charfragment_viewpager, LivingSideViewPager::class.java)
}

fun Activity.findIlLayout(): View {
    return findIlLayout(this as b_2)
}

fun Fragment.findIlLayout(): View {
    return findIlLayout(this as b_2)
}

private fun findIlLayout(owner: b_2): View {
    return owner.findViewByIdCached(owner, R.id.il_layout, View::class.java)
}

fun Activity.findKou1FaceImage(): ImageView {
    return findKou1FaceImage(this as b_2)
}

fun Fragment.findKou1FaceImage(): ImageView {
    return findKou1FaceImage(this as b_2)
}

/**
 * The two face images use separate ids, iv_kou1_face and iv_kou2_face, inside the lin_kou layout
 * lookup below.
 */
private fun findKou1FaceImage(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_kou1_face, ImageView::class.java)
}

fun Activity.findKou2FaceImage(): ImageView {
    return findKou2FaceImage(this as b_2)
}

fun Fragment.findKou2FaceImage(): ImageView {
    return findKou2FaceImage(this as b_2)
}

private fun findKou2FaceImage(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_kou2_face, ImageView::class.java)
}

fun Activity.findKouLayout(): LinearLayout {
    return findKouLayout(this as b_2)
}

fun Fragment.findKouLayout(): LinearLayout {
    return findKouLayout(this as b_2)
}

private fun findKouLayout(owner: b_2): LinearLayout {
    return owner.findViewByIdCached(owner, R.id.lin_kou, LinearLayout::class.java)
}

/**
 * The guide lookups below differ only in their ids and all return PromptView.
 */
fun Activity.findConsultGuide(): PromptView {
    return findConsultGuide(this as b_2)
}

fun Fragment.findConsultGuide(): PromptView {
    return findConsultGuide(this as b_2)
}

private fun findConsultGuide(owner: b_2): PromptView {
    return owner.findViewByIdCached(owner, R.id.pv_guide_consult, PromptView::class.java)
}

fun Activity.findDataGuide(): PromptView {
    return findDataGuide(this as b_2)
}

fun Fragment.findDataGuide(): PromptView {
    return findDataGuide(this as b_2)
}

private fun findDataGuide(owner: b_2): PromptView {
    return owner.findViewByIdCached(owner, R.id.pv_guide_data, PromptView::class.java)
}

fun Activity.findShareJfGuide(): PromptView {
    return findShareJfGuide(this as b_2)
}

fun Fragment.findShareJfGuide(): PromptView {
    return findShareJfGuide(this as b_2)
}

private fun findShareJfGuide(owner: b_2): PromptView {
    return owner.findViewByIdCached(owner, R.id.pv_guide_shareJF, PromptView::class.java)
}

fun Activity.findToLightGuide(): PromptView {
    return findToLightGuide(this as b_2)
}

fun Fragment.findToLightGuide(): PromptView {
    return findToLightGuide(this as b_2)
}

private fun findToLightGuide(owner: b_2): PromptView {
    return owner.findViewByIdCached(owner, R.id.pv_guide_tolight, PromptView::class.java)
}
