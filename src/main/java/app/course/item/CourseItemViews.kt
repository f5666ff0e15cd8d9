/*
 * Gives typed access to the views of the teacher dialogue item layout: texts such as title, time,
 * course name, sub number and more, several image views, a ConstraintLayout, a RelativeLayout and
 * a few plain View handles. Each view id has three read-only extension properties sharing one
 * name: on Activity, on Fragment, and privately on AndroidExtensionsBase. Every getter hands the
 * receiver, the R.id constant and the view class to findViewByIdCached. The public forms cast with
 * `as`, so a host lacking AndroidExtensionsBase throws ClassCastException on first read. Nothing
 * is stored here, and each read calls findViewByIdCached again.
 */
package app.course.item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.NoSpaceTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 老师对话条目布局中各 View 的缓存查找，宿主需实现 AndroidExtensionsBase。
 */
private val AndroidExtensionsBase.courseNameTextNew: NoSpaceTextView
    get() = findViewByIdCached(this, R.id.tv_td_course_name, NoSpaceTextView::class.java)
/**
 * The label tv_td_more and the v_td_more_click view further down are separate ids, so each is
 * looked up on its own.
 */
val Activity.moreTextNew: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_more, TextView::class.java)
val Fragment.moreTextNew: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_more, TextView::class.java)
private val AndroidExtensionsBase.moreTextNew: TextView
    get() = findViewByIdCached(this, R.id.tv_td_more, TextView::class.java)
/**
 * The expected class here is NoSpaceTextView, as for the time and course name texts; the class
 * argument must match the declared property type.
 */
val Activity.subNumTextNew: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_sub_num, NoSpaceTextView::class.java)
val Fragment.subNumTextNew: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_sub_num, NoSpaceTextView::class.java)
private val AndroidExtensionsBase.subNumTextNew: NoSpaceTextView
    get() = findViewByIdCached(this, R.id.tv_td_sub_num, NoSpaceTextView::class.java)
val Activity.timeTextNew: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_time, NoSpaceTextView::class.java)
val Fragment.timeTextNew: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_time, NoSpaceTextView::class.java)
private val AndroidExtensionsBase.timeTextNew: NoSpaceTextView
    get() = findViewByIdCached(this, R.id.tv_td_time, NoSpaceTextView::class.java)
/**
 * The title is a plain TextView, unlike the NoSpaceTextView sub number and time texts beside it.
 */
val Activity.titleTextNew: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_title, TextView::class.java)
val Fragment.titleTextNew: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_title, TextView::class.java)
private val AndroidExtensionsBase.titleTextNew: TextView
    get() = findViewByIdCached(this, R.id.tv_td_title, TextView::class.java)
/**
 * v_td_assist_cursor, v_td_content, v_td_more_click and v_td_up are all typed as bare View, so
 * only View members are available without a further cast.
 */
val Activity.assistCursorViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_assist_cursor, View::class.java)
val Fragment.assistCursorViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_assist_cursor, View::class.java)
private val AndroidExtensionsBase.assistCursorViewNew: View
    get() = findViewByIdCached(this, R.id.v_td_assist_cursor, View::class.java)
val Activity.contentViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_content, View::class.java)
val Fragment.contentViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_content, View::class.java)
private val AndroidExtensionsBase.contentViewNew: View
    get() = findViewByIdCached(this, R.id.v_td_content, View::class.java)
/**
 * The id v_td_course_ware is typed RelativeLayout; the courseware image below uses the different
 * id sdv_td_course_ware.
 */
val Activity.courseWareLayoutNew: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_course_ware, RelativeLayout::class.java)
val Fragment.courseWareLayoutNew: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_course_ware, RelativeLayout::class.java)
private val AndroidExtensionsBase.courseWareLayoutNew: RelativeLayout
    get() = findViewByIdCached(this, R.id.v_td_course_ware, RelativeLayout::class.java)
val Activity.moreClickViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_more_click, View::class.java)
val Fragment.moreClickViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_more_click, View::class.java)
private val AndroidExtensionsBase.moreClickViewNew: View
    get() = findViewByIdCached(this, R.id.v_td_more_click, View::class.java)
val Activity.upViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_up, View::class.java)
/**
 * teacherDialogueLayout has no New suffix and sits between the upViewNew forms. It still follows
 * the same three-receiver pattern, reading cl_item_teacher_dialogue as a ConstraintLayout.
 */
val Activity.teacherDialogueLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_item_teacher_dialogue, ConstraintLayout::class.java)
val Fragment.upViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_td_up, View::class.java)
val Fragment.teacherDialogueLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_item_teacher_dialogue, ConstraintLayout::class.java)
private val AndroidExtensionsBase.upViewNew: View
    get() = findViewByIdCached(this, R.id.v_td_up, View::class.java)
/**
 * This private form mirrors the two public ones above it, skipping only the cast.
 */
private val AndroidExtensionsBase.teacherDialogueLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_item_teacher_dialogue, ConstraintLayout::class.java)
/**
 * dv_td_teacher is read as a SimpleDraweeView, while teacherReplaceImageNew uses the separate id
 * iv_td_teacher_replace as a plain ImageView.
 */
val Activity.teacherImageNew: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dv_td_teacher, SimpleDraweeView::class.java)
val Fragment.teacherImageNew: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dv_td_teacher, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.teacherImageNew: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.dv_td_teacher, SimpleDraweeView::class.java)
val Activity.courseTypeImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_course_type, ImageView::class.java)
val Fragment.courseTypeImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_course_type, ImageView::class.java)
private val AndroidExtensionsBase.courseTypeImageNew: ImageView
    get() = findViewByIdCached(this, R.id.iv_td_course_type, ImageView::class.java)
val Activity.redEnvelopeImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_red_envelope, ImageView::class.java)
val Fragment.redEnvelopeImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_red_envelope, ImageView::class.java)
private val AndroidExtensionsBase.redEnvelopeImageNew: ImageView
    get() = findViewByIdCached(this, R.id.iv_td_red_envelope, ImageView::class.java)
/**
 * The id has an iv_ prefix but the type is SimpleDraweeView, because the class argument, not the
 * id prefix, decides the type callers receive.
 */
val Activity.stateImageNew: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_state, SimpleDraweeView::class.java)
val Fragment.stateImageNew: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_state, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.stateImageNew: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.iv_td_state, SimpleDraweeView::class.java)
val Activity.teacherReplaceImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_teacher_replace, ImageView::class.java)
val Fragment.teacherReplaceImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_teacher_replace, ImageView::class.java)
private val AndroidExtensionsBase.teacherReplaceImageNew: ImageView
    get() = findViewByIdCached(this, R.id.iv_td_teacher_replace, ImageView::class.java)
val Activity.tipImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_tip, ImageView::class.java)
val Fragment.tipImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_td_tip, ImageView::class.java)
private val AndroidExtensionsBase.tipImageNew: ImageView
    get() = findViewByIdCached(this, R.id.iv_td_tip, ImageView::class.java)
/**
 * The courseware image is a SimpleDraweeView, distinct from the RelativeLayout found under
 * v_td_course_ware.
 */
val Activity.courseWareImageNew: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_td_course_ware, SimpleDraweeView::class.java)
val Fragment.courseWareImageNew: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_td_course_ware, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.courseWareImageNew: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.sdv_td_course_ware, SimpleDraweeView::class.java)
/**
 * tv_td_course_name already has its private form at the top of the file; these public forms
 * complete its set of three, all expecting NoSpaceTextView.
 */
val Activity.courseNameTextNew: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_course_name, NoSpaceTextView::class.java)
/**
 * Like every public accessor here, this casts the Fragment before the lookup.
 */
val Fragment.courseNameTextNew: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_td_course_name, NoSpaceTextView::class.java)
