/*
 * Each view here gets two public extensions, one on Activity and one on Fragment, that only cast
 * the receiver and delegate to a private inline extension on AndroidExtensionsBase. That private
 * helper is the single place that pairs a layout id with the class the view is returned as, by
 * passing both to findViewByIdCached. Changing a view's id or type therefore means editing just
 * its private helper; the two public accessors pick up the new return type from it.
 */
package app.community.home

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.community.view.ScrollviewNestedRecyclerview
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Casting to AndroidExtensionsBase throws ClassCastException when the host activity does not implement it; the
 * lookup uses R.id.iv_cellhome_top.
 */
fun Activity.getIvCellhomeTop(): ImageView = (this as AndroidExtensionsBase).getIvCellhomeTop()

/**
 * Fragment hosts go through the same cast, so a fragment lacking AndroidExtensionsBase compiles
 * but fails when this is called.
 */
fun Fragment.getIvCellhomeTop(): ImageView = (this as AndroidExtensionsBase).getIvCellhomeTop()

// The host activity or fragment is expected to implement AndroidExtensionsBase, which caches the looked-up views.
private inline fun AndroidExtensionsBase.getIvCellhomeTop(): ImageView = findViewByIdCached(this, R.id.iv_cellhome_top, ImageView::class.java)

fun Activity.getProgressFrameLayout(): ProgressFrameLayout = (this as AndroidExtensionsBase).getProgressFrameLayout()

fun Fragment.getProgressFrameLayout(): ProgressFrameLayout = (this as AndroidExtensionsBase).getProgressFrameLayout()

/**
 * The class argument here decides the return type of both public accessors above it.
 */
private inline fun AndroidExtensionsBase.getProgressFrameLayout(): ProgressFrameLayout = findViewByIdCached(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

fun Activity.getRlAll(): RelativeLayout = (this as AndroidExtensionsBase).getRlAll()

fun Fragment.getRlAll(): RelativeLayout = (this as AndroidExtensionsBase).getRlAll()

/**
 * rl_all is requested as a RelativeLayout, so the layout under that id must be a RelativeLayout or
 * a subclass of it.
 */
private inline fun AndroidExtensionsBase.getRlAll(): RelativeLayout = findViewByIdCached(this, R.id.rl_all, RelativeLayout::class.java)

fun Activity.getRvAllQuestion(): RecyclerView = (this as AndroidExtensionsBase).getRvAllQuestion()

fun Fragment.getRvAllQuestion(): RecyclerView = (this as AndroidExtensionsBase).getRvAllQuestion()

/**
 * The id is spelled rv_allquestion while the accessor name is getRvAllQuestion.
 */
private inline fun AndroidExtensionsBase.getRvAllQuestion(): RecyclerView = findViewByIdCached(this, R.id.rv_allquestion, RecyclerView::class.java)

fun Activity.getSnrScroll(): ScrollviewNestedRecyclerview = (this as AndroidExtensionsBase).getSnrScroll()

fun Fragment.getSnrScroll(): ScrollviewNestedRecyclerview = (this as AndroidExtensionsBase).getSnrScroll()

/**
 * ScrollviewNestedRecyclerview is imported from com.evdanix.community.view, not from a platform
 * widget package.
 */
private inline fun AndroidExtensionsBase.getSnrScroll(): ScrollviewNestedRecyclerview = findViewByIdCached(this, R.id.snr_scroll, ScrollviewNestedRecyclerview::class.java)

fun Activity.getSrl(): SmartRefreshLayout = (this as AndroidExtensionsBase).getSrl()

/**
 * The Fragment variant needs the fragment itself, not its activity, to implement
 * AndroidExtensionsBase.
 */
fun Fragment.getSrl(): SmartRefreshLayout = (this as AndroidExtensionsBase).getSrl()

/**
 * Returns the SmartRefreshLayout under R.id.srl through the same cached AndroidExtensionsBase lookup.
 */
private inline fun AndroidExtensionsBase.getSrl(): SmartRefreshLayout = findViewByIdCached(this, R.id.srl, SmartRefreshLayout::class.java)
