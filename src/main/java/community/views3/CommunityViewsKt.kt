package community.views3

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// The host activity or fragment is expected to be a kace cache owner; views come from its cache.
@get:JvmName("getProgressFrameLayout")
val Activity.progressFrameLayout: ProgressFrameLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.progressFrameLayout, ProgressFrameLayout::class.java) }

/**
 * The cast fails with ClassCastException when the fragment is not an AndroidExtensionsBase; it is checked on every
 * read, and the view is looked up by id in the cache keyed on that owner.
 */
@get:JvmName("getProgressFrameLayout")
val Fragment.progressFrameLayout: ProgressFrameLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.progressFrameLayout, ProgressFrameLayout::class.java) }

/**
 * Private receiver variant; the JvmName matches the public getters but its receiver type differs,
 * so the JVM signatures do not clash.
 */
@get:JvmName("getProgressFrameLayout")
private val AndroidExtensionsBase.progressFrameLayout: ProgressFrameLayout get() = findViewByIdCached(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

/**
 * Reads R.id.rv_replyme; if that id is absent from the current layout the cached lookup cannot
 * yield a RecyclerView.
 */
@get:JvmName("getReplyRecyclerView")
val Activity.replyRecyclerView: RecyclerView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rv_replyme, RecyclerView::class.java) }

@get:JvmName("getReplyRecyclerView")
val Fragment.replyRecyclerView: RecyclerView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rv_replyme, RecyclerView::class.java) }

@get:JvmName("getReplyRecyclerView")
private val AndroidExtensionsBase.replyRecyclerView: RecyclerView get() = findViewByIdCached(this, R.id.rv_replyme, RecyclerView::class.java)

/**
 * The id is smartrl; the property name and the id differ, so renaming one does not rename the
 * other.
 */
@get:JvmName("getSmartRefreshLayout")
val Activity.smartRefreshLayout: SmartRefreshLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.smartrl, SmartRefreshLayout::class.java) }

@get:JvmName("getSmartRefreshLayout")
val Fragment.smartRefreshLayout: SmartRefreshLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.smartrl, SmartRefreshLayout::class.java) }

@get:JvmName("getSmartRefreshLayout")
private val AndroidExtensionsBase.smartRefreshLayout: SmartRefreshLayout get() = findViewByIdCached(this, R.id.smartrl, SmartRefreshLayout::class.java)
