/*
 * Typed accessors for three community-module views (the progress frame, the list and the refresh
 * layout), each offered on both Activity and Fragment. Every public accessor casts its receiver to
 * AndroidExtensionsBase and passes it to findViewByIdCached as both receiver and owner. The call
 * also carries a CommunityIds id and the class the caller gets back. The Activity, Fragment and
 * private versions of one view repeat the same id and type, so a change to either must be made in
 * all three.
 */
package community.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R.id as CommunityIds
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The unchecked cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase, so call
 * it only on activities that do.
 */
fun Activity.getProgressFrameLayout(): ProgressFrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, CommunityIds.progressFrameLayout, ProgressFrameLayout::class.java)
}

/**
 * Same cast rule as the Activity overload: a Fragment that is not an AndroidExtensionsBase fails here with
 * ClassCastException.
 */
fun Fragment.getProgressFrameLayout(): ProgressFrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, CommunityIds.progressFrameLayout, ProgressFrameLayout::class.java)
}

/**
 * Variant for a receiver already typed as AndroidExtensionsBase: it passes itself as owner and
 * needs no cast, and being private it can be called only from this file.
 */
private fun AndroidExtensionsBase.getProgressFrameLayout(): ProgressFrameLayout {
    return findViewByIdCached(this, CommunityIds.progressFrameLayout, ProgressFrameLayout::class.java)
}


fun Activity.getRecyclerView(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, CommunityIds.rv_inclass, RecyclerView::class.java)
}

fun Fragment.getRecyclerView(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, CommunityIds.rv_inclass, RecyclerView::class.java)
}

private fun AndroidExtensionsBase.getRecyclerView(): RecyclerView {
    return findViewByIdCached(this, CommunityIds.rv_inclass, RecyclerView::class.java)
}

fun Activity.getSmartRefreshLayout(): SmartRefreshLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, CommunityIds.srl, SmartRefreshLayout::class.java)
}

fun Fragment.getSmartRefreshLayout(): SmartRefreshLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, CommunityIds.srl, SmartRefreshLayout::class.java)
}

private fun AndroidExtensionsBase.getSmartRefreshLayout(): SmartRefreshLayout {
    return findViewByIdCached(this, CommunityIds.srl, SmartRefreshLayout::class.java)
}
