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
import com.kanyun.kace.b_2

/**
 * Each getter casts its receiver to b_2 unchecked; an Activity or Fragment that does not implement
 * b_2 throws ClassCastException on first access.
 */
val Activity.courseName: TextView
    get() = findCourseName(this as b_2)

/**
 * Fragment and Activity getters share one private finder, so both receivers resolve the same id
 * through the same b_2 lookup.
 */
val Fragment.courseName: TextView
    get() = findCourseName(this as b_2)

val Activity.progressName: TextView
    get() = findProgressName(this as b_2)

val Fragment.progressName: TextView
    get() = findProgressName(this as b_2)

val Activity.progressTip: TextView
    get() = findProgressTip(this as b_2)

val Fragment.progressTip: TextView
    get() = findProgressTip(this as b_2)

val Activity.teacherName1: TextView
    get() = findTeacherName1(this as b_2)

val Fragment.teacherName1: TextView
    get() = findTeacherName1(this as b_2)

val Activity.teacherName2: TextView
    get() = findTeacherName2(this as b_2)

val Fragment.teacherName2: TextView
    get() = findTeacherName2(this as b_2)

val Activity.teacherName3: TextView
    get() = findTeacherName3(this as b_2)

val Fragment.teacherName3: TextView
    get() = findTeacherName3(this as b_2)

val Activity.timeMax: TextView
    get() = findTimeMax(this as b_2)

val Fragment.timeMax: TextView
    get() = findTimeMax(this as b_2)

val Activity.tip: TextView
    get() = findTip(this as b_2)

val Fragment.tip: TextView
    get() = findTip(this as b_2)

val Activity.tipMax: TextView
    get() = findTipMax(this as b_2)

/**
 * The declared type must match the view in the layout for R.id.cl_pop_root; the class passed to
 * findViewByIdCached fixes that expected type.
 */
val Activity.popRoot: ConstraintLayout
    get() = findPopRoot(this as b_2)

val Fragment.tipMax: TextView
    get() = findTipMax(this as b_2)

val Fragment.popRoot: ConstraintLayout
    get() = findPopRoot(this as b_2)

/**
 * Typed as plain View, so callers get only View members such as visibility and layout params.
 */
val Activity.topReplace: View
    get() = findTopReplace(this as b_2)

val Activity.frameRoot: FrameLayout
    get() = findFrameRoot(this as b_2)

val Fragment.topReplace: View
    get() = findTopReplace(this as b_2)

val Fragment.frameRoot: FrameLayout
    get() = findFrameRoot(this as b_2)

val Activity.mokaoImage: ImageView
    get() = findMokaoImage(this as b_2)

val Fragment.mokaoImage: ImageView
    get() = findMokaoImage(this as b_2)

val Activity.topImage: ImageView
    get() = findTopImage(this as b_2)

val Fragment.topImage: ImageView
    get() = findTopImage(this as b_2)

val Activity.progress: ProgressBar
    get() = findProgress(this as b_2)

val Fragment.progress: ProgressBar
    get() = findProgress(this as b_2)

/**
 * The three teacher image getters map in order to ids ending _1, _2 and _3; keep numbering aligned
 * with teacherName1 to teacherName3.
 */
val Activity.teacherImage1: SimpleDraweeView
    get() = findTeacherImage1(this as b_2)

val Fragment.teacherImage1: SimpleDraweeView
    get() = findTeacherImage1(this as b_2)

val Activity.teacherImage2: SimpleDraweeView
    get() = findTeacherImage2(this as b_2)

val Fragment.teacherImage2: SimpleDraweeView
    get() = findTeacherImage2(this as b_2)

val Activity.teacherImage3: SimpleDraweeView
    get() = findTeacherImage3(this as b_2)

val Fragment.teacherImage3: SimpleDraweeView
    get() = findTeacherImage3(this as b_2)

val Activity.popBt: TextView
    get() = findPopBt(this as b_2)

val Fragment.popBt: TextView
    get() = findPopBt(this as b_2)

/**
 * The receiver is passed twice: once as the object whose method runs and once as the argument
 * findViewByIdCached takes.
 */
private fun findCourseName(activity: b_2): TextView {
    // Return type is non-null, so the lookup for this id must yield a TextView whenever the getter
    // is read.
    return activity.findViewByIdCached(activity, R.id.tv_pop_course_name, TextView::class.java)
}

private fun findProgressName(activity: b_2): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_pb_name, TextView::class.java)
}

private fun findProgressTip(activity: b_2): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_pb_tip, TextView::class.java)
}

private fun findTeacherName1(activity: b_2): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_teacher_name_1, TextView::class.java)
}

private fun findTeacherName2(activity: b_2): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_teacher_name_2, TextView::class.java)
}

private fun findTeacherName3(activity: b_2): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_teacher_name_3, TextView::class.java)
}

private fun findTimeMax(activity: b_2): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_time_max, TextView::class.java)
}

private fun findTip(activity: b_2): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_tip, TextView::class.java)
}

private fun findTipMax(activity: b_2): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_tip_max, TextView::class.java)
}

private fun findPopRoot(activity: b_2): ConstraintLayout {
    return activity.findViewByIdCached(activity, R.id.cl_pop_root, ConstraintLayout::class.java)
}

/**
 * Looked up as View rather than a subclass, so any widget type under v_pop_top_replace fits the
 * requested class.
 */
private fun findTopReplace(activity: b_2): View {
    return activity.findViewByIdCached(activity, R.id.v_pop_top_replace, View::class.java)
}

private fun findFrameRoot(activity: b_2): FrameLayout {
    return activity.findViewByIdCached(activity, R.id.fl_pop_root, FrameLayout::class.java)
}

private fun findMokaoImage(activity: b_2): ImageView {
    return activity.findViewByIdCached(activity, R.id.iv_pop_mokao, ImageView::class.java)
}

private fun findTopImage(activity: b_2): ImageView {
    return activity.findViewByIdCached(activity, R.id.iv_pop_top, ImageView::class.java)
}

private fun findProgress(activity: b_2): ProgressBar {
    return activity.findViewByIdCached(activity, R.id.pb_pop_progress, ProgressBar::class.java)
}

/**
 * SimpleDraweeView comes from Fresco; the requested class must match the widget declared in the
 * layout for this id.
 */
private fun findTeacherImage1(activity: b_2): SimpleDraweeView {
    return activity.findViewByIdCached(activity, R.id.sdv_pop_teacher_img_1, SimpleDraweeView::class.java)
}

private fun findTeacherImage2(activity: b_2): SimpleDraweeView {
    return activity.findViewByIdCached(activity, R.id.sdv_pop_teacher_img_2, SimpleDraweeView::class.java)
}

private fun findTeacherImage3(activity: b_2): SimpleDraweeView {
    return activity.findViewByIdCached(activity, R.id.sdv_pop_teacher_img_3, SimpleDraweeView::class.java)
}

private fun findPopBt(activity: b_2): TextView {
    return activity.findViewByIdCached(activity, R.id.tv_pop_bt, TextView::class.java)
}
