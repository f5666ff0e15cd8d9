/*
 * Three extension getters on View hand the receiver, an id from this module's R and the expected
 * class to ViewFinder.findView on every read.
 */
package app.history.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

// Cached child view lookups on a view.

val View.course_his_lv: RecyclerView
    get() = ViewFinder.findView(this, R.id.course_his_lv, RecyclerView::class.java)

/**
 * Returns the tool_core TitleView found under history_titleview.
 */
val View.history_titleview: TitleView
    get() = ViewFinder.findView(this, R.id.history_titleview, TitleView::class.java)

val View.state_layout: ProgressFrameLayout
    get() = ViewFinder.findView(this, R.id.state_layout, ProgressFrameLayout::class.java)
