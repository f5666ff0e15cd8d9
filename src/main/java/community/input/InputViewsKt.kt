/*
 * Looks up the views of one input screen by resource id from an Activity or a Fragment, returning
 * each as the widget class it is used as. Every public lookup casts its receiver to
 * AndroidExtensions and passes that object to findViewByIdCached along with the id and the
 * expected class, so the host must implement that interface. Each id comes in three forms, for
 * Activity, for Fragment and a private one on an AndroidExtensions receiver, and all three pass
 * the same id and class.
 */
package community.input

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout
import com.evdanix.community.R
import com.evdanix.community.view.PasteEditText
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensions

/**
 * The receiver is cast, not checked, so an Activity that does not implement AndroidExtensions
 * throws ClassCastException here instead of returning null.
 */
fun Activity.findNumText(): TextView {
    // The same object is both the receiver and the first argument of findViewByIdCached, so the
    // lookup runs against the host itself.
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_num, TextView::class.java)
}

/**
 * Same id and class as the Activity form, so both hosts resolve tv_num as a TextView in their own
 * layout.
 */
fun Fragment.findNumText(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_num, TextView::class.java)
}

/**
 * Needs no cast because the receiver is already AndroidExtensions, and it passes itself as the
 * owner just as the public forms pass their cast receiver.
 */
private fun AndroidExtensions.findNumText(): TextView = findViewByIdCached(this, R.id.tv_num, TextView::class.java)

/**
 * When changing this view's type, keep the class argument and the declared return type the same in
 * all three forms.
 */
fun Activity.findContentLayout(): ConstraintLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.cons_all, ConstraintLayout::class.java)
}

fun Fragment.findContentLayout(): ConstraintLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.cons_all, ConstraintLayout::class.java)
}

private fun AndroidExtensions.findContentLayout(): ConstraintLayout = findViewByIdCached(this, R.id.cons_all, ConstraintLayout::class.java)

/**
 * The layout's et_question view is expected to be the project's PasteEditText, not a plain
 * EditText, because that is the class requested here.
 */
fun Activity.findQuestionEdit(): PasteEditText {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.et_question, PasteEditText::class.java)
}

fun Fragment.findQuestionEdit(): PasteEditText {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.et_question, PasteEditText::class.java)
}

private fun AndroidExtensions.findQuestionEdit(): PasteEditText = findViewByIdCached(this, R.id.et_question, PasteEditText::class.java)

/**
 * This and findRootView return the panel and root layout types of the kpswitch library, and both
 * are looked up in the same host.
 */
fun Activity.findPanelRoot(): KPSwitchPanelLinearLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.panel_root, KPSwitchPanelLinearLayout::class.java)
}

fun Fragment.findPanelRoot(): KPSwitchPanelLinearLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.panel_root, KPSwitchPanelLinearLayout::class.java)
}

private fun AndroidExtensions.findPanelRoot(): KPSwitchPanelLinearLayout = findViewByIdCached(this, R.id.panel_root, KPSwitchPanelLinearLayout::class.java)

fun Activity.findInputLayout(): RelativeLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.rl_input, RelativeLayout::class.java)
}

fun Fragment.findInputLayout(): RelativeLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.rl_input, RelativeLayout::class.java)
}

private fun AndroidExtensions.findInputLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_input, RelativeLayout::class.java)

/**
 * The id is rootView, which shares its spelling with the Android View method getRootView, but this
 * lookup goes by resource id through findViewByIdCached.
 */
fun Activity.findRootView(): KPSwitchRootLinearLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.rootView, KPSwitchRootLinearLayout::class.java)
}

fun Fragment.findRootView(): KPSwitchRootLinearLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.rootView, KPSwitchRootLinearLayout::class.java)
}

private fun AndroidExtensions.findRootView(): KPSwitchRootLinearLayout = findViewByIdCached(this, R.id.rootView, KPSwitchRootLinearLayout::class.java)

/**
 * Returns the RecyclerView with id rv_image. This lookup only finds it and attaches no adapter or
 * layout manager.
 */
fun Activity.findImageList(): RecyclerView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.rv_image, RecyclerView::class.java)
}

fun Fragment.findImageList(): RecyclerView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.rv_image, RecyclerView::class.java)
}

private fun AndroidExtensions.findImageList(): RecyclerView = findViewByIdCached(this, R.id.rv_image, RecyclerView::class.java)

/**
 * A Fresco SimpleDraweeView, so callers can load an image into it by URI as well as by resource.
 */
fun Activity.findKeyboardPic(): SimpleDraweeView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.sdv_jianpan, SimpleDraweeView::class.java)
}

fun Fragment.findKeyboardPic(): SimpleDraweeView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.sdv_jianpan, SimpleDraweeView::class.java)
}

private fun AndroidExtensions.findKeyboardPic(): SimpleDraweeView = findViewByIdCached(this, R.id.sdv_jianpan, SimpleDraweeView::class.java)

/**
 * Same class as findKeyboardPic but a different id, sdv_mfk, so the two getters cannot be told
 * apart by type and must not be swapped.
 */
fun Activity.findVipPic(): SimpleDraweeView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.sdv_mfk, SimpleDraweeView::class.java)
}

fun Fragment.findVipPic(): SimpleDraweeView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.sdv_mfk, SimpleDraweeView::class.java)
}

private fun AndroidExtensions.findVipPic(): SimpleDraweeView = findViewByIdCached(this, R.id.sdv_mfk, SimpleDraweeView::class.java)

/**
 * TitleView comes from the tool_core module, but the id is from the community R class, so a
 * community layout must declare it.
 */
fun Activity.findTitleView(): TitleView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
}

fun Fragment.findTitleView(): TitleView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
}

private fun AndroidExtensions.findTitleView(): TitleView = findViewByIdCached(this, R.id.title_view, TitleView::class.java)
