/*
 * Gives cached lookups for the to-do list screen's recycler, state layout and title bar. Each view
 * has a public Activity variant, a public Fragment variant and a private AndroidExtensionsBase
 * variant. Every variant calls findViewByIdCached with the receiver as both owner and root, and
 * uses ids from the cyleria R class imported as ViewIds.
 */
package draverex

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase
import com.evdanix.cyleria.R.id as ViewIds

// Activities and fragments using these lookups must implement the view cache interface.

fun Activity.findTodoRecycler(): RecyclerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, ViewIds.rlv_tdl_list, RecyclerView::class.java) }

/**
 * The cast requires the fragment to implement AndroidExtensionsBase. Otherwise it fails with ClassCastException.
 */
fun Fragment.findTodoRecycler(): RecyclerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, ViewIds.rlv_tdl_list, RecyclerView::class.java) }

/**
 * There is no cast here because the receiver is already typed as AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.findTodoRecycler(): RecyclerView = findViewByIdCached(this, ViewIds.rlv_tdl_list, RecyclerView::class.java)

/**
 * Resolves state_layout from com.evdanix.cyleria, unlike the same-named videohome function.
 */
fun Activity.findStateLayout(): ProgressFrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, ViewIds.state_layout, ProgressFrameLayout::class.java) }

/**
 * Like the Activity variant, this uses the cyleria state_layout id and needs the same cast.
 */
fun Fragment.findStateLayout(): ProgressFrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, ViewIds.state_layout, ProgressFrameLayout::class.java) }

private fun AndroidExtensionsBase.findStateLayout(): ProgressFrameLayout = findViewByIdCached(this, ViewIds.state_layout, ProgressFrameLayout::class.java)

/**
 * The title is resolved as TitleView, so the layout at tdl_title must be that type.
 */
fun Activity.findTodoTitle(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, ViewIds.tdl_title, TitleView::class.java) }

fun Fragment.findTodoTitle(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, ViewIds.tdl_title, TitleView::class.java) }

/**
 * This keeps the same id and class pairing as its two public counterparts.
 */
private fun AndroidExtensionsBase.findTodoTitle(): TitleView = findViewByIdCached(this, ViewIds.tdl_title, TitleView::class.java)
