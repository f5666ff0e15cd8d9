/*
 * Extension functions that let an Activity or a Fragment fetch views of the living screen's guide
 * layout by resource id. Each public pair casts its receiver to AndroidExtensionsBase and hands it
 * to a private helper. The helper calls findViewByIdCached with the owner, one R.id and the view
 * class the result is typed as. The helpers hold no state of their own; any lookup state lives in
 * the owner. The Activity and Fragment versions of each name share one private helper, so an id or
 * view class is changed in one place.
 */
package app.living.guide

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.evdanix.novicetips.PromptView
import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R
import duia.living.sdk.core.widget.LivingSideViewPager

fun Activity.findToNightGuide(): PromptView {
    return findToNightGuide(this as AndroidExtensionsBase)
}

/**
 * For a Fragment the cast applies to the Fragment object itself, not to its host Activity, so the
 * Fragment class must implement the interface.
 */
fun Fragment.findToNightGuide(): PromptView {
    return findToNightGuide(this as AndroidExtensionsBase)
}

/**
 * The cast to AndroidExtensionsBase fails at runtime for any Activity or Fragment that does not implement it.
 */
private fun findToNightGuide(owner: AndroidExtensionsBase): PromptView {
    // The owner is passed both as the receiver and as the first argument, together with the id and
    // the class literal that types the result.
    return owner.findViewByIdCached(owner, R.id.pv_guide_tonight, PromptView::class.java)
}

fun Activity.findRootLayout(): RelativeLayout {
    return findRootLayout(this as AndroidExtensionsBase)
}

fun Fragment.findRootLayout(): RelativeLayout {
    return findRootLayout(this as AndroidExtensionsBase)
}

private fun findRootLayout(owner: AndroidExtensionsBase): RelativeLayout {
    // The wrappers return the helper's result unchanged, so this class literal and the declared
    // return type must agree.
    return owner.findViewByIdCached(owner, R.id.rl_layout, RelativeLayout::class.java)
}

fun Activity.findHalfShadowView(): View {
    return findHalfShadowView(this as AndroidExtensionsBase)
}

fun Fragment.findHalfShadowView(): View {
    return findHalfShadowView(this as AndroidExtensionsBase)
}

private fun findHalfShadowView(owner: AndroidExtensionsBase): View {
    // Requested as a plain View, so callers get no subtype-specific API for the half shadow.
    return owner.findViewByIdCached(owner, R.id.v_halfShadow, View::class.java)
}

fun Activity.getCharViewPager(): LivingSideViewPager {
    return getCharViewPager(this as AndroidExtensionsBase)
}

fun Fragment.getCharViewPager(): LivingSideViewPager {
    return getCharViewPager(this as AndroidExtensionsBase)
}

private fun getCharViewPager(owner: AndroidExtensionsBase): LivingSideViewPager {
    // Named get rather than find, but the lookup works the same way as the other helpers and
    // yields the module's LivingSideViewPager.
    return owner.findViewByIdCached(owner, R.id.charfragment_viewpager, LivingSideViewPager::class.java)
}

fun Activity.findIlLayout(): View {
    return findIlLayout(this as AndroidExtensionsBase)
}

fun Fragment.findIlLayout(): View {
    return findIlLayout(this as AndroidExtensionsBase)
}

private fun findIlLayout(owner: AndroidExtensionsBase): View {
    return owner.findViewByIdCached(owner, R.id.il_layout, View::class.java)
}

/**
 * This lookup and findKou2FaceImage differ only in the id, iv_kou1_face versus iv_kou2_face, so
 * swapping the ids swaps which ImageView callers receive.
 */
fun Activity.findKou1FaceImage(): ImageView {
    return findKou1FaceImage(this as AndroidExtensionsBase)
}

fun Fragment.findKou1FaceImage(): ImageView {
    return findKou1FaceImage(this as AndroidExtensionsBase)
}

private fun findKou1FaceImage(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_kou1_face, ImageView::class.java)
}

fun Activity.findKou2FaceImage(): ImageView {
    return findKou2FaceImage(this as AndroidExtensionsBase)
}

fun Fragment.findKou2FaceImage(): ImageView {
    return findKou2FaceImage(this as AndroidExtensionsBase)
}

private fun findKou2FaceImage(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_kou2_face, ImageView::class.java)
}

fun Activity.findKouLayout(): LinearLayout {
    return findKouLayout(this as AndroidExtensionsBase)
}

fun Fragment.findKouLayout(): LinearLayout {
    return findKouLayout(this as AndroidExtensionsBase)
}

private fun findKouLayout(owner: AndroidExtensionsBase): LinearLayout {
    // lin_kou is typed as LinearLayout; if the layout declares it as another class, the class
    // literal and return type here must follow.
    return owner.findViewByIdCached(owner, R.id.lin_kou, LinearLayout::class.java)
}

/**
 * The five guide lookups (tonight above, then consult, data, shareJF and tolight) all return
 * PromptView from com.evdanix.novicetips.
 */
fun Activity.findConsultGuide(): PromptView {
    return findConsultGuide(this as AndroidExtensionsBase)
}

fun Fragment.findConsultGuide(): PromptView {
    return findConsultGuide(this as AndroidExtensionsBase)
}

private fun findConsultGuide(owner: AndroidExtensionsBase): PromptView {
    return owner.findViewByIdCached(owner, R.id.pv_guide_consult, PromptView::class.java)
}

fun Activity.findDataGuide(): PromptView {
    return findDataGuide(this as AndroidExtensionsBase)
}

fun Fragment.findDataGuide(): PromptView {
    return findDataGuide(this as AndroidExtensionsBase)
}

private fun findDataGuide(owner: AndroidExtensionsBase): PromptView {
    return owner.findViewByIdCached(owner, R.id.pv_guide_data, PromptView::class.java)
}

fun Activity.findShareJfGuide(): PromptView {
    return findShareJfGuide(this as AndroidExtensionsBase)
}

fun Fragment.findShareJfGuide(): PromptView {
    return findShareJfGuide(this as AndroidExtensionsBase)
}

private fun findShareJfGuide(owner: AndroidExtensionsBase): PromptView {
    // The id keeps its mixed-case spelling pv_guide_shareJF, and it must match the layout resource
    // exactly.
    return owner.findViewByIdCached(owner, R.id.pv_guide_shareJF, PromptView::class.java)
}

fun Activity.findToLightGuide(): PromptView {
    return findToLightGuide(this as AndroidExtensionsBase)
}

fun Fragment.findToLightGuide(): PromptView {
    return findToLightGuide(this as AndroidExtensionsBase)
}

private fun findToLightGuide(owner: AndroidExtensionsBase): PromptView {
    // Same pattern as the other guide lookups, for the id pv_guide_tolight.
    return owner.findViewByIdCached(owner, R.id.pv_guide_tolight, PromptView::class.java)
}
