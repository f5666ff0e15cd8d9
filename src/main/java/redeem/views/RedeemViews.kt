package redeem.views

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.view.View
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

// Activity and Fragment receivers are expected to implement AndroidExtensionsBase, which caches the looked-up views.

fun Activity.getRedeemCancelFromActivity(): TextView {
    // The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase. Nothing is
    // checked first, so the failure appears at the first lookup.
    return findRedeemCancel(this as AndroidExtensionsBase)
}

/**
 * A Fragment needs the same AndroidExtensionsBase contract as an Activity. Both receiver kinds go through one shared
 * private finder, so they resolve the same id.
 */
fun Fragment.getRedeemCancelFromFragment(): TextView {
    return findRedeemCancel(this as AndroidExtensionsBase)
}

/**
 * The source is passed both as the receiver and as the first argument. Keep both in step if the
 * call is ever split.
 */
private fun findRedeemCancel(source: AndroidExtensionsBase): TextView {
    return source.findViewByIdCached(source, R.id.intg_redeem_cancel, TextView::class.java)
}

/**
 * The cast to AndroidExtensionsBase fails at runtime, not at compile time, for any Activity outside the contract.
 */
fun Activity.getRedeemContentFromActivity(): TextView {
    return findRedeemContent(this as AndroidExtensionsBase)
}

fun Fragment.getRedeemContentFromFragment(): TextView {
    return findRedeemContent(this as AndroidExtensionsBase)
}

private fun findRedeemContent(source: AndroidExtensionsBase): TextView {
    return source.findViewByIdCached(source, R.id.intg_redeem_content, TextView::class.java)
}

/**
 * Returned as a plain View, so callers get no widget-specific API for this line.
 */
fun Activity.getRedeemHlineFromActivity(): View {
    return findRedeemHline(this as AndroidExtensionsBase)
}

fun Fragment.getRedeemHlineFromFragment(): View {
    return findRedeemHline(this as AndroidExtensionsBase)
}

/**
 * This must match the id declared in the layout. A mismatched id would not be caught at compile
 * time.
 */
private fun findRedeemHline(source: AndroidExtensionsBase): View {
    return source.findViewByIdCached(source, R.id.intg_redeem_hline, View::class.java)
}

fun Activity.getRedeemSureFromActivity(): TextView {
    return findRedeemSure(this as AndroidExtensionsBase)
}

fun Fragment.getRedeemSureFromFragment(): TextView {
    return findRedeemSure(this as AndroidExtensionsBase)
}

private fun findRedeemSure(source: AndroidExtensionsBase): TextView {
    return source.findViewByIdCached(source, R.id.intg_redeem_sure, TextView::class.java)
}

fun Activity.getRedeemVlineFromActivity(): View {
    return findRedeemVline(this as AndroidExtensionsBase)
}

fun Fragment.getRedeemVlineFromFragment(): View {
    return findRedeemVline(this as AndroidExtensionsBase)
}

private fun findRedeemVline(source: AndroidExtensionsBase): View {
    return source.findViewByIdCached(source, R.id.intg_redeem_vline, View::class.java)
}

fun Activity.getRedeemLayoutFromActivity(): ConstraintLayout {
    return findRedeemLayout(this as AndroidExtensionsBase)
}

fun Fragment.getRedeemLayoutFromFragment(): ConstraintLayout {
    return findRedeemLayout(this as AndroidExtensionsBase)
}

/**
 * The id is spelled intg_redeen_cl here. Renaming it must stay in sync with the layout resource
 * that declares it.
 */
private fun findRedeemLayout(source: AndroidExtensionsBase): ConstraintLayout {
    return source.findViewByIdCached(source, R.id.intg_redeen_cl, ConstraintLayout::class.java)
}
