package ui.recommend

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The cast to AndroidExtensionsBase is unchecked, so a receiver that does not implement AndroidExtensionsBase fails with
 * ClassCastException before any lookup. Every accessor in this file follows the same rule.
 */
fun Activity.getProgressLayout(): ProgressFrameLayout {
    val owner = this as AndroidExtensionsBase
    // The ids in this file come from com.evdanix.recruit.R, not from the com.evdanix_mock.R ids used by
    // the share views. The inflated layout must contain fl_progress.
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.fl_progress, ProgressFrameLayout::class.java)
}

/**
 * This is the Fragment variant. The Fragment instance is what must implement AndroidExtensionsBase, and it is passed
 * both as receiver and as owner argument.
 */
fun Fragment.getProgressLayout(): ProgressFrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.fl_progress, ProgressFrameLayout::class.java)
}

private fun AndroidExtensionsBase.getProgressLayout(): ProgressFrameLayout {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.fl_progress, ProgressFrameLayout::class.java)
}

/**
 * The footer type is written fully qualified, duia.lorlevia.core.view.RefreshFooter, and the
 * requested class must match the view declared under footer_job_recommend.
 */
fun Activity.getJobRecommendFooter(): duia.lorlevia.core.view.RefreshFooter {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.footer_job_recommend, duia.lorlevia.core.view.RefreshFooter::class.java)
}

fun Fragment.getJobRecommendFooter(): duia.lorlevia.core.view.RefreshFooter {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.footer_job_recommend, duia.lorlevia.core.view.RefreshFooter::class.java)
}

private fun AndroidExtensionsBase.getJobRecommendFooter(): duia.lorlevia.core.view.RefreshFooter {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.footer_job_recommend, duia.lorlevia.core.view.RefreshFooter::class.java)
}

/**
 * The return type is non-null RecyclerView, so callers get no null branch to handle an absent
 * rv_job_recommend.
 */
fun Activity.getJobRecommendList(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.rv_job_recommend, RecyclerView::class.java)
}

fun Fragment.getJobRecommendList(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.rv_job_recommend, RecyclerView::class.java)
}

private fun AndroidExtensionsBase.getJobRecommendList(): RecyclerView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.rv_job_recommend, RecyclerView::class.java)
}

/**
 * srl_job_recommend is typed as SmartRefreshLayout from the com.scwang library imported above.
 */
fun Activity.getJobRecommendRefresh(): SmartRefreshLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.srl_job_recommend, SmartRefreshLayout::class.java)
}

fun Fragment.getJobRecommendRefresh(): SmartRefreshLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.srl_job_recommend, SmartRefreshLayout::class.java)
}

private fun AndroidExtensionsBase.getJobRecommendRefresh(): SmartRefreshLayout {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.srl_job_recommend, SmartRefreshLayout::class.java)
}

/**
 * This getTitleView reads tv_title as com.evdanix.tool_core.view.TitleView. ui.purpose has another
 * getTitleView on the same receivers that reads title_view instead, so which id is used depends on
 * the package imported at the call site.
 */
fun Activity.getTitleView(): com.evdanix.tool_core.view.TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_title, com.evdanix.tool_core.view.TitleView::class.java)
}

fun Fragment.getTitleView(): com.evdanix.tool_core.view.TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_title, com.evdanix.tool_core.view.TitleView::class.java)
}

/**
 * This private overload uses the same id and type as the public pair above. If one changes, the
 * others must change with it.
 */
private fun AndroidExtensionsBase.getTitleView(): com.evdanix.tool_core.view.TitleView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.tv_title, com.evdanix.tool_core.view.TitleView::class.java)
}
