/*
 * Gives typed access to three views: a ProgressFrameLayout from tool_core, a RecyclerView under
 * rv_myreply and a SmartRefreshLayout under smartrl. Each has an Activity version and a Fragment
 * version that cast the receiver to AndroidExtensionsBase and call findViewByIdCached with it,
 * plus a private version on AndroidExtensionsBase that skips the cast.
 */
package app.community.replylist

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * ProgressFrameLayout comes from the tool_core module; an Activity that is not an AndroidExtensionsBase fails the
 * cast with ClassCastException.
 */
fun Activity.findProgressFrameLayout(): ProgressFrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.progressFrameLayout, ProgressFrameLayout::class.java) }

fun Fragment.findProgressFrameLayout(): ProgressFrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.progressFrameLayout, ProgressFrameLayout::class.java) }

/**
 * This version is private and its receiver is already typed, so no ClassCastException can come
 * from this function itself.
 */
private fun AndroidExtensionsBase.findProgressFrameLayout(): ProgressFrameLayout = findViewByIdCached(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

fun Activity.findRvMyReply(): RecyclerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rv_myreply, RecyclerView::class.java) }

fun Fragment.findRvMyReply(): RecyclerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rv_myreply, RecyclerView::class.java) }

private fun AndroidExtensionsBase.findRvMyReply(): RecyclerView = findViewByIdCached(this, R.id.rv_myreply, RecyclerView::class.java)

/**
 * The function name says SmartRefreshLayout while the id is smartrl, so renaming one does not
 * change the other.
 */
fun Activity.findSmartRefreshLayout(): SmartRefreshLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.smartrl, SmartRefreshLayout::class.java) }

fun Fragment.findSmartRefreshLayout(): SmartRefreshLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.smartrl, SmartRefreshLayout::class.java) }

private fun AndroidExtensionsBase.findSmartRefreshLayout(): SmartRefreshLayout = findViewByIdCached(this, R.id.smartrl, SmartRefreshLayout::class.java)
