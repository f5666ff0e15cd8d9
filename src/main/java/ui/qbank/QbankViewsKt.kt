/*
 * Provides typed getters for views of a question-bank list: a right image, a generic text view, a
 * chapter block (course RecyclerView, icon, line view, name, number, two vertical views) and an
 * exported-select icon. Each id has public extensions on Activity and on Fragment, which cast the
 * receiver to AndroidExtensions and call its findViewByIdCached with the receiver as owner. Unlike
 * the device file, the private AndroidExtensions versions are grouped at the end rather than
 * placed beside each pair. No state is stored here.
 */
package ui.qbank

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensions

// Each receiver is used as the owner of the cached view lookup.

fun Activity.getRightImage(): ImageView {
    // The receiver must implement AndroidExtensions, or this cast throws ClassCastException before
    // any lookup runs.
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_right_img, ImageView::class.java)
}

fun Fragment.getRightImage(): ImageView {
    // The Fragment version follows the same rule: the Fragment subclass, not AndroidX Fragment,
    // has to implement AndroidExtensions.
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_right_img, ImageView::class.java)
}

fun Activity.getTextView(): TextView {
    val owner = this as AndroidExtensions
    // R.id.textview1 is the only id here outside the class_qbank_list_ prefix. The getter still
    // follows the same pattern as the others.
    return owner.findViewByIdCached(owner, R.id.textview1, TextView::class.java)
}

fun Fragment.getTextView(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.textview1, TextView::class.java)
}

fun Activity.getChapterCourseList(): RecyclerView {
    val owner = this as AndroidExtensions
    // The chapter course list comes back typed as RecyclerView. This function only finds the view
    // and leaves adapter and layout manager to callers.
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_course, RecyclerView::class.java)
}

fun Fragment.getChapterCourseList(): RecyclerView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_course, RecyclerView::class.java)
}

fun Activity.getChapterIcon(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_icon, ImageView::class.java)
}

fun Fragment.getChapterIcon(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_icon, ImageView::class.java)
}

fun Activity.getChapterLine(): View {
    val owner = this as AndroidExtensions
    // This line view is requested as plain View, so callers only get View members, with no
    // narrower type.
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_line, View::class.java)
}

fun Fragment.getChapterLine(): View {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_line, View::class.java)
}

fun Activity.getChapterName(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_name, TextView::class.java)
}

fun Fragment.getChapterName(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_name, TextView::class.java)
}

fun Activity.getChapterNum(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_num, TextView::class.java)
}

fun Fragment.getChapterNum(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_num, TextView::class.java)
}

fun Activity.getChapterVertical1(): View {
    val owner = this as AndroidExtensions
    // The two vertical views use separate ids and separate getters, and each is returned as plain
    // View.
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_vertical1, View::class.java)
}

fun Fragment.getChapterVertical1(): View {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_vertical1, View::class.java)
}

fun Activity.getChapterVertical2(): View {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_vertical2, View::class.java)
}

fun Fragment.getChapterVertical2(): View {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_chapter_vertical2, View::class.java)
}

fun Activity.getExportedSelectIcon(): ImageView {
    val owner = this as AndroidExtensions
    // The exported-select icon is requested as ImageView, matching the declared return type.
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_exported_select_iv, ImageView::class.java)
}

fun Fragment.getExportedSelectIcon(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.class_qbank_list_exported_select_iv, ImageView::class.java)
}

/**
 * Each private AndroidExtensions version below mirrors a public Activity/Fragment pair above with
 * the same id and class, and calls the lookup on this without a cast.
 */
private fun AndroidExtensions.getRightImage(): ImageView {
    return findViewByIdCached(this, R.id.class_qbank_list_right_img, ImageView::class.java)
}

private fun AndroidExtensions.getTextView(): TextView {
    return findViewByIdCached(this, R.id.textview1, TextView::class.java)
}

private fun AndroidExtensions.getChapterCourseList(): RecyclerView {
    // This mirrors getChapterCourseList above. A change to the id or to RecyclerView must be made
    // in all three functions.
    return findViewByIdCached(this, R.id.class_qbank_list_chapter_course, RecyclerView::class.java)
}

private fun AndroidExtensions.getChapterIcon(): ImageView {
    return findViewByIdCached(this, R.id.class_qbank_list_chapter_icon, ImageView::class.java)
}

private fun AndroidExtensions.getChapterLine(): View {
    // This mirrors getChapterLine and keeps the plain View type.
    return findViewByIdCached(this, R.id.class_qbank_list_chapter_line, View::class.java)
}

private fun AndroidExtensions.getChapterName(): TextView {
    return findViewByIdCached(this, R.id.class_qbank_list_chapter_name, TextView::class.java)
}

private fun AndroidExtensions.getChapterNum(): TextView {
    return findViewByIdCached(this, R.id.class_qbank_list_chapter_num, TextView::class.java)
}

private fun AndroidExtensions.getChapterVertical1(): View {
    // The vertical1 and vertical2 mirrors differ only in their ids.
    return findViewByIdCached(this, R.id.class_qbank_list_chapter_vertical1, View::class.java)
}

private fun AndroidExtensions.getChapterVertical2(): View {
    return findViewByIdCached(this, R.id.class_qbank_list_chapter_vertical2, View::class.java)
}

private fun AndroidExtensions.getExportedSelectIcon(): ImageView {
    // This is the private counterpart of getExportedSelectIcon, taking the same id and the
    // ImageView class token.
    return findViewByIdCached(this, R.id.class_qbank_list_exported_select_iv, ImageView::class.java)
}
