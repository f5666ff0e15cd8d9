/*
 * Exposes seven views of the mock exam screen as extension accessors on Activity and Fragment,
 * with each id taken from the com.evdanix_mock R class. Every accessor follows one path: cast the
 * receiver to AndroidExtensionsBase, then call findViewByIdCached with that same object as owner,
 * the view id and the expected class. Private overloads on AndroidExtensionsBase skip the cast and
 * pass themselves directly. The accessors keep no state of their own, so they can be called in any
 * order.
 */
package app.mock.exam

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

fun Activity.findLoadingLayout(): ProgressFrameLayout {
    // Throws ClassCastException unless this Activity is an AndroidExtensionsBase; no null is returned on a mismatch.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.loading_layout, ProgressFrameLayout::class.java)
}

/**
 * The owner passed is the Fragment itself, not its host Activity, and the cast rule is the same: a
 * Fragment that is not an AndroidExtensionsBase throws ClassCastException.
 */
fun Fragment.findLoadingLayout(): ProgressFrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.loading_layout, ProgressFrameLayout::class.java)
}

/**
 * Needs no cast because the receiver already is an AndroidExtensionsBase, so it passes itself as
 * both the receiver and the owner argument.
 */
private fun AndroidExtensionsBase.findLoadingLayout(): ProgressFrameLayout {
    return findViewByIdCached(this, R.id.loading_layout, ProgressFrameLayout::class.java)
}

/**
 * The list comes back as a plain RecyclerView: the declared type follows the
 * RecyclerView::class.java token, not the lv prefix of the id.
 */
fun Activity.findExamList(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.lv_mock_exam, RecyclerView::class.java)
}

fun Fragment.findExamList(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.lv_mock_exam, RecyclerView::class.java)
}

private fun AndroidExtensionsBase.findExamList(): RecyclerView {
    return findViewByIdCached(this, R.id.lv_mock_exam, RecyclerView::class.java)
}

/**
 * rl_empty and tv_empty are separate ids, and findEmptyText reads the second one, so this accessor
 * yields the RelativeLayout, not the text.
 */
fun Activity.findEmptyLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_empty, RelativeLayout::class.java)
}

fun Fragment.findEmptyLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_empty, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.findEmptyLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_empty, RelativeLayout::class.java)
}

fun Activity.findTitleView(): TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
}

fun Fragment.findTitleView(): TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
}

private fun AndroidExtensionsBase.findTitleView(): TitleView {
    return findViewByIdCached(this, R.id.title_view, TitleView::class.java)
}

/**
 * findEmptyText and findMoreText both return TextView, so only the id, tv_empty or tv_more, tells
 * them apart, and swapping the two calls still compiles.
 */
fun Activity.findEmptyText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_empty, TextView::class.java)
}

fun Fragment.findEmptyText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_empty, TextView::class.java)
}

private fun AndroidExtensionsBase.findEmptyText(): TextView {
    return findViewByIdCached(this, R.id.tv_empty, TextView::class.java)
}

fun Activity.findMoreText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_more, TextView::class.java)
}

fun Fragment.findMoreText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_more, TextView::class.java)
}

private fun AndroidExtensionsBase.findMoreText(): TextView {
    return findViewByIdCached(this, R.id.tv_more, TextView::class.java)
}

/**
 * Requested with View::class.java, so the caller gets only View members back for view_line.
 */
fun Activity.findDividerLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_line, View::class.java)
}

fun Fragment.findDividerLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_line, View::class.java)
}

/**
 * Same lookup as the public forms, minus the cast.
 */
private fun AndroidExtensionsBase.findDividerLine(): View {
    return findViewByIdCached(this, R.id.view_line, View::class.java)
}
