/*
 * Looks up the community screen's bottom bar, list, title and checked-count views by id. Each view
 * has an Activity form, a Fragment form and a private AndroidExtensionsBase form. The public forms
 * cast the host to AndroidExtensionsBase and then call findViewByIdCached with the host as owner,
 * the id and the expected view class. Every caller must therefore implement that interface and
 * hold a layout with these ids.
 */
package app.ui.community

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// 布局 View

fun Activity.findBottomLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_bottom, RelativeLayout::class.java)

/**
 * Fragment callers must implement AndroidExtensionsBase or the cast throws before any lookup happens.
 */
fun Fragment.findBottomLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_bottom, RelativeLayout::class.java)

/**
 * The private form skips the cast because its receiver already is AndroidExtensionsBase, and it
 * passes itself as the owner.
 */
private fun AndroidExtensionsBase.findBottomLayout() = findViewByIdCached(this, R.id.rl_bottom, RelativeLayout::class.java)

fun Activity.findRecyclerView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv, RecyclerView::class.java)

fun Fragment.findRecyclerView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv, RecyclerView::class.java)

private fun AndroidExtensionsBase.findRecyclerView() = findViewByIdCached(this, R.id.rv, RecyclerView::class.java)

/**
 * The expected class here is TitleView from tool_core rather than a platform widget.
 */
fun Activity.findTitleView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

fun Fragment.findTitleView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

private fun AndroidExtensionsBase.findTitleView() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

fun Activity.findCheckedNumView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_checkednum, TextView::class.java)

fun Fragment.findCheckedNumView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_checkednum, TextView::class.java)

private fun AndroidExtensionsBase.findCheckedNumView() = findViewByIdCached(this, R.id.tv_checkednum, TextView::class.java)
