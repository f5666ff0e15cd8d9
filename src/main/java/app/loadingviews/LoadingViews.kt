package app.loadingviews

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 加载中布局
 */
fun Activity.findLoadingLayout(): ProgressFrameLayout {
    // The cast throws ClassCastException unless this Activity implements AndroidExtensionsBase, since the lookup is
    // reached only through that type.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.loading_layout, ProgressFrameLayout::class.java)
}

/**
 * A Fragment that does not implement AndroidExtensionsBase fails here at runtime.
 */
fun Fragment.findLoadingLayout(): ProgressFrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.loading_layout, ProgressFrameLayout::class.java)
}

/**
 * This private variant serves callers that already have an AndroidExtensionsBase, so no cast is needed.
 */
private fun AndroidExtensionsBase.findLoadingLayout(): ProgressFrameLayout {
    return findViewByIdCached(this, R.id.loading_layout, ProgressFrameLayout::class.java)
}

/**
 * 学习记录列表
 */
fun Activity.findRecordList(): RecyclerView {
    // The owner is passed as both receiver and first argument, so the lookup runs against that
    // same object.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rv_learning_record, RecyclerView::class.java)
}

/**
 * The cast is unchecked, so a Fragment that does not implement AndroidExtensionsBase fails at runtime.
 */
fun Fragment.findRecordList(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rv_learning_record, RecyclerView::class.java)
}

private fun AndroidExtensionsBase.findRecordList(): RecyclerView {
    return findViewByIdCached(this, R.id.rv_learning_record, RecyclerView::class.java)
}

/**
 * 刷新Layout
 */
fun Activity.findSmartRefresh(): SmartRefreshLayout {
    // R.id.smartrl must resolve to a SmartRefreshLayout, because the requested class is passed
    // along with the id.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.smartrl, SmartRefreshLayout::class.java)
}

/**
 * A Fragment caller must implement AndroidExtensionsBase, or this cast throws ClassCastException.
 */
fun Fragment.findSmartRefresh(): SmartRefreshLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.smartrl, SmartRefreshLayout::class.java)
}

private fun AndroidExtensionsBase.findSmartRefresh(): SmartRefreshLayout {
    return findViewByIdCached(this, R.id.smartrl, SmartRefreshLayout::class.java)
}
