/*
 * Resolves the seven intg_redeemps views, each exposed in three forms: an Activity extension and a
 * Fragment extension that cast their receiver to AndroidExtensionsBase, and a private overload
 * whose receiver already has that type. All three forms end in the same findViewByIdCached call
 * with the owner, the id and the expected class, so a given id yields the same widget type
 * whichever entry point is used. The file keeps no state of its own, and the functions may be
 * called in any order.
 */
package integral.redeem

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException for an Activity that is not an AndroidExtensionsBase. owner is passed as both
 * receiver and first argument.
 */
fun Activity.findRedeemCancel(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_cancel, TextView::class.java)
}

/**
 * For Fragments the same cast rule holds; there is no fallback when the Fragment is not an AndroidExtensionsBase.
 */
fun Fragment.findRedeemCancel(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_cancel, TextView::class.java)
}

/**
 * This private overload takes an AndroidExtensionsBase directly, so it needs no cast.
 */
private fun AndroidExtensionsBase.findRedeemCancel(): TextView {
    return findViewByIdCached(this, R.id.intg_redeemps_cancel, TextView::class.java)
}

/**
 * The cl id is the only lookup here returned as ConstraintLayout; the rest come back as TextView
 * or plain View.
 */
fun Activity.findRedeemLayout(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_cl, ConstraintLayout::class.java)
}

fun Fragment.findRedeemLayout(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_cl, ConstraintLayout::class.java)
}

private fun AndroidExtensionsBase.findRedeemLayout(): ConstraintLayout {
    return findViewByIdCached(this, R.id.intg_redeemps_cl, ConstraintLayout::class.java)
}

fun Activity.findRedeemContent(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_content, TextView::class.java)
}

fun Fragment.findRedeemContent(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_content, TextView::class.java)
}

private fun AndroidExtensionsBase.findRedeemContent(): TextView {
    return findViewByIdCached(this, R.id.intg_redeemps_content, TextView::class.java)
}

/**
 * The hline and vline lookups ask for View::class.java, so callers get only View members and must
 * cast for anything more specific.
 */
fun Activity.findRedeemHLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_hline, View::class.java)
}

fun Fragment.findRedeemHLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_hline, View::class.java)
}

private fun AndroidExtensionsBase.findRedeemHLine(): View {
    return findViewByIdCached(this, R.id.intg_redeemps_hline, View::class.java)
}

/**
 * findRedeemSure and findRedeemCancel resolve different ids but share the TextView return type, so
 * swapping one for the other still type-checks while targeting the other widget.
 */
fun Activity.findRedeemSure(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_sure, TextView::class.java)
}

fun Fragment.findRedeemSure(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_sure, TextView::class.java)
}

private fun AndroidExtensionsBase.findRedeemSure(): TextView {
    return findViewByIdCached(this, R.id.intg_redeemps_sure, TextView::class.java)
}

/**
 * Each Activity and Fragment pair repeats the same two lines; adding a new id means writing all
 * three forms with the same id and class so the entry points stay in step.
 */
fun Activity.findRedeemTitle(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_title, TextView::class.java)
}

fun Fragment.findRedeemTitle(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_title, TextView::class.java)
}

private fun AndroidExtensionsBase.findRedeemTitle(): TextView {
    return findViewByIdCached(this, R.id.intg_redeemps_title, TextView::class.java)
}

fun Activity.findRedeemVLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_vline, View::class.java)
}

fun Fragment.findRedeemVLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_redeemps_vline, View::class.java)
}

private fun AndroidExtensionsBase.findRedeemVLine(): View {
    return findViewByIdCached(this, R.id.intg_redeemps_vline, View::class.java)
}
