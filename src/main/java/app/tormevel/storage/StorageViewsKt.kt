package app.tormevel.storage

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2

// The Activity or Fragment is expected to implement b_2, which caches the looked-up views.
fun Activity.getCourseList() = (this as b_2).getCourseList()
/**
 * The Kotlin cast throws ClassCastException when the Fragment does not implement b_2. This happens
 * at call time, not at compile time.
 */
fun Fragment.getCourseList() = (this as b_2).getCourseList()
/**
 * This private overload is shared by the Activity and Fragment versions, so both resolve
 * R.id.lv_course the same way.
 */
private fun b_2.getCourseList() = findViewByIdCached(this, R.id.lv_course, ListView::class.java)

fun Activity.getStorageProgress() = (this as b_2).getStorageProgress()
fun Fragment.getStorageProgress() = (this as b_2).getStorageProgress()
/**
 * The id keeps its spelling pb_storager_progress. Renaming it in the layout breaks this lookup.
 */
private fun b_2.getStorageProgress() = findViewByIdCached(this, R.id.pb_storager_progress, ProgressBar::class.java)

fun Activity.getStorageInfoLayout() = (this as b_2).getStorageInfoLayout()
fun Fragment.getStorageInfoLayout() = (this as b_2).getStorageInfoLayout()
private fun b_2.getStorageInfoLayout() = findViewByIdCached(this, R.id.rl_storage_info, FrameLayout::class.java)

fun Activity.getStateLayout() = (this as b_2).getStateLayout()
fun Fragment.getStateLayout() = (this as b_2).getStateLayout()
/**
 * ProgressFrameLayout is requested by class, so the layout must declare state_layout with that
 * exact type or a subclass.
 */
private fun b_2.getStateLayout() = findViewByIdCached(this, R.id.state_layout, ProgressFrameLayout::class.java)

fun Activity.getTitleView() = (this as b_2).getTitleView()
fun Fragment.getTitleView() = (this as b_2).getTitleView()
private fun b_2.getTitleView() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

fun Activity.getMyCacheText() = (this as b_2).getMyCacheText()
fun Fragment.getMyCacheText() = (this as b_2).getMyCacheText()
private fun b_2.getMyCacheText() = findViewByIdCached(this, R.id.tv_mycache, TextView::class.java)

fun Activity.getStorageInfoText() = (this as b_2).getStorageInfoText()
fun Fragment.getStorageInfoText() = (this as b_2).getStorageInfoText()
private fun b_2.getStorageInfoText() = findViewByIdCached(this, R.id.tv_storage_info, TextView::class.java)

fun Activity.getTitleLine() = (this as b_2).getTitleLine()
fun Fragment.getTitleLine() = (this as b_2).getTitleLine()
/**
 * This id is looked up as a plain View, unlike the other typed lookups in this file.
 */
private fun b_2.getTitleLine() = findViewByIdCached(this, R.id.view_title_line, View::class.java)
