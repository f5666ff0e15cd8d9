/*
 * Gives Activities and Fragments typed accessors for the views of a dialog layout: the cancel and
 * sure images, the dialog title, the v_replace_title view and two WheelView pickers. Each view has
 * three overloads, for Activity, Fragment and AndroidExtensionsBase receivers. The first two cast
 * the receiver to AndroidExtensionsBase, then all three pass the receiver, a layout id and the
 * expected view class to findViewByIdCached. No state is held in this file, so the accessors can
 * be called in any order.
 */
package recruit.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.wheelview.WheelView
import com.kanyun.kace.AndroidExtensionsBase

// The receiver is expected to carry the view cache, so it is cast before every lookup.
fun Activity.findCancelImage(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

/**
 * A Fragment that does not implement AndroidExtensionsBase fails the cast with ClassCastException on the first call,
 * not at compile time.
 */
fun Fragment.findCancelImage(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

/**
 * Private and unused here; it shows the same lookup without a cast, for a receiver already typed
 * as AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.findCancelImage(): ImageView = findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

/**
 * The ImageView::class.java argument and the ImageView return type must change together, or the
 * declared type no longer matches the class that is requested.
 */
fun Activity.findSureImage(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sure, ImageView::class.java)

fun Fragment.findSureImage(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sure, ImageView::class.java)

private fun AndroidExtensionsBase.findSureImage(): ImageView = findViewByIdCached(this, R.id.iv_sure, ImageView::class.java)

/**
 * The Activity and Fragment versions share R.id.tv_dialog_title, so any host layout used with
 * either must define that id.
 */
fun Activity.findDialogTitle(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

fun Fragment.findDialogTitle(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

private fun AndroidExtensionsBase.findDialogTitle(): TextView = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

/**
 * Typed as plain View, so callers get only View members, such as visibility, without casting
 * further.
 */
fun Activity.findReplaceTitleView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_title, View::class.java)

fun Fragment.findReplaceTitleView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_title, View::class.java)

private fun AndroidExtensionsBase.findReplaceTitleView(): View = findViewByIdCached(this, R.id.v_replace_title, View::class.java)

/**
 * The two wheel accessors differ only in id; swapping wheel_first and wheel_second would swap
 * which picker each caller drives.
 */
fun Activity.findFirstWheel(): WheelView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.wheel_first, WheelView::class.java)

fun Fragment.findFirstWheel(): WheelView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.wheel_first, WheelView::class.java)

private fun AndroidExtensionsBase.findFirstWheel(): WheelView = findViewByIdCached(this, R.id.wheel_first, WheelView::class.java)

fun Activity.findSecondWheel(): WheelView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.wheel_second, WheelView::class.java)

fun Fragment.findSecondWheel(): WheelView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.wheel_second, WheelView::class.java)

private fun AndroidExtensionsBase.findSecondWheel(): WheelView = findViewByIdCached(this, R.id.wheel_second, WheelView::class.java)
