package app.checkresult

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the view cache of the owning activity or fragment.

fun Activity.getCheckResultTitle(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.check_result_title, TitleView::class.java) }

/**
 * The unchecked cast throws ClassCastException when this fragment is not an AndroidExtensionsBase; the fragment
 * itself, not its activity, is passed to the cache lookup.
 */
fun Fragment.getCheckResultTitle(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.check_result_title, TitleView::class.java) }

/**
 * Overloads for a receiver already typed as AndroidExtensionsBase, so no cast is involved.
 */
private fun AndroidExtensionsBase.getCheckResultTitle(): TitleView = findViewByIdCached(this, R.id.check_result_title, TitleView::class.java)


/**
 * Each getter returns the view as the class passed to the lookup, so that class must match the
 * declared return type. A receiver that is not an AndroidExtensionsBase fails the cast with ClassCastException rather
 * than yielding null.
 */
fun Activity.getFlCheckSuccess(): android.widget.FrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.fl_check_success, FrameLayout::class.java) }

fun Fragment.getFlCheckSuccess(): android.widget.FrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.fl_check_success, FrameLayout::class.java) }

private fun AndroidExtensionsBase.getFlCheckSuccess(): android.widget.FrameLayout = findViewByIdCached(this, R.id.fl_check_success, FrameLayout::class.java)


fun Activity.getIvCheckResultIcon(): android.widget.ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_check_result_icon, ImageView::class.java) }

fun Fragment.getIvCheckResultIcon(): android.widget.ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_check_result_icon, ImageView::class.java) }

private fun AndroidExtensionsBase.getIvCheckResultIcon(): android.widget.ImageView = findViewByIdCached(this, R.id.iv_check_result_icon, ImageView::class.java)


fun Activity.getTvCheckAction(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_check_action, TextView::class.java) }

fun Fragment.getTvCheckAction(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_check_action, TextView::class.java) }

private fun AndroidExtensionsBase.getTvCheckAction(): android.widget.TextView = findViewByIdCached(this, R.id.tv_check_action, TextView::class.java)


fun Activity.getTvCheckError(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_check_error, TextView::class.java) }

fun Fragment.getTvCheckError(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_check_error, TextView::class.java) }

private fun AndroidExtensionsBase.getTvCheckError(): android.widget.TextView = findViewByIdCached(this, R.id.tv_check_error, TextView::class.java)


fun Activity.getTvCheckException(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_check_exception, TextView::class.java) }

fun Fragment.getTvCheckException(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_check_exception, TextView::class.java) }

private fun AndroidExtensionsBase.getTvCheckException(): android.widget.TextView = findViewByIdCached(this, R.id.tv_check_exception, TextView::class.java)


fun Activity.getTvCheckResult(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_check_result, TextView::class.java) }

fun Fragment.getTvCheckResult(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_check_result, TextView::class.java) }

private fun AndroidExtensionsBase.getTvCheckResult(): android.widget.TextView = findViewByIdCached(this, R.id.tv_check_result, TextView::class.java)


fun Activity.getTvGoClass(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_go_class, TextView::class.java) }

fun Fragment.getTvGoClass(): android.widget.TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_go_class, TextView::class.java) }

private fun AndroidExtensionsBase.getTvGoClass(): android.widget.TextView = findViewByIdCached(this, R.id.tv_go_class, TextView::class.java)
