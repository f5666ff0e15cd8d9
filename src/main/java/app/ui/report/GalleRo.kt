/*
 * Extension getters give an Activity or Fragment typed access to the report list, the refresh
 * layout with its classic footer, the progress layout and a line view. Each public getter casts
 * its receiver to AndroidExtensions and, within run, asks findViewByIdCached for the id with the
 * view's class. Callers therefore receive a RecyclerView, SmartRefreshLayout or
 * ProgressFrameLayout without casting. The private find helpers make the same call on a receiver
 * already typed as AndroidExtensions.
 */
package app.ui.report

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensions
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

// View lookups go through kace's per-owner cache; the owner must implement AndroidExtensions.

fun Activity.getReportList(): RecyclerView = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.ai_report_rc_list, RecyclerView::class.java) }

/**
 * Throws ClassCastException when the Fragment does not implement AndroidExtensions, before any
 * lookup runs.
 */
fun Fragment.getReportList(): RecyclerView = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.ai_report_rc_list, RecyclerView::class.java) }

private fun AndroidExtensions.findReportList(): RecyclerView = findViewByIdCached(this, R.id.ai_report_rc_list, RecyclerView::class.java)

/**
 * footer_classes is typed as SmartRefresh's ClassicsFooter, so the id must name that widget in the
 * layout.
 */
fun Activity.getFooter(): ClassicsFooter = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.footer_classes, ClassicsFooter::class.java) }

fun Fragment.getFooter(): ClassicsFooter = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.footer_classes, ClassicsFooter::class.java) }

private fun AndroidExtensions.findFooter(): ClassicsFooter = findViewByIdCached(this, R.id.footer_classes, ClassicsFooter::class.java)

fun Activity.getProgressLayout(): ProgressFrameLayout = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java) }

fun Fragment.getProgressLayout(): ProgressFrameLayout = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java) }

private fun AndroidExtensions.findProgressLayout(): ProgressFrameLayout = findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)

/**
 * The id srl_refesh_classrecord is spelled as in the resource; renaming only one side breaks the R
 * reference at compile time.
 */
fun Activity.getRefreshLayout(): SmartRefreshLayout = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.srl_refesh_classrecord, SmartRefreshLayout::class.java) }

fun Fragment.getRefreshLayout(): SmartRefreshLayout = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.srl_refesh_classrecord, SmartRefreshLayout::class.java) }

private fun AndroidExtensions.findRefreshLayout(): SmartRefreshLayout = findViewByIdCached(this, R.id.srl_refesh_classrecord, SmartRefreshLayout::class.java)

fun Activity.getLineView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.v_line, View::class.java) }

fun Fragment.getLineView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.v_line, View::class.java) }

/**
 * Mirrors getLineView's id and class; copy any change to all three variants.
 */
private fun AndroidExtensions.findLineView(): View = findViewByIdCached(this, R.id.v_line, View::class.java)
