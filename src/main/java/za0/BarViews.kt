/*
 * Gives Activity and Fragment hosts typed access to five views of a bar and title area: two
 * RelativeLayouts, one plain View, one TitleView and one TextView. Each public getter casts its
 * receiver to AndroidExtensionsBase and hands that single object to findViewByIdCached as both
 * caller and owner, along with a fixed resource id and the expected class. The Activity, Fragment
 * and private forms of a getter share one id, so they differ only in how they obtain the owner.
 */
package za0

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups: the Activity or Fragment is used as the cache owner.

fun Activity.getBottomLayout(): RelativeLayout {
    // The unchecked cast throws ClassCastException unless this Activity also implements AndroidExtensionsBase, so
    // only call this from an Activity that does.
    val owner = this as AndroidExtensionsBase
    // The class argument fixes the static return type, so callers get rl_bottom_layout already
    // typed as RelativeLayout with no cast at the call site.
    return owner.findViewByIdCached(owner, R.id.rl_bottom_layout, RelativeLayout::class.java)
}

/**
 * The Fragment overload needs the same AndroidExtensionsBase contract as the Activity one; a plain Fragment fails at
 * the cast rather than returning null.
 */
fun Fragment.getBottomLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    // The Fragment itself, not its host Activity, is passed as owner, so this lookup runs through
    // the Fragment's own AndroidExtensionsBase implementation.
    return owner.findViewByIdCached(owner, R.id.rl_bottom_layout, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.getBottomLayout(): RelativeLayout {
    // Here the receiver is already typed as AndroidExtensionsBase and goes in as owner through
    // this.
    return findViewByIdCached(this, R.id.rl_bottom_layout, RelativeLayout::class.java)
}

fun Activity.getMiddleLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_middle, RelativeLayout::class.java)
}

fun Fragment.getMiddleLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_middle, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.getMiddleLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_middle, RelativeLayout::class.java)
}

fun Activity.getTitleLine(): View {
    val owner = this as AndroidExtensionsBase
    // title_line is requested only as View, so callers reach View members such as visibility
    // directly and need their own cast for anything more specific.
    return owner.findViewByIdCached(owner, R.id.title_line, View::class.java)
}

fun Fragment.getTitleLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.title_line, View::class.java)
}

private fun AndroidExtensionsBase.getTitleLine(): View {
    return findViewByIdCached(this, R.id.title_line, View::class.java)
}

fun Activity.getTitleView(): TitleView {
    val owner = this as AndroidExtensionsBase
    // The expected class here is TitleView from tool_core, so the result can be used with that
    // view's own members straight away.
    return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
}

fun Fragment.getTitleView(): TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
}

private fun AndroidExtensionsBase.getTitleView(): TitleView {
    return findViewByIdCached(this, R.id.title_view, TitleView::class.java)
}

fun Activity.getCreateResumeText(): TextView {
    val owner = this as AndroidExtensionsBase
    // All three forms resolve tv_create_resume; other files can reach only the Activity and
    // Fragment ones, because the AndroidExtensionsBase form is private to this file.
    return owner.findViewByIdCached(owner, R.id.tv_create_resume, TextView::class.java)
}

fun Fragment.getCreateResumeText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_create_resume, TextView::class.java)
}

private fun AndroidExtensionsBase.getCreateResumeText(): TextView {
    return findViewByIdCached(this, R.id.tv_create_resume, TextView::class.java)
}
