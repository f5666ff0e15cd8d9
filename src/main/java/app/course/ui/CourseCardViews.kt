/*
 * Gives Activity and Fragment typed access to the views of a course card layout, with every id
 * taken from com.evdanix.cyleria.R and prefixed ai_view_. Each public getter casts its receiver to
 * AndroidExtensionsBase and passes the receiver, the id and the class matching its return type to
 * findViewByIdCached. The private forms make that call directly on an AndroidExtensionsBase
 * receiver.
 */
package app.course.ui

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The R class comes from com.evdanix.cyleria, so these ids resolve only against that module's
 * layouts.
 */
fun Activity.getCourseClass(): ConstraintLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_cl_class, ConstraintLayout::class.java)
}

/**
 * Same cast rule as the Activity form: a Fragment that is not an AndroidExtensionsBase fails with ClassCastException.
 */
fun Fragment.getCourseClass(): ConstraintLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_cl_class, ConstraintLayout::class.java)
}

/**
 * Private and cast-free. Only code in this file can reach it, and only when holding an
 * AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.getCourseClass(): ConstraintLayout {
    return findViewByIdCached(this, R.id.ai_view_cl_class, ConstraintLayout::class.java)
}

/**
 * The image is requested as ImageView. Its return type and the class argument must stay the same
 * class.
 */
fun Activity.getCourseImage(): ImageView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_course_img, ImageView::class.java)
}

fun Fragment.getCourseImage(): ImageView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_course_img, ImageView::class.java)
}

private fun AndroidExtensionsBase.getCourseImage(): ImageView {
    return findViewByIdCached(this, R.id.ai_view_course_img, ImageView::class.java)
}

/**
 * The state view is a TextView, like the title, but has its own id, so the two getters never
 * return the same view.
 */
fun Activity.getCourseState(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_course_state, TextView::class.java)
}

fun Fragment.getCourseState(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_course_state, TextView::class.java)
}

private fun AndroidExtensionsBase.getCourseState(): TextView {
    return findViewByIdCached(this, R.id.ai_view_course_state, TextView::class.java)
}

fun Activity.getCourseTitle(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_course_tv_title, TextView::class.java)
}

fun Fragment.getCourseTitle(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_course_tv_title, TextView::class.java)
}

/**
 * Same id and class as the two public title getters above it; change all three together.
 */
private fun AndroidExtensionsBase.getCourseTitle(): TextView {
    return findViewByIdCached(this, R.id.ai_view_course_tv_title, TextView::class.java)
}
