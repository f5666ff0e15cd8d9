/*
 * Exposes the dialog layout's cancel and confirm icons, title text, title placeholder and wheel
 * picker as extension properties on Activity and Fragment. Each Activity and Fragment getter casts
 * its receiver to AndroidExtensions, then calls findViewByIdCached with the receiver, the resource
 * id and the expected class. Reading one of these properties on a receiver that does not implement
 * AndroidExtensions throws ClassCastException. The private AndroidExtensions variants make the
 * same call without the cast.
 */
package app.view.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.wheelview.WheelView
import com.kanyun.kace.AndroidExtensions

// Cached view lookups for the dialog layout, resolved through the kace view cache.

val Activity.cancelIcon: ImageView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

/**
 * Passes the Fragment itself as the owner argument, not its hosting Activity.
 */
val Fragment.cancelIcon: ImageView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

/**
 * Private to this file, and no cast is needed because the receiver already is AndroidExtensions.
 */
private val AndroidExtensions.cancelIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

val Activity.sureIcon: ImageView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_sure, ImageView::class.java)

val Fragment.sureIcon: ImageView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_sure, ImageView::class.java)

private val AndroidExtensions.sureIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_sure, ImageView::class.java)

val Activity.dialogTitle: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

val Fragment.dialogTitle: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

private val AndroidExtensions.dialogTitle: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

/**
 * Typed as plain View, so callers get only View members for the title placeholder unless they cast
 * further.
 */
val Activity.replaceTitleView: View
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.v_replace_title, View::class.java)

val Fragment.replaceTitleView: View
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.v_replace_title, View::class.java)

private val AndroidExtensions.replaceTitleView: View
    get() = findViewByIdCached(this, R.id.v_replace_title, View::class.java)

/**
 * The class token fixes the returned type as the tool_core WheelView for the view under
 * wheel_first.
 */
val Activity.firstWheel: WheelView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.wheel_first, WheelView::class.java)

val Fragment.firstWheel: WheelView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.wheel_first, WheelView::class.java)

private val AndroidExtensions.firstWheel: WheelView
    get() = findViewByIdCached(this, R.id.wheel_first, WheelView::class.java)
