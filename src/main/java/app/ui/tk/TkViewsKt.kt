/*
 * Gives typed access to the views of a layout through the tk ids, with one set of accessors per
 * id. Each public Activity or Fragment accessor casts its receiver to AndroidExtensionsBase. It
 * then calls findViewByIdCached with the id and the expected class, passing the same object as
 * both the caller and the owner argument. The private AndroidExtensionsBase forms make that same
 * call without the cast. The accessors keep no state of their own and need no call order among
 * themselves, and every id comes from com.evdanix.lorlevia.R.
 */
package app.ui.tk

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups; the receiving Activity or Fragment must implement AndroidExtensionsBase.

private fun AndroidExtensionsBase.getTkTipFirstText(): TextView {
    // This private AndroidExtensionsBase form sits before the public Activity and Fragment variants, which appear at
    // the end of the file. The order does not matter because top-level declarations are resolved
    // regardless of position.
    return this.findViewByIdCached(this, R.id.tv_tk_tip_first, TextView::class.java)
}

fun Activity.getTkTipSecondText(): TextView {
    // Throws ClassCastException when the Activity does not implement AndroidExtensionsBase. Every public accessor in
    // this file has the same precondition.
    val owner = this as AndroidExtensionsBase
    // The receiver goes in twice, once as the object whose method runs and once as the owner
    // argument, and the class argument sets the declared return type.
    return owner.findViewByIdCached(owner, R.id.tv_tk_tip_second, TextView::class.java)
}

fun Fragment.getTkTipSecondText(): TextView {
    // Same lookup as the Activity form, with a Fragment receiver, so the id and class in both
    // forms must change together.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tk_tip_second, TextView::class.java)
}

/**
 * This form is file-private, so other files reach this id only through the Activity or Fragment
 * accessors.
 */
private fun AndroidExtensionsBase.getTkTipSecondText(): TextView {
    return this.findViewByIdCached(this, R.id.tv_tk_tip_second, TextView::class.java)
}

fun Activity.getTkReplaceView(): View {
    val owner = this as AndroidExtensionsBase
    // The id is requested as a plain View, so callers get only View members and must cast if they
    // need a narrower type.
    return owner.findViewByIdCached(owner, R.id.v_tk_replace, View::class.java)
}

fun Fragment.getTkReplaceView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_tk_replace, View::class.java)
}

private fun AndroidExtensionsBase.getTkReplaceView(): View {
    return this.findViewByIdCached(this, R.id.v_tk_replace, View::class.java)
}

fun Activity.getTkTipReplaceView(): View {
    val owner = this as AndroidExtensionsBase
    // Also typed as View, and this id is separate from v_tk_replace even though the names are
    // close.
    return owner.findViewByIdCached(owner, R.id.v_tk_tip_replace, View::class.java)
}

fun Fragment.getTkTipReplaceView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_tk_tip_replace, View::class.java)
}

private fun AndroidExtensionsBase.getTkTipReplaceView(): View {
    return this.findViewByIdCached(this, R.id.v_tk_tip_replace, View::class.java)
}

fun Activity.getTkLeftView(): View {
    val owner = this as AndroidExtensionsBase
    // The id has a gl prefix like gl_tk_mid, but this lookup asks for View rather than Guideline.
    // Callers therefore need a cast to use Guideline methods here, unlike with getTkMidGuideline.
    return owner.findViewByIdCached(owner, R.id.gl_tk_left, View::class.java)
}

fun Fragment.getTkLeftView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gl_tk_left, View::class.java)
}

private fun AndroidExtensionsBase.getTkLeftView(): View {
    return this.findViewByIdCached(this, R.id.gl_tk_left, View::class.java)
}

fun Activity.getTkMidGuideline(): Guideline {
    val owner = this as AndroidExtensionsBase
    // Requesting Guideline lets callers use Guideline methods directly on the result.
    return owner.findViewByIdCached(owner, R.id.gl_tk_mid, Guideline::class.java)
}

fun Fragment.getTkMidGuideline(): Guideline {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gl_tk_mid, Guideline::class.java)
}

private fun AndroidExtensionsBase.getTkMidGuideline(): Guideline {
    return this.findViewByIdCached(this, R.id.gl_tk_mid, Guideline::class.java)
}

fun Activity.getTkRightView(): View {
    val owner = this as AndroidExtensionsBase
    // Typed as View, the same as getTkLeftView. Changing it to Guideline would change the public
    // return type for every caller.
    return owner.findViewByIdCached(owner, R.id.gl_tk_right, View::class.java)
}

fun Fragment.getTkRightView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gl_tk_right, View::class.java)
}

private fun AndroidExtensionsBase.getTkRightView(): View {
    return this.findViewByIdCached(this, R.id.gl_tk_right, View::class.java)
}

fun Activity.getTkButtonImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    // Returned as ImageView, so image setters are available without a cast.
    return owner.findViewByIdCached(owner, R.id.iv_tk_bt, ImageView::class.java)
}

fun Fragment.getTkButtonImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_tk_bt, ImageView::class.java)
}

private fun AndroidExtensionsBase.getTkButtonImage(): ImageView {
    return this.findViewByIdCached(this, R.id.iv_tk_bt, ImageView::class.java)
}

fun Activity.getTkNumText(): TextView {
    val owner = this as AndroidExtensionsBase
    // The number and rate texts each come as a main text plus a tip text with its own id. Renaming
    // one layout id means updating all three forms of that accessor.
    return owner.findViewByIdCached(owner, R.id.tv_tk_num, TextView::class.java)
}

fun Fragment.getTkNumText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tk_num, TextView::class.java)
}

private fun AndroidExtensionsBase.getTkNumText(): TextView {
    return this.findViewByIdCached(this, R.id.tv_tk_num, TextView::class.java)
}

fun Activity.getTkNumTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tk_num_tip, TextView::class.java)
}

fun Fragment.getTkNumTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tk_num_tip, TextView::class.java)
}

private fun AndroidExtensionsBase.getTkNumTipText(): TextView {
    return this.findViewByIdCached(this, R.id.tv_tk_num_tip, TextView::class.java)
}

fun Activity.getTkRateText(): TextView {
    val owner = this as AndroidExtensionsBase
    // Same TextView lookup pattern, applied to the rate id.
    return owner.findViewByIdCached(owner, R.id.tv_tk_rate, TextView::class.java)
}

fun Fragment.getTkRateText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tk_rate, TextView::class.java)
}

private fun AndroidExtensionsBase.getTkRateText(): TextView {
    return this.findViewByIdCached(this, R.id.tv_tk_rate, TextView::class.java)
}

fun Activity.getTkRateTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tk_rate_tip, TextView::class.java)
}

fun Fragment.getTkRateTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tk_rate_tip, TextView::class.java)
}

private fun AndroidExtensionsBase.getTkRateTipText(): TextView {
    return this.findViewByIdCached(this, R.id.tv_tk_rate_tip, TextView::class.java)
}

fun Activity.getTkTipFirstText(): TextView {
    val owner = this as AndroidExtensionsBase
    // Public Activity counterpart of the private getTkTipFirstText at the top of the file. Both
    // use tv_tk_tip_first, so they stay in step only if edited together.
    return owner.findViewByIdCached(owner, R.id.tv_tk_tip_first, TextView::class.java)
}

fun Fragment.getTkTipFirstText(): TextView {
    // Fragment counterpart to the Activity form above. Any change to this id or class must also
    // reach the private form at the top of the file.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tk_tip_first, TextView::class.java)
}
