/*
 * Exposes the popup layout's views as extension properties on both Activity and Fragment, so
 * callers reach them by name rather than by resource id. Each getter casts its receiver to
 * AndroidExtensionsBase and hands it to a private finder bound to one fixed R.id and one expected
 * view class. The properties have no backing field, so every read runs its finder again and
 * nothing is stored here. All nineteen views have a matching Activity and Fragment getter.
 */
package ui.popup

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Each getter casts its receiver to AndroidExtensionsBase unchecked; an Activity or Fragment that does not implement
 * AndroidExtensionsBase throws ClassCastException on first access.
 */
val Activity.courseName: TextView
    get() = findCourseName(this as AndroidExtensionsBase)

/**
 * Fragment and Activity getters share one private finder, so both receivers resolve the same id
 * through the same AndroidExtensionsBase lookup.
 */
val Fragment.courseName: TextView
    get() = findCourseName(this as AndroidExtensionsBase)

/**
 * Like courseName, each getter pair below goes through one shared finder, so editing a finder
 * changes what both the Activity and the Fragment form return.
 */
val Activity.progressName: TextView
    get() = findProgressName(this as AndroidExtensionsBase)

val Fragment.progressName: TextView
    get() = findProgressName(this as AndroidExtensionsBase)

val Activity.progressTip: TextView
    get() = findProgressTip(this as AndroidExtensionsBase)

val Fragment.progressTip: TextView
    get() = findProgressTip(this as AndroidExtensionsBase)

/**
 * Teacher slots 1 to 3 map one-to-one onto tv_pop_teacher_name_1 to _3, and later onto
 * sdv_pop_teacher_img_1 to _3. A fourth slot would need a new id, a new finder and both getters,
 * for the name and for the image.
 */
val Activity.teacherName1: TextView
    get() = findTeacherName1(this as AndroidExtensionsBase)

val Fragment.teacherName1: TextView
    get() = findTeacherName1(this as AndroidExtensionsBase)

val Activity.teacherName2: TextView
    get() = findTeacherName2(this as AndroidExtensionsBase)

val Fragment.teacherName2: TextView
    get() = findTeacherName2(this as AndroidExtensionsBase)

val Activity.teacherName3: TextView
    get() = findTeacherName3(this as AndroidExtensionsBase)

val Fragment.teacherName3: TextView
    get() = findTeacherName3(this as AndroidExtensionsBase)

val Activity.timeMax: TextView
    get() = findTimeMax(this as AndroidExtensionsBase)

val Fragment.timeMax: TextView
    get() = findTimeMax(this as AndroidExtensionsBase)

val Activity.tip: TextView
    get() = findTip(this as AndroidExtensionsBase)

val Fragment.tip: TextView
    get() = findTip(this as AndroidExtensionsBase)

/**
 * The Activity getters for tipMax and popRoot come before their Fragment forms. The order of these
 * top-level declarations has no effect on lookup.
 */
val Activity.tipMax: TextView
    get() = findTipMax(this as AndroidExtensionsBase)

/**
 * popRoot is typed ConstraintLayout, and its finder passes ConstraintLayout::class.java, so the
 * type declared here and the class argument have to be changed together.
 */
val Activity.popRoot: ConstraintLayout
    get() = findPopRoot(this as AndroidExtensionsBase)

val Fragment.tipMax: TextView
    get() = findTipMax(this as AndroidExtensionsBase)

val Fragment.popRoot: ConstraintLayout
    get() = findPopRoot(this as AndroidExtensionsBase)

/**
 * topReplace is typed as plain View, so callers get only View members, such as visibility, unless
 * they cast further.
 */
val Activity.topReplace: View
    get() = findTopReplace(this as AndroidExtensionsBase)

/**
 * frameRoot and popRoot are separate containers, fl_pop_root and cl_pop_root. How they nest is set
 * by the layout, not by anything here.
 */
val Activity.frameRoot: FrameLayout
    get() = findFrameRoot(this as AndroidExtensionsBase)

val Fragment.topReplace: View
    get() = findTopReplace(this as AndroidExtensionsBase)

val Fragment.frameRoot: FrameLayout
    get() = findFrameRoot(this as AndroidExtensionsBase)

val Activity.mokaoImage: ImageView
    get() = findMokaoImage(this as AndroidExtensionsBase)

val Fragment.mokaoImage: ImageView
    get() = findMokaoImage(this as AndroidExtensionsBase)

val Activity.topImage: ImageView
    get() = findTopImage(this as AndroidExtensionsBase)

val Fragment.topImage: ImageView
    get() = findTopImage(this as AndroidExtensionsBase)

/**
 * progress returns the ProgressBar itself. Any values set on it are up to callers, since nothing
 * in this file writes to it.
 */
val Activity.progress: ProgressBar
    get() = findProgress(this as AndroidExtensionsBase)

val Fragment.progress: ProgressBar
    get() = findProgress(this as AndroidExtensionsBase)

/**
 * The teacher image getters return SimpleDraweeView, the Fresco view class, so callers have its
 * API for setting images.
 */
val Activity.teacherImage1: SimpleDraweeView
    get() = findTeacherImage1(this as AndroidExtensionsBase)

val Fragment.teacherImage1: SimpleDraweeView
    get() = findTeacherImage1(this as AndroidExtensionsBase)

val Activity.teacherImage2: SimpleDraweeView
    get() = findTeacherImage2(this as AndroidExtensionsBase)

val Fragment.teacherImage2: SimpleDraweeView
    get() = findTeacherImage2(this as AndroidExtensionsBase)

val Activity.teacherImage3: SimpleDraweeView
    get() = findTeacherImage3(this as AndroidExtensionsBase)

val Fragment.teacherImage3: SimpleDraweeView
    get() = findTeacherImage3(this as AndroidExtensionsBase)

/**
 * popBt is declared as a TextView, so callers handle it through TextView members.
 */
val Activity.popBt: TextView
    get() = findPopBt(this as AndroidExtensionsBase)

val Fragment.popBt: TextView
    get() = findPopBt(this as AndroidExtensionsBase)

/**
 * Each finder passes the same AndroidExtensionsBase both as the receiver of findViewByIdCached and
 * as its first argument, along with the id and the class. Because every getter for a view funnels
 * into one finder, an id change is made once, here.
 */
private fun findCourseName(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_course_name, TextView::class.java)
}

private fun findProgressName(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_pb_name, TextView::class.java)
}

private fun findProgressTip(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_pb_tip, TextView::class.java)
}

private fun findTeacherName1(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_teacher_name_1, TextView::class.java)
}

private fun findTeacherName2(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_teacher_name_2, TextView::class.java)
}

private fun findTeacherName3(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_teacher_name_3, TextView::class.java)
}

private fun findTimeMax(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_time_max, TextView::class.java)
}

private fun findTip(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_tip, TextView::class.java)
}

private fun findTipMax(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_tip_max, TextView::class.java)
}

private fun findPopRoot(activity: AndroidExtensionsBase): ConstraintLayout {
    return activity.findViewByIdCached(activity, R.id.cl_pop_root, ConstraintLayout::class.java)
}

/**
 * The class argument here is View::class.java, which matches the plain View return type of
 * topReplace.
 */
private fun findTopReplace(activity: AndroidExtensionsBase): View {
    return activity.findViewByIdCached(activity, R.id.v_pop_top_replace, View::class.java)
}

private fun findFrameRoot(activity: AndroidExtensionsBase): FrameLayout {
    return activity.findViewByIdCached(activity, R.id.fl_pop_root, FrameLayout::class.java)
}

private fun findMokaoImage(activity: AndroidExtensionsBase): ImageView {
    return activity.findViewByIdCached(activity, R.id.iv_pop_mokao, ImageView::class.java)
}

private fun findTopImage(activity: AndroidExtensionsBase): ImageView {
    return activity.findViewByIdCached(activity, R.id.iv_pop_top, ImageView::class.java)
}

/**
 * ProgressBar::class.java ties pb_pop_progress to the ProgressBar type returned by both progress
 * getters.
 */
private fun findProgress(activity: AndroidExtensionsBase): ProgressBar {
    return activity.findViewByIdCached(activity, R.id.pb_pop_progress, ProgressBar::class.java)
}

private fun findTeacherImage1(activity: AndroidExtensionsBase): SimpleDraweeView {
    return activity.findViewByIdCached(activity, R.id.sdv_pop_teacher_img_1, SimpleDraweeView::class.java)
}

private fun findTeacherImage2(activity: AndroidExtensionsBase): SimpleDraweeView {
    return activity.findViewByIdCached(activity, R.id.sdv_pop_teacher_img_2, SimpleDraweeView::class.java)
}

private fun findTeacherImage3(activity: AndroidExtensionsBase): SimpleDraweeView {
    return activity.findViewByIdCached(activity, R.id.sdv_pop_teacher_img_3, SimpleDraweeView::class.java)
}

/**
 * Every finder follows the same three-argument call, so adding a view means one finder here plus
 * an Activity getter and a Fragment getter above.
 */
private fun findPopBt(activity: AndroidExtensionsBase): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_bt, TextView::class.java)
}
