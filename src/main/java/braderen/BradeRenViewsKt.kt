package braderen

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes2
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase fails with ClassCastException for any Activity that does not implement it,
 * before any lookup runs.
 */
fun Activity.`findTasksLayout`(): android.widget.FrameLayout {
    val owner = this as AndroidExtensionsBase
    // The class argument fixes the return type; if the view under f_tasks in the inflated layout
    // is not a FrameLayout, the typed lookup cannot hold.
    return owner.findViewByIdCached(owner, IdRes2.f_tasks, android.widget.FrameLayout::class.java)
}
/**
 * A Fragment is cast the same way, so the fragment class itself, not its host Activity, must
 * implement AndroidExtensionsBase.
 */
fun Fragment.`findTasksLayout`(): android.widget.FrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.f_tasks, android.widget.FrameLayout::class.java)
}
/**
 * The private overload takes an AndroidExtensionsBase directly and needs no cast; it is visible only inside this
 * file.
 */
private fun AndroidExtensionsBase.`findTasksLayout`(): android.widget.FrameLayout {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.f_tasks, android.widget.FrameLayout::class.java)
}
fun Activity.`findTasksAllOkImage`(): android.widget.ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.iv_tasks_allok, android.widget.ImageView::class.java)
}
fun Fragment.`findTasksAllOkImage`(): android.widget.ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.iv_tasks_allok, android.widget.ImageView::class.java)
}
private fun AndroidExtensionsBase.`findTasksAllOkImage`(): android.widget.ImageView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.iv_tasks_allok, android.widget.ImageView::class.java)
}
/**
 * Each accessor pairs one id with one view class; changing the widget type in the layout means
 * changing the class here as well.
 */
fun Activity.`findBradeRenList`(): androidx.recyclerview.widget.RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.rv_integral_task, androidx.recyclerview.widget.RecyclerView::class.java)
}
fun Fragment.`findBradeRenList`(): androidx.recyclerview.widget.RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.rv_integral_task, androidx.recyclerview.widget.RecyclerView::class.java)
}
private fun AndroidExtensionsBase.`findBradeRenList`(): androidx.recyclerview.widget.RecyclerView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.rv_integral_task, androidx.recyclerview.widget.RecyclerView::class.java)
}
/**
 * TitleView comes from com.evdanix.tool_core.view, so that module must be on the classpath of any
 * caller.
 */
fun Activity.`findTitleView`(): com.evdanix.tool_core.view.TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.title_view, com.evdanix.tool_core.view.TitleView::class.java)
}
fun Fragment.`findTitleView`(): com.evdanix.tool_core.view.TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.title_view, com.evdanix.tool_core.view.TitleView::class.java)
}
private fun AndroidExtensionsBase.`findTitleView`(): com.evdanix.tool_core.view.TitleView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.title_view, com.evdanix.tool_core.view.TitleView::class.java)
}
