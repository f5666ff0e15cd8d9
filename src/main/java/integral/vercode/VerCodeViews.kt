package integral.vercode

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes
import com.evdanix.integral.view.IntegralVerCodeView
import com.kanyun.kace.b_2

/**
 * The cast to b_2 is unchecked, so calling this on an Activity that does not implement b_2 throws
 * ClassCastException instead of returning null.
 */
fun Activity.closeIcon(): AppCompatImageView {
    val vhCache = (this as b_2)
    // The b_2 instance is passed as both receiver and owner, so the cached lookup is keyed to this
    // Activity.
    return vhCache.findViewByIdCached(vhCache, IdRes.inte_vercode_dialog_close, AppCompatImageView::class.java)
}

fun Fragment.closeIcon(): AppCompatImageView {
    val vhCache = (this as b_2)
    return vhCache.findViewByIdCached(vhCache, IdRes.inte_vercode_dialog_close, AppCompatImageView::class.java)
}

/**
 * This private overload is shadowed by the public Activity and Fragment versions, which inline the
 * same lookup.
 */
private fun b_2.closeIcon(): AppCompatImageView = findViewByIdCached(this, IdRes.inte_vercode_dialog_close, AppCompatImageView::class.java)

/**
 * Each private b_2 helper holds the single id and type for one view, so the Activity and Fragment
 * wrappers cannot disagree.
 */
private fun b_2.errorHint(): AppCompatTextView = findViewByIdCached(this, IdRes.inte_vercode_dialog_error_hint, AppCompatTextView::class.java)
fun Activity.errorHint(): AppCompatTextView {
    val vhCache = (this as b_2)
    return vhCache.errorHint()
}

fun Fragment.errorHint(): AppCompatTextView {
    val vhCache = (this as b_2)
    return vhCache.errorHint()
}

/**
 * The requested class must match the view declared in the layout, or the cached lookup returns a
 * mistyped view.
 */
private fun b_2.timeText(): AppCompatTextView = findViewByIdCached(this, IdRes.inte_vercode_dialog_time_tv, AppCompatTextView::class.java)
fun Activity.timeText(): AppCompatTextView {
    val vhCache = (this as b_2)
    return vhCache.timeText()
}

fun Fragment.timeText(): AppCompatTextView {
    val vhCache = (this as b_2)
    return vhCache.timeText()
}

private fun b_2.firstText(): AppCompatTextView = findViewByIdCached(this, IdRes.inte_vercode_dialog_tv1, AppCompatTextView::class.java)
fun Activity.firstText(): AppCompatTextView {
    val vhCache = (this as b_2)
    return vhCache.firstText()
}

fun Fragment.firstText(): AppCompatTextView {
    val vhCache = (this as b_2)
    return vhCache.firstText()
}

private fun b_2.secondText(): AppCompatTextView = findViewByIdCached(this, IdRes.inte_vercode_dialog_tv2, AppCompatTextView::class.java)
fun Activity.secondText(): AppCompatTextView {
    val vhCache = (this as b_2)
    return vhCache.secondText()
}

fun Fragment.secondText(): AppCompatTextView {
    val vhCache = (this as b_2)
    return vhCache.secondText()
}

/**
 * This returns the custom IntegralVerCodeView rather than a plain text view, so callers get its
 * own members directly.
 */
private fun b_2.integralInput(): IntegralVerCodeView = findViewByIdCached(this, IdRes.inte_vercode_inte_et, IntegralVerCodeView::class.java)
fun Activity.integralInput(): IntegralVerCodeView {
    val vhCache = (this as b_2)
    return vhCache.integralInput()
}

fun Fragment.integralInput(): IntegralVerCodeView {
    val vhCache = (this as b_2)
    return vhCache.integralInput()
}
