/*
 * Gets the widgets of one search layout for the Activity or Fragment that hosts it: a
 * ConstraintLayout, an EditText, several ImageViews, a TagFlowLayout, TextViews and plain Views.
 * Every getter casts its receiver to AndroidExtensionsBase and calls findViewByIdCached with an id
 * from com.evdanix.recruit.R and the class the caller expects back. No state is kept in this file.
 * Each id is reachable in three ways, an Activity getter, a Fragment getter and a private
 * AndroidExtensionsBase helper, all making identical calls, so a change to an id or its type must
 * be made in all three.
 */
package app.recruit.search

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase
import com.zhy.view.flowlayout.TagFlowLayout

// Views are looked up through the kace view cache of the owning Activity or Fragment.

private fun AndroidExtensionsBase.findTvSecondPlace(): TextView {
    // This helper comes before the tv_second_place getters at the end of the file, and Kotlin
    // top-level functions do not depend on their order.
    return findViewByIdCached(this, R.id.tv_second_place, TextView::class.java)
}

/**
 * The cast throws ClassCastException unless this Activity implements AndroidExtensionsBase, the interface that
 * carries findViewByIdCached.
 */
fun Activity.getVSecondHisReplace(): View {
    val owner = this as AndroidExtensionsBase
    // The owner is both the receiver and the first argument of findViewByIdCached, so the lookup
    // is tied to this Activity.
    return owner.findViewByIdCached(owner, R.id.v_second_his_replace, View::class.java)
}

/**
 * The cast is applied to the Fragment, not to its host Activity, so the Fragment class itself must
 * implement AndroidExtensionsBase.
 */
fun Fragment.getVSecondHisReplace(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_second_his_replace, View::class.java)
}

private fun AndroidExtensionsBase.findVSecondHisReplace(): View {
    return findViewByIdCached(this, R.id.v_second_his_replace, View::class.java)
}

fun Activity.getVSecondLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_second_line, View::class.java)
}

fun Fragment.getVSecondLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_second_line, View::class.java)
}

private fun AndroidExtensionsBase.findVSecondLine(): View {
    return findViewByIdCached(this, R.id.v_second_line, View::class.java)
}

fun Activity.getVSecondSearch(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_second_search, View::class.java)
}

fun Fragment.getVSecondSearch(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_second_search, View::class.java)
}

private fun AndroidExtensionsBase.findVSecondSearch(): View {
    return findViewByIdCached(this, R.id.v_second_search, View::class.java)
}

/**
 * Asking for ConstraintLayout::class.java gives callers that type directly, so the view behind
 * cl_second_title must be a ConstraintLayout for this return type to hold.
 */
fun Activity.getClSecondTitle(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_second_title, ConstraintLayout::class.java)
}

fun Fragment.getClSecondTitle(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_second_title, ConstraintLayout::class.java)
}

private fun AndroidExtensionsBase.findClSecondTitle(): ConstraintLayout {
    return findViewByIdCached(this, R.id.cl_second_title, ConstraintLayout::class.java)
}

/**
 * EditText is requested here rather than TextView, so callers get the editable-text API for
 * et_second_search.
 */
fun Activity.getEtSecondSearch(): EditText {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.et_second_search, EditText::class.java)
}

fun Fragment.getEtSecondSearch(): EditText {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.et_second_search, EditText::class.java)
}

private fun AndroidExtensionsBase.findEtSecondSearch(): EditText {
    return findViewByIdCached(this, R.id.et_second_search, EditText::class.java)
}

/**
 * iv_search_del and iv_search_his_del are different ids with look-alike names; mixing them up in
 * any of their three functions would hand callers the other icon.
 */
fun Activity.getIvSearchDel(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_search_del, ImageView::class.java)
}

fun Fragment.getIvSearchDel(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_search_del, ImageView::class.java)
}

private fun AndroidExtensionsBase.findIvSearchDel(): ImageView {
    return findViewByIdCached(this, R.id.iv_search_del, ImageView::class.java)
}

fun Activity.getIvSearchHisDel(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_search_his_del, ImageView::class.java)
}

fun Fragment.getIvSearchHisDel(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_search_his_del, ImageView::class.java)
}

private fun AndroidExtensionsBase.findIvSearchHisDel(): ImageView {
    return findViewByIdCached(this, R.id.iv_search_his_del, ImageView::class.java)
}

fun Activity.getIvSecondSearch(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_second_search, ImageView::class.java)
}

fun Fragment.getIvSecondSearch(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_second_search, ImageView::class.java)
}

private fun AndroidExtensionsBase.findIvSecondSearch(): ImageView {
    return findViewByIdCached(this, R.id.iv_second_search, ImageView::class.java)
}

/**
 * TagFlowLayout comes from the com.zhy flowlayout library, so the view behind tfl_tag must be that
 * widget for the typed lookup to fit.
 */
fun Activity.getTflTag(): TagFlowLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tfl_tag, TagFlowLayout::class.java)
}

fun Fragment.getTflTag(): TagFlowLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tfl_tag, TagFlowLayout::class.java)
}

private fun AndroidExtensionsBase.findTflTag(): TagFlowLayout {
    return findViewByIdCached(this, R.id.tfl_tag, TagFlowLayout::class.java)
}

/**
 * Like the other TextView getters, this returns TextView, so a layout change to a subclass still
 * fits but a non-TextView widget would not.
 */
fun Activity.getTvSearchHis(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_search_his, TextView::class.java)
}

fun Fragment.getTvSearchHis(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_search_his, TextView::class.java)
}

private fun AndroidExtensionsBase.findTvSearchHis(): TextView {
    return findViewByIdCached(this, R.id.tv_search_his, TextView::class.java)
}

/**
 * Each Activity and Fragment pair below follows the same rule: the receiver has to implement AndroidExtensionsBase
 * or the cast throws.
 */
fun Activity.getTvSecondCancel(): TextView {
    // As with every getter here, the id and the class must match the same entry in the layout,
    // because the return type is fixed by the class that is passed.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_second_cancel, TextView::class.java)
}

fun Fragment.getTvSecondCancel(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_second_cancel, TextView::class.java)
}

private fun AndroidExtensionsBase.findTvSecondCancel(): TextView {
    return findViewByIdCached(this, R.id.tv_second_cancel, TextView::class.java)
}

/**
 * These tv_second_place getters belong with the private helper near the top of the file, so a
 * change to this id must reach all three functions.
 */
fun Activity.getTvSecondPlace(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_second_place, TextView::class.java)
}

fun Fragment.getTvSecondPlace(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_second_place, TextView::class.java)
}
