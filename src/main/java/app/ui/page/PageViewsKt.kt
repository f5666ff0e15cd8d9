package app.ui.page

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.RefreshFooter
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// ProgressFrameLayout
val Activity.progressLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).progressLayout

/**
 * The cast throws ClassCastException unless the fragment also implements AndroidExtensionsBase, same as the Activity
 * form.
 */
val Fragment.progressLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).progressLayout

/**
 * Looks up progress_layout through findViewByIdCached on the AndroidExtensionsBase receiver, so repeated reads of
 * this property reuse that lookup.
 */
private inline val AndroidExtensionsBase.progressLayout: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.progress_layout, ProgressFrameLayout::class.java)

// RecyclerView
val Activity.recyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).recyclerView

/**
 * Only works on a Fragment that implements AndroidExtensionsBase; any other fragment fails at the cast.
 */
val Fragment.recyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).recyclerView

/**
 * Expects the layout to contain rcv_content as a RecyclerView.
 */
private inline val AndroidExtensionsBase.recyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.rcv_content, RecyclerView::class.java)

// SmartFooter
val Activity.smartFooter: RefreshFooter
    get() = (this as AndroidExtensionsBase).smartFooter

val Fragment.smartFooter: RefreshFooter
    get() = (this as AndroidExtensionsBase).smartFooter

/**
 * smart_footer must be a RefreshFooter in the inflated layout.
 */
private inline val AndroidExtensionsBase.smartFooter: RefreshFooter
    get() = findViewByIdCached(this, R.id.smart_footer, RefreshFooter::class.java)

// SmartRefresh
val Activity.smartRefresh: SmartRefreshLayout
    get() = (this as AndroidExtensionsBase).smartRefresh

val Fragment.smartRefresh: SmartRefreshLayout
    get() = (this as AndroidExtensionsBase).smartRefresh

/**
 * smart_refresh must be a SmartRefreshLayout in the inflated layout.
 */
private inline val AndroidExtensionsBase.smartRefresh: SmartRefreshLayout
    get() = findViewByIdCached(this, R.id.smart_refresh, SmartRefreshLayout::class.java)
