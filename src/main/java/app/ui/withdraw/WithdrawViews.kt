package app.ui.withdraw

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.b_2

/**
 * The cast throws ClassCastException when the Activity does not implement b_2. Every Activity and
 * Fragment helper in this file has the same requirement.
 */
fun Activity.findBindWxText(): TextView? {
    this as b_2
    return findBindWxText(this)
}

/**
 * Fragment receivers need b_2 as well. The cast smart-casts this so it can be passed as the owner.
 */
fun Fragment.findBindWxText(): TextView? {
    this as b_2
    return findBindWxText(this)
}

/**
 * The owner is passed twice, as receiver and as first argument, matching every other lookup here.
 */
private fun findBindWxText(owner: b_2): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_bind_wx, TextView::class.java)
}

fun Activity.findCashText(): TextView? {
    this as b_2
    return findCashText(this)
}

fun Fragment.findCashText(): TextView? {
    this as b_2
    return findCashText(this)
}

private fun findCashText(owner: b_2): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_cash, TextView::class.java)
}

/**
 * Typed as TextView although named a button, matching the class passed below.
 */
fun Activity.findDrawCashButton(): TextView? {
    this as b_2
    return findDrawCashButton(this)
}

fun Fragment.findDrawCashButton(): TextView? {
    this as b_2
    return findDrawCashButton(this)
}

/**
 * Changing this class argument without changing the return type would break the typed lookup.
 */
private fun findDrawCashButton(owner: b_2): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_draw_cash_btn, TextView::class.java)
}

fun Activity.findDrawWxNameText(): TextView? {
    this as b_2
    return findDrawWxNameText(this)
}

fun Fragment.findDrawWxNameText(): TextView? {
    this as b_2
    return findDrawWxNameText(this)
}

private fun findDrawWxNameText(owner: b_2): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_draw_wx_name, TextView::class.java)
}

fun Activity.findDrawWxText(): TextView? {
    this as b_2
    return findDrawWxText(this)
}

fun Fragment.findDrawWxText(): TextView? {
    this as b_2
    return findDrawWxText(this)
}

/**
 * tv_draw_wx_text and tv_draw_wx_name are distinct ids. Keep them apart when editing.
 */
private fun findDrawWxText(owner: b_2): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_draw_wx_text, TextView::class.java)
}

fun Activity.findMaxDrawCashText(): TextView? {
    this as b_2
    return findMaxDrawCashText(this)
}

fun Fragment.findMaxDrawCashText(): TextView? {
    this as b_2
    return findMaxDrawCashText(this)
}

private fun findMaxDrawCashText(owner: b_2): TextView? {
    return owner.findViewByIdCached(owner, R.id.tv_max_draw_cash, TextView::class.java)
}
