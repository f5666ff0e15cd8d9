/*
 * Binds nine widget ids from com.evdanix.lorlevia.R to typed properties that can be read from both
 * an Activity and a Fragment. The public getter on each receiver calls the same private binding,
 * so both receivers resolve an id identically, and a change to an id is made in one place. Lookups
 * go through findViewByIdCached with the AndroidExtensionsBase itself as the first argument.
 * Adding a widget takes three declarations: the private binding plus an Activity getter and a
 * Fragment getter.
 */
package open.course

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Each Activity getter casts the receiver to AndroidExtensionsBase and delegates to a private extension further
 * down. A receiver that is not an AndroidExtensionsBase throws ClassCastException on first access.
 */
val Activity.openTeacherAvatar: SimpleDraweeView
        get() = (this as AndroidExtensionsBase).openTeacherAvatar

/**
 * This one is typed as a plain ImageView. Of the nine bindings, only openTeacherAvatar and
 * openCourseStateIcon are requested as SimpleDraweeView.
 */
val Activity.redEnvelopeIcon: ImageView
        get() = (this as AndroidExtensionsBase).redEnvelopeIcon

val Activity.openTeacherReplaceIcon: ImageView
        get() = (this as AndroidExtensionsBase).openTeacherReplaceIcon

val Activity.courseTypeIcon: ImageView
        get() = (this as AndroidExtensionsBase).courseTypeIcon

val Activity.courseNameText: TextView
        get() = (this as AndroidExtensionsBase).courseNameText

val Activity.courseTimeText: TextView
        get() = (this as AndroidExtensionsBase).courseTimeText

val Activity.openCourseStateIcon: SimpleDraweeView
        get() = (this as AndroidExtensionsBase).openCourseStateIcon

val Activity.openCourseReplaceIcon: ImageView
        get() = (this as AndroidExtensionsBase).openCourseReplaceIcon

val Activity.openSubNumText: TextView
        get() = (this as AndroidExtensionsBase).openSubNumText

/**
 * The Fragment getters mirror the Activity ones name for name and reach the same private bindings,
 * so the two sets have to change together.
 */
val Fragment.openTeacherAvatar: SimpleDraweeView
        get() = (this as AndroidExtensionsBase).openTeacherAvatar

val Fragment.redEnvelopeIcon: ImageView
        get() = (this as AndroidExtensionsBase).redEnvelopeIcon

val Fragment.openTeacherReplaceIcon: ImageView
        get() = (this as AndroidExtensionsBase).openTeacherReplaceIcon

val Fragment.courseTypeIcon: ImageView
        get() = (this as AndroidExtensionsBase).courseTypeIcon

val Fragment.courseNameText: TextView
        get() = (this as AndroidExtensionsBase).courseNameText

val Fragment.courseTimeText: TextView
        get() = (this as AndroidExtensionsBase).courseTimeText

val Fragment.openCourseStateIcon: SimpleDraweeView
        get() = (this as AndroidExtensionsBase).openCourseStateIcon

val Fragment.openCourseReplaceIcon: ImageView
        get() = (this as AndroidExtensionsBase).openCourseReplaceIcon

val Fragment.openSubNumText: TextView
        get() = (this as AndroidExtensionsBase).openSubNumText

/**
 * These private inline extensions hold the only binding from property to id, using ids from
 * com.evdanix.lorlevia.R. They are visible only within this file.
 */
private inline val AndroidExtensionsBase.openTeacherAvatar: SimpleDraweeView
        get() = findViewByIdCached(this, R.id.dv_open_teacher, SimpleDraweeView::class.java)

/**
 * Like every binding here, the lookup runs on the AndroidExtensionsBase receiver rather than on a
 * root View passed to ViewFinder.
 */
private inline val AndroidExtensionsBase.redEnvelopeIcon: ImageView
        get() = findViewByIdCached(this, R.id.iv_red_envelope, ImageView::class.java)

private inline val AndroidExtensionsBase.openTeacherReplaceIcon: ImageView
        get() = findViewByIdCached(this, R.id.iv_open_teacher_replace, ImageView::class.java)

private inline val AndroidExtensionsBase.courseTypeIcon: ImageView
        get() = findViewByIdCached(this, R.id.iv_course_type, ImageView::class.java)

private inline val AndroidExtensionsBase.courseNameText: TextView
        get() = findViewByIdCached(this, R.id.tv_course_name, TextView::class.java)

private inline val AndroidExtensionsBase.courseTimeText: TextView
        get() = findViewByIdCached(this, R.id.tv_course_time, TextView::class.java)

/**
 * The id carries an iv_ prefix but is requested as SimpleDraweeView, so the element behind
 * iv_open_course_state is expected to be that Fresco type rather than a plain ImageView.
 */
private inline val AndroidExtensionsBase.openCourseStateIcon: SimpleDraweeView
        get() = findViewByIdCached(this, R.id.iv_open_course_state, SimpleDraweeView::class.java)

private inline val AndroidExtensionsBase.openCourseReplaceIcon: ImageView
        get() = findViewByIdCached(this, R.id.iv_open_course_replace, ImageView::class.java)

/**
 * Because these properties are inline, each public getter compiles to a direct findViewByIdCached
 * call with this id instead of a call through the private property.
 */
private inline val AndroidExtensionsBase.openSubNumText: TextView
        get() = findViewByIdCached(this, R.id.tv_open_sub_num, TextView::class.java)
