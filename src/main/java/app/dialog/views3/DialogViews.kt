/*
 * Looks up dialog views by resource id, each typed to the class passed to the shared cached finder
 * of AndroidExtensionsBase. Every id gets three entry points: an Activity extension, a Fragment
 * extension and a private helper on AndroidExtensionsBase itself. All three hand the receiver, the
 * id and the expected class to findViewByIdCached, so a lookup returns that class. The public
 * extensions cast their receiver first and throw ClassCastException when it is not an
 * AndroidExtensionsBase.
 */
package app.dialog.views3

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The left and right action ids differ only by suffix, so check which one a caller needs. The cast
 * throws ClassCastException for an Activity that is not an AndroidExtensionsBase.
 */
fun Activity.getActionLeftText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

/**
 * Only the Fragment receiver is cast. A fragment that is not an AndroidExtensionsBase throws here even if its
 * Activity is one.
 */
fun Fragment.getActionLeftTextFromFragment(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

/**
 * The receiver is already typed as AndroidExtensionsBase, so no cast runs and this path cannot
 * throw ClassCastException; the receiver is passed as both the finder and the owner argument.
 */
private fun AndroidExtensionsBase.findActionLeftText(): TextView {
    return findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)
}

/**
 * Resolves tv_action_right exactly as the left variant resolves tv_action_left; only the id
 * differs.
 */
fun Activity.getActionRightText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

fun Fragment.getActionRightTextFromFragment(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

private fun AndroidExtensionsBase.findActionRightText(): TextView {
    return findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)
}

/**
 * The TextView class argument must match the widget that the layout declares for tv_content.
 */
fun Activity.getContentText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

fun Fragment.getContentTextFromFragment(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private fun AndroidExtensionsBase.findContentText(): TextView {
    return findViewByIdCached(this, R.id.tv_content, TextView::class.java)
}

/**
 * Reads the same tv_title id as getTitleText in app.actionbar.views, but its distinct name lets
 * both packages be imported without a clash.
 */
fun Activity.getDialogTitleText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

fun Fragment.getDialogTitleTextFromFragment(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private fun AndroidExtensionsBase.findDialogTitleText(): TextView {
    return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

fun Activity.getDefView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_def, View::class.java)

fun Fragment.getDefViewFromFragment(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_def, View::class.java)

private fun AndroidExtensionsBase.findDefView(): View {
    return findViewByIdCached(this, R.id.v_def, View::class.java)
}

/**
 * getLineView and getReplaceView have the same names and receivers as those in
 * app.actionbar.views, so importing both by name is ambiguous; import only one or give one an
 * alias.
 */
fun Activity.getLineView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

fun Fragment.getLineViewFromFragment(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

private fun AndroidExtensionsBase.findLineView(): View {
    return findViewByIdCached(this, R.id.v_line, View::class.java)
}

/**
 * Typed as plain View, so callers get only View members, such as visibility.
 */
fun Activity.getLineTwoView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_two, View::class.java)

fun Fragment.getLineTwoViewFromFragment(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_two, View::class.java)

private fun AndroidExtensionsBase.findLineTwoView(): View {
    return findViewByIdCached(this, R.id.v_line_two, View::class.java)
}

/**
 * Like getLineView, this repeats a name from app.actionbar.views.
 */
fun Activity.getReplaceView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

fun Fragment.getReplaceViewFromFragment(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

private fun AndroidExtensionsBase.findReplaceView(): View {
    return findViewByIdCached(this, R.id.v_replace, View::class.java)
}
