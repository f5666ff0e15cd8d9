package app.ui.page

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.RefreshFooter
import com.kanyun.kace.b_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// ProgressFrameLayout
val Activity.progressLayout: ProgressFrameLayout
    get() = (this as b_2).progressLayout

/**
 * The cast throws ClassCastException unless the fragment also implements b_2, same as the Activity
 * form.
 */
val Fragment.progressLayout: ProgressFrameLayout
    get() = (this as b_2).progressLayout

/**
 * Looks up progress_layout through findViewByIdCached on the b_2 receiver, so repeated reads of
 * this property reuse that lookup.
 */
private inline val b_2.progressLayout: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.progress_layout, ProgressFrameLayout::class.java)

// RecyclerView
val Activity.recyclerView: RecyclerView
    get() = (this as b_2).recyclerView

/**
 * Only works on a Fragment that implements b_2; any other fragment fails at the cast.
 */
val Fragment.recyclerView: RecyclerView
    get() = (this as b_2).recyclerView

/**
 * Expects the layout to contain rcv_content as a RecyclerView.
 */
private inline val b_2.recyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.rcv_content, RecyclerView::class.java)

// SmartFooter
val Activity.smartFooter: RefreshFooter
    get() = (this as b_2).smartFooter

val Fragment.smartFooter: RefreshFooter
    get() = (this as b_2).smartFooter

/**
 * smart_footer must be a RefreshFooter in the inflated layout.
 */
private inline val b_2.smartFooter: RefreshFooter
    get() = findViewByIdCached(this, R.id.smart_footer, RefreshFooter::class.java)

// SmartRefresh
val Activity.smartRefresh: SmartRefreshLayout
    get() = (this as b_2).smartRefresh

val Fragment.smartRefresh: SmartRefreshLayout
    get() = (this as b_2).smartRefresh

/**
 * smart_refresh must be a SmartRefreshLayout in the inflated layout.
 */
private inline val b_2.smartRefresh: SmartRefreshLayout
    get() = findViewByIdCached(this, R.id.smart_refresh, SmartRefreshLayout::class.java)
