/*
 * Gives any Activity or Fragment that implements AndroidExtensionsBase typed accessors for a close
 * icon, several AppCompatTextView labels and an IntegralVerCodeView input, all under ids prefixed
 * inte_vercode. Each public wrapper casts its receiver and then either calls findViewByIdCached
 * itself or delegates to a private helper on AndroidExtensionsBase. Either way, the same id and
 * class reach the lookup whichever receiver is used. The accessors keep no state of their own.
 */
package integral.vercode

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes
import com.evdanix.integral.view.IntegralVerCodeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase is unchecked, so calling this on an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException instead of returning null.
 */
fun Activity.closeIcon(): AppCompatImageView {
    val vhCache = (this as AndroidExtensionsBase)
    // The AndroidExtensionsBase instance is passed as both receiver and owner, so the cached lookup is keyed to this
    // Activity.
    return vhCache.findViewByIdCached(vhCache, IdRes.inte_vercode_dialog_close, AppCompatImageView::class.java)
}

/**
 * The Fragment version repeats the Activity lookup inline rather than going through the private
 * helper below, so a change to this id or type must be made in all three closeIcon definitions.
 */
fun Fragment.closeIcon(): AppCompatImageView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.findViewByIdCached(vhCache, IdRes.inte_vercode_dialog_close, AppCompatImageView::class.java)
}

private fun AndroidExtensionsBase.closeIcon(): AppCompatImageView = findViewByIdCached(this, IdRes.inte_vercode_dialog_close, AppCompatImageView::class.java)

/**
 * Each private AndroidExtensionsBase helper holds the single id and type for one view, so the Activity and Fragment
 * wrappers cannot disagree.
 */
private fun AndroidExtensionsBase.errorHint(): AppCompatTextView = findViewByIdCached(this, IdRes.inte_vercode_dialog_error_hint, AppCompatTextView::class.java)
fun Activity.errorHint(): AppCompatTextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.errorHint()
}

fun Fragment.errorHint(): AppCompatTextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.errorHint()
}

private fun AndroidExtensionsBase.timeText(): AppCompatTextView = findViewByIdCached(this, IdRes.inte_vercode_dialog_time_tv, AppCompatTextView::class.java)
fun Activity.timeText(): AppCompatTextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.timeText()
}

fun Fragment.timeText(): AppCompatTextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.timeText()
}

/**
 * firstText maps to inte_vercode_dialog_tv1 and secondText to inte_vercode_dialog_tv2. Callers use
 * the accessor names, not the ids, so swapping the ids here would swap which label each call
 * returns.
 */
private fun AndroidExtensionsBase.firstText(): AppCompatTextView = findViewByIdCached(this, IdRes.inte_vercode_dialog_tv1, AppCompatTextView::class.java)
fun Activity.firstText(): AppCompatTextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.firstText()
}

fun Fragment.firstText(): AppCompatTextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.firstText()
}

private fun AndroidExtensionsBase.secondText(): AppCompatTextView = findViewByIdCached(this, IdRes.inte_vercode_dialog_tv2, AppCompatTextView::class.java)
fun Activity.secondText(): AppCompatTextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.secondText()
}

fun Fragment.secondText(): AppCompatTextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.secondText()
}

/**
 * The input is requested as IntegralVerCodeView rather than a platform widget, so the view under
 * inte_vercode_inte_et comes back already typed and callers can use its own members without a
 * cast.
 */
private fun AndroidExtensionsBase.integralInput(): IntegralVerCodeView = findViewByIdCached(this, IdRes.inte_vercode_inte_et, IntegralVerCodeView::class.java)
fun Activity.integralInput(): IntegralVerCodeView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.integralInput()
}

fun Fragment.integralInput(): IntegralVerCodeView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.integralInput()
}
