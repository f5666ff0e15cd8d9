package app.course.history

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase.
 */
fun Activity.findHistoryList(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    // Owner is passed both as receiver and argument, so lookups resolve against the same AndroidExtensionsBase
    // instance.
    return owner.findViewByIdCached(owner, R.id.course_his_lv, RecyclerView::class.java)
}

/**
 * Same cast rule as the Activity variant: a Fragment not implementing AndroidExtensionsBase fails here at runtime.
 */
fun Fragment.findHistoryList(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.course_his_lv, RecyclerView::class.java)
}

private fun AndroidExtensionsBase.findHistoryList(): RecyclerView = findViewByIdCached(this, R.id.course_his_lv, RecyclerView::class.java)

/**
 * Activity and Fragment variants use the same id, so both hosts must inflate a layout containing
 * it.
 */
fun Activity.findHistoryTitleView(): TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.history_titleview, TitleView::class.java)
}

fun Fragment.findHistoryTitleView(): TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.history_titleview, TitleView::class.java)
}

private fun AndroidExtensionsBase.findHistoryTitleView(): TitleView = findViewByIdCached(this, R.id.history_titleview, TitleView::class.java)

/**
 * Returns ProgressFrameLayout; the state_layout element in the layout must be that type or a
 * subclass.
 */
fun Activity.findStateLayout(): ProgressFrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.state_layout, ProgressFrameLayout::class.java)
}

fun Fragment.findStateLayout(): ProgressFrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.state_layout, ProgressFrameLayout::class.java)
}

private fun AndroidExtensionsBase.findStateLayout(): ProgressFrameLayout = findViewByIdCached(this, R.id.state_layout, ProgressFrameLayout::class.java)
