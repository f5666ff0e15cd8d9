/*
 * Looks up six text views of a withdrawal screen, including the one named as a button, which is
 * also typed TextView. Each public helper has an Activity form and a Fragment form. Both cast the
 * receiver to AndroidExtensionsBase and hand it to a private function. That function calls
 * findViewByIdCached with the owner as both receiver and first argument, a fixed id and
 * TextView::class.java. Nothing is stored here, and each call returns whatever the owner's lookup
 * yields, which may be null.
 */
package app.ui.withdraw

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase. Every Activity and
 * Fragment helper in this file has the same requirement.
 */
fun Activity.findBindWxText(): TextView? {
    this as AndroidExtensionsBase
    return findBindWxText(this)
}

/**
 * Fragment receivers need AndroidExtensionsBase as well. The cast smart-casts this so it can be passed as the owner.
 */
fun Fragment.findBindWxText(): TextView? {
    this as AndroidExtensionsBase
    return findBindWxText(this)
}

/**
 * R here belongs to com.evdanix.integral, so tv_bind_wx and the other ids in this file must be
 * declared in that module's resources.
 */
private fun findBindWxText(owner: AndroidExtensionsBase): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_bind_wx, TextView::class.java)
}

fun Activity.findCashText(): TextView? {
    this as AndroidExtensionsBase
    return findCashText(this)
}

fun Fragment.findCashText(): TextView? {
    this as AndroidExtensionsBase
    return findCashText(this)
}

private fun findCashText(owner: AndroidExtensionsBase): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_cash, TextView::class.java)
}

fun Activity.findDrawCashButton(): TextView? {
    this as AndroidExtensionsBase
    return findDrawCashButton(this)
}

fun Fragment.findDrawCashButton(): TextView? {
    this as AndroidExtensionsBase
    return findDrawCashButton(this)
}

/**
 * The button is returned as a TextView, so click listeners and enabled state are set on that
 * TextView.
 */
private fun findDrawCashButton(owner: AndroidExtensionsBase): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_draw_cash_btn, TextView::class.java)
}

fun Activity.findDrawWxNameText(): TextView? {
    this as AndroidExtensionsBase
    return findDrawWxNameText(this)
}

fun Fragment.findDrawWxNameText(): TextView? {
    this as AndroidExtensionsBase
    return findDrawWxNameText(this)
}

private fun findDrawWxNameText(owner: AndroidExtensionsBase): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_draw_wx_name, TextView::class.java)
}

fun Activity.findDrawWxText(): TextView? {
    this as AndroidExtensionsBase
    return findDrawWxText(this)
}

fun Fragment.findDrawWxText(): TextView? {
    this as AndroidExtensionsBase
    return findDrawWxText(this)
}

/**
 * This uses tv_draw_wx_text, an id separate from the tv_draw_wx_name used just above, so swapping
 * the two helpers would bind the wrong field.
 */
private fun findDrawWxText(owner: AndroidExtensionsBase): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_draw_wx_text, TextView::class.java)
}

fun Activity.findMaxDrawCashText(): TextView? {
    this as AndroidExtensionsBase
    return findMaxDrawCashText(this)
}

fun Fragment.findMaxDrawCashText(): TextView? {
    this as AndroidExtensionsBase
    return findMaxDrawCashText(this)
}

/**
 * As with every lookup here, a layout without tv_max_draw_cash gives null rather than an
 * exception.
 */
private fun findMaxDrawCashText(owner: AndroidExtensionsBase): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_max_draw_cash, TextView::class.java)
}
