/*
 * Gives Activity and Fragment code typed getters for the views of the cyleria module's student
 * card layout: the root ConstraintLayout, the close and content images, the title and content
 * text, and the click, line and replace views. Each public getter casts its receiver to
 * AndroidExtensions and calls a private finder, which passes that receiver, an R.id and the wanted
 * class to findViewByIdCached. A receiver that does not implement AndroidExtensions fails the cast
 * with ClassCastException. Getter names drop the id prefixes, so a getter is tied to its id only
 * through the finder it calls.
 */
package studentcard.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensions

/**
 * Both root getters reach dialog_student_card_root through one finder. To change the root's view
 * type, edit the finder and both return types together.
 */
fun Activity.getStudentCardRoot(): ConstraintLayout {
    (this as com.kanyun.kace.AndroidExtensions).run { return findDialog_student_card_root() }
}

fun Fragment.getStudentCardRoot(): ConstraintLayout {
    (this as com.kanyun.kace.AndroidExtensions).run { return findDialog_student_card_root() }
}

fun Activity.getCloseImage(): ImageView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findIv_close() }
}

fun Fragment.getCloseImage(): ImageView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findIv_close() }
}

fun Activity.getContentImage(): ImageView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findIv_content() }
}

fun Fragment.getContentImage(): ImageView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findIv_content() }
}

fun Activity.getContentText(): TextView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findTv_content() }
}

fun Fragment.getContentText(): TextView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findTv_content() }
}

fun Activity.getTitleText(): TextView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findTv_title() }
}

fun Fragment.getTitleText(): TextView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findTv_title() }
}

/**
 * v_click, v_line and v_replace are all requested as View, so callers get no narrower type for
 * these three.
 */
fun Activity.getClickView(): View {
    (this as com.kanyun.kace.AndroidExtensions).run { return findV_click() }
}

fun Fragment.getClickView(): View {
    (this as com.kanyun.kace.AndroidExtensions).run { return findV_click() }
}

fun Activity.getLineView(): View {
    (this as com.kanyun.kace.AndroidExtensions).run { return findV_line() }
}

fun Fragment.getLineView(): View {
    (this as com.kanyun.kace.AndroidExtensions).run { return findV_line() }
}

fun Activity.getReplaceView(): View {
    (this as com.kanyun.kace.AndroidExtensions).run { return findV_replace() }
}

fun Fragment.getReplaceView(): View {
    (this as com.kanyun.kace.AndroidExtensions).run { return findV_replace() }
}

private fun AndroidExtensions.findDialog_student_card_root(): ConstraintLayout {
    // The class passed is androidx ConstraintLayout, the same type that both root getters declare
    // as their result.
    return findViewByIdCached(this, R.id.dialog_student_card_root,
            ConstraintLayout::class.java)
}

private fun AndroidExtensions.findIv_close(): ImageView {
    return findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
}

private fun AndroidExtensions.findIv_content(): ImageView {
    return findViewByIdCached(this, R.id.iv_content, ImageView::class.java)
}

private fun AndroidExtensions.findTv_content(): TextView {
    return findViewByIdCached(this, R.id.tv_content, TextView::class.java)
}

private fun AndroidExtensions.findTv_title(): TextView {
    return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

private fun AndroidExtensions.findV_click(): View {
    return findViewByIdCached(this, R.id.v_click, View::class.java)
}

private fun AndroidExtensions.findV_line(): View {
    return findViewByIdCached(this, R.id.v_line, View::class.java)
}

/**
 * Each id added to this layout needs a finder like this one plus a matching Activity and Fragment
 * getter pair.
 */
private fun AndroidExtensions.findV_replace(): View {
    return findViewByIdCached(this, R.id.v_replace, View::class.java)
}
