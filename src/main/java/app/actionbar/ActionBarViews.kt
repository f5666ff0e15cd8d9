/*
 * Gives Activity and Fragment callers typed, nullable access to the action bar views: the left and
 * right action texts, the title and several plain views. Each public function casts its receiver
 * to AndroidExtensionsBase and reads a private inline property. That property passes a fixed R.id
 * and the expected view class to findViewByIdCached. Both receiver types route into the same
 * properties, so a given view is always resolved by the same id.
 */
package app.actionbar

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/******  android.app.Activity  *******/

fun Activity.findLeftActionText(): TextView? = (this as AndroidExtensionsBase).findLeftActionText
/**
 * Because the getter is inline, its body is copied into each public function that reads it. The
 * class argument, here TextView, sets the type of the result, so the layout is expected to declare
 * this id as a TextView.
 */
private inline val AndroidExtensionsBase.findLeftActionText: TextView? get() = findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

fun Activity.findRightActionText(): TextView? = (this as AndroidExtensionsBase).findRightActionText
private inline val AndroidExtensionsBase.findRightActionText: TextView? get() = findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

fun Activity.findTitleText(): TextView? = (this as AndroidExtensionsBase).findTitleText
/**
 * app.titlebar declares findTitleText and findLineView with the same names and the same ids. A
 * file that imports both packages needs a qualified name or an import alias to choose between
 * them.
 */
private inline val AndroidExtensionsBase.findTitleText: TextView? get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

fun Activity.findDefaultView(): View? = (this as AndroidExtensionsBase).findDefaultView
private inline val AndroidExtensionsBase.findDefaultView: View? get() = findViewByIdCached(this, R.id.v_def, View::class.java)

fun Activity.findLineView(): View? = (this as AndroidExtensionsBase).findLineView
private inline val AndroidExtensionsBase.findLineView: View? get() = findViewByIdCached(this, R.id.v_line, View::class.java)

fun Activity.findSecondLineView(): View? = (this as AndroidExtensionsBase).findSecondLineView
private inline val AndroidExtensionsBase.findSecondLineView: View? get() = findViewByIdCached(this, R.id.v_line_two, View::class.java)

fun Activity.findReplaceView(): View? = (this as AndroidExtensionsBase).findReplaceView
private inline val AndroidExtensionsBase.findReplaceView: View? get() = findViewByIdCached(this, R.id.v_replace, View::class.java)


/******  androidx.fragment.app.Fragment *******/

fun Fragment.findLeftActionText(): TextView? = (this as AndroidExtensionsBase).findLeftActionText

/**
 * This reuses the private property from the Activity section, so the Fragment must implement AndroidExtensionsBase.
 */
fun Fragment.findRightActionText(): TextView? = (this as AndroidExtensionsBase).findRightActionText

/**
 * When the layout in use has no tv_title view, this returns null rather than throwing, so callers
 * must null-check the result.
 */
fun Fragment.findTitleText(): TextView? = (this as AndroidExtensionsBase).findTitleText

fun Fragment.findDefaultView(): View? = (this as AndroidExtensionsBase).findDefaultView

fun Fragment.findLineView(): View? = (this as AndroidExtensionsBase).findLineView

fun Fragment.findSecondLineView(): View? = (this as AndroidExtensionsBase).findSecondLineView

/**
 * Like every Fragment variant here, this only forwards to the shared property. Adding a view means
 * declaring its private property once and then one public function per receiver type.
 */
fun Fragment.findReplaceView(): View? = (this as AndroidExtensionsBase).findReplaceView
