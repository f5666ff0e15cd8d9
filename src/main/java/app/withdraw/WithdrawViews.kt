/*
 * Gives typed access to the withdraw screen's text widgets on any View, each found by id from this
 * module's R class through ViewFinder.
 */
package app.withdraw

import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

val android.view.View.bindWxText: TextView
    get() = ViewFinder.findView(this, R.id.tv_bind_wx, TextView::class.java)

val android.view.View.cashText: TextView
    get() = ViewFinder.findView(this, R.id.tv_cash, TextView::class.java)

/**
 * Typed as TextView rather than Button, matching the class passed to the lookup, so callers treat
 * it as a clickable TextView.
 */
val android.view.View.drawCashButton: TextView
    get() = ViewFinder.findView(this, R.id.tv_draw_cash_btn, TextView::class.java)

val android.view.View.drawWxNameText: TextView
    get() = ViewFinder.findView(this, R.id.tv_draw_wx_name, TextView::class.java)

val android.view.View.drawWxText: TextView
    get() = ViewFinder.findView(this, R.id.tv_draw_wx_text, TextView::class.java)

val android.view.View.maxDrawCashText: TextView
    get() = ViewFinder.findView(this, R.id.tv_max_draw_cash, TextView::class.java)
