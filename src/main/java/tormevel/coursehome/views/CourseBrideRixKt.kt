/*
 * Looks up rlv_course_home, state_past_class and title_view from com.evdanix.cyleria.R beneath the
 * receiver View, each result nullable and typed by the class passed to ViewFinder.findView.
 */
package tormevel.coursehome.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/** rlv_course_home */
fun View.findCourseRecycler(): RecyclerView? {
    return ViewFinder.findView(this, R.id.rlv_course_home, RecyclerView::class.java)
}

/** state_past_class */
fun View.findStatePastClass(): ProgressFrameLayout? {
    return ViewFinder.findView(this, R.id.state_past_class, ProgressFrameLayout::class.java)
}

/** title_view */
fun View.findTitleView(): TitleView? {
    // Has the same signature as tormevel.certificate.views.findTitleView, so import only one of
    // them or alias it.
    return ViewFinder.findView(this, R.id.title_view, TitleView::class.java)
}
