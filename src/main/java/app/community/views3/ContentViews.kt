package app.community.views3

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The receiver is cast to AndroidExtensionsBase, so calling this on an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException rather than returning null.
 */
val Activity.progressFrameLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

/**
 * Same cast rule as the Activity form: a Fragment that is not an AndroidExtensionsBase throws ClassCastException on
 * first access.
 */
val Fragment.progressFrameLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

/**
 * The private AndroidExtensionsBase receiver form skips the cast and serves code that already holds an AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.progressFrameLayout: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

/**
 * Looks up R.id.rv_mypost through the same cast; the property name and the id differ, so search by
 * id when renaming layouts.
 */
val Activity.myPostRecyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_mypost, RecyclerView::class.java)

val Fragment.myPostRecyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_mypost, RecyclerView::class.java)

private val AndroidExtensionsBase.myPostRecyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_mypost, RecyclerView::class.java)

/**
 * R.id.srl must be a SmartRefreshLayout in the inflated layout, since the requested class is
 * passed to the lookup.
 */
val Activity.smartRefreshLayout: SmartRefreshLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.srl, SmartRefreshLayout::class.java)

val Fragment.smartRefreshLayout: SmartRefreshLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.srl, SmartRefreshLayout::class.java)

private val AndroidExtensionsBase.smartRefreshLayout: SmartRefreshLayout
    get() = findViewByIdCached(this, R.id.srl, SmartRefreshLayout::class.java)
