/*
 * Typed lookups for the views of the wheel selection dialog layout: its image buttons, title views
 * and first WheelView. Each lookup comes as an Activity and a Fragment extension. Both cast the
 * receiver to AndroidExtensionsBase and forward to a private inline helper, which calls
 * findViewByIdCached with a fixed id and view class.
 */
package app.wheel.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.wheelview.WheelView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 滑轮选择弹窗布局中的控件
 */

fun Activity.findIvCancel():ImageView = (this as AndroidExtensionsBase).findIvCancel()

/**
 * The cast throws ClassCastException when this Fragment does not implement AndroidExtensionsBase; the Activity
 * overload above has the same requirement.
 */
fun Fragment.findIvCancel():ImageView = (this as AndroidExtensionsBase).findIvCancel()

/**
 * The class argument fixes the returned type. The helper is private, so outside code reaches it
 * only through the two casting overloads.
 */
private inline fun AndroidExtensionsBase.findIvCancel():ImageView = findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

fun Activity.findIvSure():ImageView = (this as AndroidExtensionsBase).findIvSure()

fun Fragment.findIvSure():ImageView = (this as AndroidExtensionsBase).findIvSure()

private inline fun AndroidExtensionsBase.findIvSure():ImageView = findViewByIdCached(this, R.id.iv_sure, ImageView::class.java)

fun Activity.findTvDialogTitle():TextView = (this as AndroidExtensionsBase).findTvDialogTitle()

fun Fragment.findTvDialogTitle():TextView = (this as AndroidExtensionsBase).findTvDialogTitle()

private inline fun AndroidExtensionsBase.findTvDialogTitle():TextView = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

fun Activity.findVReplaceTitle():View = (this as AndroidExtensionsBase).findVReplaceTitle()

fun Fragment.findVReplaceTitle():View = (this as AndroidExtensionsBase).findVReplaceTitle()

/**
 * Typed as a plain View, unlike the image, text and wheel lookups in this file.
 */
private inline fun AndroidExtensionsBase.findVReplaceTitle():View = findViewByIdCached(this, R.id.v_replace_title, View::class.java)

/**
 * Returns the first WheelView of the dialog layout; the receiver must implement AndroidExtensionsBase or the cast
 * fails at runtime.
 */
fun Activity.findWheelFirst():WheelView = (this as AndroidExtensionsBase).findWheelFirst()

/**
 * Needs the same AndroidExtensionsBase cast as the Activity overload above; a Fragment without it
 * throws ClassCastException.
 */
fun Fragment.findWheelFirst():WheelView = (this as AndroidExtensionsBase).findWheelFirst()

private inline fun AndroidExtensionsBase.findWheelFirst():WheelView = findViewByIdCached(this, R.id.wheel_first, WheelView::class.java)
