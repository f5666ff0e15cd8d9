package app.history.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewByIdCached

// Cached child view lookups on a view.

val View.course_his_lv: RecyclerView
    get() = findViewByIdCached(this, R.id.course_his_lv, RecyclerView::class.java)

/**
 * Works on any View receiver with no cast; the lookup runs under that view, so the id must lie in
 * its subtree.
 */
val View.history_titleview: TitleView
    get() = findViewByIdCached(this, R.id.history_titleview, TitleView::class.java)

/**
 * The declared ProgressFrameLayout type must match the widget that carries state_layout.
 */
val View.state_layout: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.state_layout, ProgressFrameLayout::class.java)
