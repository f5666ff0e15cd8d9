/*
 * Look up child views of a course item layout by id, searching under the receiver View, which must
 * be the inflated view that holds these ids. Each extension passes an id from this module's R and
 * a class to ViewFinder.findView, and the caller gets the result typed as that class.
 */
package course.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

fun View.getOpenTeacherDraweeView(): SimpleDraweeView {
    return ViewFinder.findView(this, R.id.dv_open_teacher, SimpleDraweeView::class.java)
}

fun View.getCourseTypeImage(): ImageView {
    return ViewFinder.findView(this, R.id.iv_course_type, ImageView::class.java)
}

fun View.getOpenCourseReplaceImage(): ImageView {
    return ViewFinder.findView(this, R.id.iv_open_course_replace, ImageView::class.java)
}

/**
 * The class literal must match both the return type and the widget inflated at
 * iv_open_course_state, whatever the id's prefix suggests.
 */
fun View.getOpenCourseStateDraweeView(): SimpleDraweeView {
    return ViewFinder.findView(this, R.id.iv_open_course_state, SimpleDraweeView::class.java)
}

fun View.getOpenTeacherReplaceImage(): ImageView {
    return ViewFinder.findView(this, R.id.iv_open_teacher_replace, ImageView::class.java)
}

fun View.getRedEnvelopeImage(): ImageView {
    return ViewFinder.findView(this, R.id.iv_red_envelope, ImageView::class.java)
}

fun View.getCourseNameText(): TextView {
    return ViewFinder.findView(this, R.id.tv_course_name, TextView::class.java)
}

fun View.getCourseTimeText(): TextView {
    return ViewFinder.findView(this, R.id.tv_course_time, TextView::class.java)
}

fun View.getOpenSubNumText(): TextView {
    return ViewFinder.findView(this, R.id.tv_open_sub_num, TextView::class.java)
}
