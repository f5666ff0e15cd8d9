/*
 * Exposes the views of a course item layout as read-only extension properties on View; each read
 * runs a fresh findViewById over the receiver and its descendants, so nothing is cached between
 * reads.
 */
package app.ui.courseitem

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R

/**
 * 课程item元素列表
 */
val View.clContent: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.cl_content)

val View.courseDividerV: View
    get() = findViewById<View>(R.id.course_divider_v)

val View.courseGoTv: TextView
    get() = findViewById<TextView>(R.id.course_go_tv)

val View.courseTimeTv: TextView
    get() = findViewById<TextView>(R.id.course_time_tv)

val View.courseTitleTv: TextView
    get() = findViewById<TextView>(R.id.course_title_tv)
