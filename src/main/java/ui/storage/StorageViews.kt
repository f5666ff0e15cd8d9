/*
 * Extension functions on View that hand the receiver, a layout id and the expected class to
 * ViewFinder.findView, giving typed access to a course list, a storage progress bar and info
 * panel, a state layout, a title, two texts and a title divider. No state is kept between calls.
 */
package ui.storage

import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.findCourseList(): ListView = ViewFinder.findView(this, R.id.lv_course, ListView::class.java)

fun View.findStorageProgress(): ProgressBar = ViewFinder.findView(this, R.id.pb_storager_progress, ProgressBar::class.java)

fun View.findStorageInfoLayout(): FrameLayout = ViewFinder.findView(this, R.id.rl_storage_info, FrameLayout::class.java)

fun View.findStateLayout(): ProgressFrameLayout = ViewFinder.findView(this, R.id.state_layout, ProgressFrameLayout::class.java)

fun View.findTitleView(): TitleView = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

fun View.findCacheText(): TextView = ViewFinder.findView(this, R.id.tv_mycache, TextView::class.java)

fun View.findStorageInfoText(): TextView = ViewFinder.findView(this, R.id.tv_storage_info, TextView::class.java)

/**
 * Requested as plain View, so any view type under view_title_line matches.
 */
fun View.findTitleLine(): View = ViewFinder.findView(this, R.id.view_title_line, View::class.java)
