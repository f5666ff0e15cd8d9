/*
 * Looks up the collection screen's progress frame, list and SmartRefreshLayout by id for an
 * Activity, a Fragment or an AndroidExtensionsBase receiver. Each public form casts its host to
 * AndroidExtensionsBase and passes the host as owner to findViewByIdCached. A host that lacks that
 * interface throws ClassCastException before any lookup happens.
 */
package app.ui.communitycollect

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// 布局 View

fun Activity.findProgressFrameLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

/**
 * The cast to AndroidExtensionsBase fails for Fragments that do not implement it; the Fragment itself is the owner
 * passed along.
 */
fun Fragment.findProgressFrameLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

private fun AndroidExtensionsBase.findProgressFrameLayout() = findViewByIdCached(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

/**
 * This uses rv_mycollect, not the rv id of the community layout, though both ids come from the
 * same com.evdanix.community R class.
 */
fun Activity.findCollectRecyclerView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_mycollect, RecyclerView::class.java)

fun Fragment.findCollectRecyclerView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_mycollect, RecyclerView::class.java)

private fun AndroidExtensionsBase.findCollectRecyclerView() = findViewByIdCached(this, R.id.rv_mycollect, RecyclerView::class.java)

/**
 * The srl id is requested as a SmartRefreshLayout from the com.scwang library.
 */
fun Activity.findSmartRefreshLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.srl, SmartRefreshLayout::class.java)

fun Fragment.findSmartRefreshLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.srl, SmartRefreshLayout::class.java)

private fun AndroidExtensionsBase.findSmartRefreshLayout() = findViewByIdCached(this, R.id.srl, SmartRefreshLayout::class.java)
