/*
 * Gives Activity and Fragment typed access to the views of a task detail layout. These are
 * NoSpaceTextViews for course name, sub number and time, several ImageViews and SimpleDraweeViews,
 * a RelativeLayout and a ConstraintLayout container, and a plain View for v_td_content. Each
 * public lookup casts the receiver to AndroidExtensionsBase and passes it, the layout id and the
 * wanted class to findViewByIdCached, so the caller gets the view already typed. Every id has an
 * Activity getter, a Fragment getter and a private AndroidExtensionsBase getter. For
 * tv_td_course_name the private getter comes first and the public pair comes at the end.
 */
package ui.taskdetail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.NoSpaceTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Takes the receiver as AndroidExtensionsBase directly, so unlike the public getters near the end
 * it needs no cast and cannot fail on one.
 */
private fun AndroidExtensionsBase.getTvTdCourseName(): NoSpaceTextView {
  return findViewByIdCached(this, R.id.tv_td_course_name, NoSpaceTextView::class.java)
}

/**
 * Calling this on an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException at the cast, before any lookup runs.
 */
fun Activity.getTvTdSubNum(): NoSpaceTextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_sub_num, NoSpaceTextView::class.java)
}

/**
 * The Fragment is passed as owner exactly as an Activity is; only the receiver type differs, and
 * with it which overload the compiler picks.
 */
fun Fragment.getTvTdSubNum(): NoSpaceTextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_sub_num, NoSpaceTextView::class.java)
}

private fun AndroidExtensionsBase.getTvTdSubNum(): NoSpaceTextView {
  return findViewByIdCached(this, R.id.tv_td_sub_num, NoSpaceTextView::class.java)
}

fun Activity.getTvTdTime(): NoSpaceTextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_time, NoSpaceTextView::class.java)
}

fun Fragment.getTvTdTime(): NoSpaceTextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_time, NoSpaceTextView::class.java)
}

private fun AndroidExtensionsBase.getTvTdTime(): NoSpaceTextView {
  return findViewByIdCached(this, R.id.tv_td_time, NoSpaceTextView::class.java)
}

/**
 * Typed as plain View, so findViewByIdCached is asked only for View::class.java and callers get no
 * subclass methods.
 */
fun Activity.getVTdContent(): View {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_content, View::class.java)
}

fun Fragment.getVTdContent(): View {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_content, View::class.java)
}

private fun AndroidExtensionsBase.getVTdContent(): View {
  return findViewByIdCached(this, R.id.v_td_content, View::class.java)
}

/**
 * The class passed here fixes the static type callers receive, RelativeLayout for
 * v_td_course_ware. If that view's type changes, this class literal and the return type must
 * change together.
 */
fun Activity.getVTdCourseWare(): RelativeLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_course_ware, RelativeLayout::class.java)
}

fun Fragment.getVTdCourseWare(): RelativeLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_course_ware, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.getVTdCourseWare(): RelativeLayout {
  return findViewByIdCached(this, R.id.v_td_course_ware, RelativeLayout::class.java)
}

fun Activity.getClItemMock(): ConstraintLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_item_mock, ConstraintLayout::class.java)
}

fun Fragment.getClItemMock(): ConstraintLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_item_mock, ConstraintLayout::class.java)
}

private fun AndroidExtensionsBase.getClItemMock(): ConstraintLayout {
  return findViewByIdCached(this, R.id.cl_item_mock, ConstraintLayout::class.java)
}

/**
 * SimpleDraweeView is Fresco's image view; this getter only returns it typed and loads nothing.
 */
fun Activity.getDvTdTeacher(): SimpleDraweeView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dv_td_teacher, SimpleDraweeView::class.java)
}

fun Fragment.getDvTdTeacher(): SimpleDraweeView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dv_td_teacher, SimpleDraweeView::class.java)
}

private fun AndroidExtensionsBase.getDvTdTeacher(): SimpleDraweeView {
  return findViewByIdCached(this, R.id.dv_td_teacher, SimpleDraweeView::class.java)
}

fun Activity.getIvTdCourseType(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_course_type, ImageView::class.java)
}

fun Fragment.getIvTdCourseType(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_course_type, ImageView::class.java)
}

private fun AndroidExtensionsBase.getIvTdCourseType(): ImageView {
  return findViewByIdCached(this, R.id.iv_td_course_type, ImageView::class.java)
}

fun Activity.getIvTdRedEnvelope(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_red_envelope, ImageView::class.java)
}

fun Fragment.getIvTdRedEnvelope(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_red_envelope, ImageView::class.java)
}

private fun AndroidExtensionsBase.getIvTdRedEnvelope(): ImageView {
  return findViewByIdCached(this, R.id.iv_td_red_envelope, ImageView::class.java)
}

/**
 * Despite the Iv prefix, iv_td_state is looked up and returned as SimpleDraweeView, not ImageView.
 */
fun Activity.getIvTdState(): SimpleDraweeView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_state, SimpleDraweeView::class.java)
}

fun Fragment.getIvTdState(): SimpleDraweeView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_state, SimpleDraweeView::class.java)
}

private fun AndroidExtensionsBase.getIvTdState(): SimpleDraweeView {
  return findViewByIdCached(this, R.id.iv_td_state, SimpleDraweeView::class.java)
}

/**
 * iv_td_teacher_replace and iv_tdl_replace below are separate ids with separate getters, both
 * typed ImageView.
 */
fun Activity.getIvTdTeacherReplace(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_teacher_replace, ImageView::class.java)
}

fun Fragment.getIvTdTeacherReplace(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_teacher_replace, ImageView::class.java)
}

private fun AndroidExtensionsBase.getIvTdTeacherReplace(): ImageView {
  return findViewByIdCached(this, R.id.iv_td_teacher_replace, ImageView::class.java)
}

fun Activity.getIvTdlReplace(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_tdl_replace, ImageView::class.java)
}

fun Fragment.getIvTdlReplace(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_tdl_replace, ImageView::class.java)
}

private fun AndroidExtensionsBase.getIvTdlReplace(): ImageView {
  return findViewByIdCached(this, R.id.iv_tdl_replace, ImageView::class.java)
}

/**
 * sdv_td_course_ware is a different id from v_td_course_ware above: this one yields a
 * SimpleDraweeView, that one a RelativeLayout.
 */
fun Activity.getSdvTdCourseWare(): SimpleDraweeView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_td_course_ware, SimpleDraweeView::class.java)
}

fun Fragment.getSdvTdCourseWare(): SimpleDraweeView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_td_course_ware, SimpleDraweeView::class.java)
}

private fun AndroidExtensionsBase.getSdvTdCourseWare(): SimpleDraweeView {
  return findViewByIdCached(this, R.id.sdv_td_course_ware, SimpleDraweeView::class.java)
}

/**
 * The public Activity and Fragment getters for tv_td_course_name sit here, apart from their
 * private twin at the top, and work the same way as the other pairs.
 */
fun Activity.getTvTdCourseName(): NoSpaceTextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_course_name, NoSpaceTextView::class.java)
}

/**
 * Like every Fragment getter here, the cast throws ClassCastException for a Fragment that does not
 * implement AndroidExtensionsBase.
 */
fun Fragment.getTvTdCourseName(): NoSpaceTextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_course_name, NoSpaceTextView::class.java)
}
