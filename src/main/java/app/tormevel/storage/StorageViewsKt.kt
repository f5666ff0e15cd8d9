/*
 * Gives Activity and Fragment receivers typed access to the storage screen's views. Each public
 * extension casts its receiver to AndroidExtensionsBase and hands off to a private overload of the
 * same name. That overload passes the host, one view id and the expected class to
 * findViewByIdCached, so the id and class for each view live in one place. Both public variants of
 * a pair return the same lookup. The cast fails at call time for any host that is not an
 * AndroidExtensionsBase.
 */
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
import com.kanyun.kace.AndroidExtensionsBase

// The Activity or Fragment is expected to implement AndroidExtensionsBase, which caches the looked-up views.
fun Activity.getCourseList() = (this as AndroidExtensionsBase).getCourseList()
/**
 * The Kotlin cast throws ClassCastException when the Fragment does not implement AndroidExtensionsBase. This happens
 * at call time, not at compile time.
 */
fun Fragment.getCourseList() = (this as AndroidExtensionsBase).getCourseList()
/**
 * Kotlin resolves this call to the private overload rather than the public ones because the cast
 * gives the receiver the static type AndroidExtensionsBase. Changing the id or class here changes
 * both the Activity getter and the Fragment getter.
 */
private fun AndroidExtensionsBase.getCourseList() = findViewByIdCached(this, R.id.lv_course, ListView::class.java)

fun Activity.getStorageProgress() = (this as AndroidExtensionsBase).getStorageProgress()
fun Fragment.getStorageProgress() = (this as AndroidExtensionsBase).getStorageProgress()
private fun AndroidExtensionsBase.getStorageProgress() = findViewByIdCached(this, R.id.pb_storager_progress, ProgressBar::class.java)

fun Activity.getStorageInfoLayout() = (this as AndroidExtensionsBase).getStorageInfoLayout()
fun Fragment.getStorageInfoLayout() = (this as AndroidExtensionsBase).getStorageInfoLayout()
private fun AndroidExtensionsBase.getStorageInfoLayout() = findViewByIdCached(this, R.id.rl_storage_info, FrameLayout::class.java)

fun Activity.getStateLayout() = (this as AndroidExtensionsBase).getStateLayout()
fun Fragment.getStateLayout() = (this as AndroidExtensionsBase).getStateLayout()
/**
 * The result is typed as ProgressFrameLayout from tool_core's view package, so callers can use its
 * own members without a cast.
 */
private fun AndroidExtensionsBase.getStateLayout() = findViewByIdCached(this, R.id.state_layout, ProgressFrameLayout::class.java)

fun Activity.getTitleView() = (this as AndroidExtensionsBase).getTitleView()
fun Fragment.getTitleView() = (this as AndroidExtensionsBase).getTitleView()
private fun AndroidExtensionsBase.getTitleView() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

fun Activity.getMyCacheText() = (this as AndroidExtensionsBase).getMyCacheText()
fun Fragment.getMyCacheText() = (this as AndroidExtensionsBase).getMyCacheText()
private fun AndroidExtensionsBase.getMyCacheText() = findViewByIdCached(this, R.id.tv_mycache, TextView::class.java)

fun Activity.getStorageInfoText() = (this as AndroidExtensionsBase).getStorageInfoText()
fun Fragment.getStorageInfoText() = (this as AndroidExtensionsBase).getStorageInfoText()
private fun AndroidExtensionsBase.getStorageInfoText() = findViewByIdCached(this, R.id.tv_storage_info, TextView::class.java)

fun Activity.getTitleLine() = (this as AndroidExtensionsBase).getTitleLine()
fun Fragment.getTitleLine() = (this as AndroidExtensionsBase).getTitleLine()
/**
 * Typed as plain View, so only View members are reachable. The id resolves against
 * com.evdanix.cyleria.R, the R class imported here.
 */
private fun AndroidExtensionsBase.getTitleLine() = findViewByIdCached(this, R.id.view_title_line, View::class.java)
