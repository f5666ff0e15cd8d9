package ui.titlebar

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

/**
 * The cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase, so only call it
 * from activities that do. The lookup is passed the Activity both as receiver and as first
 * argument. The result is non-null TextView, so a layout without tv_action_left shows up here and
 * not at a later null check.
 */
fun Activity.findActionLeft(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_left, TextView::class.java) }

/**
 * Same cast rule for Fragments: a Fragment that is not an AndroidExtensionsBase throws here. The Fragment itself is
 * passed as the first argument.
 */
fun Fragment.findActionLeft(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_left, TextView::class.java) }

/**
 * Private overload for receivers already typed as AndroidExtensionsBase. Inside this file it takes precedence over
 * the Activity and Fragment versions for such receivers, so no cast is needed.
 */
private fun AndroidExtensionsBase.findActionLeft(): TextView = findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

fun Activity.findActionRight(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_right, TextView::class.java) }

fun Fragment.findActionRight(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_right, TextView::class.java) }

private fun AndroidExtensionsBase.findActionRight(): TextView = findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

fun Activity.findTitle(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

fun Fragment.findTitle(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

private fun AndroidExtensionsBase.findTitle(): TextView = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * This returns a plain View, so callers get no TextView API for v_def and must cast themselves if
 * they need more.
 */
fun Activity.findDefaultView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_def, View::class.java) }

fun Fragment.findDefaultView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_def, View::class.java) }

private fun AndroidExtensionsBase.findDefaultView(): View = findViewByIdCached(this, R.id.v_def, View::class.java)

fun Activity.findLineView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line, View::class.java) }

fun Fragment.findLineView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line, View::class.java) }

private fun AndroidExtensionsBase.findLineView(): View = findViewByIdCached(this, R.id.v_line, View::class.java)

fun Activity.findLineTwoView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_two, View::class.java) }

fun Fragment.findLineTwoView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_two, View::class.java) }

private fun AndroidExtensionsBase.findLineTwoView(): View = findViewByIdCached(this, R.id.v_line_two, View::class.java)

/**
 * v_replace is looked up like the other title-bar ids. The same cast-to-AndroidExtensionsBase rule applies to the
 * Fragment variant below.
 */
fun Activity.findReplaceView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace, View::class.java) }

fun Fragment.findReplaceView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace, View::class.java) }

private fun AndroidExtensionsBase.findReplaceView(): View = findViewByIdCached(this, R.id.v_replace, View::class.java)
