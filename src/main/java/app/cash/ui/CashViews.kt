/*
 * Exposes typed child-view accessors on any View: each getter passes the receiver, one fixed
 * resource id and the expected class to ViewFinder.findView on every read, so the receiver's
 * hierarchy must contain that id.
 */
package app.cash.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

val View.tvData: TextView
  get() = ViewFinder.findView(this, R.id.tv_data, TextView::class.java)

val View.tvCashWhy: TextView
  get() = ViewFinder.findView(this, R.id.tv_cash_why, TextView::class.java)

val View.tvChangeCash: TextView
  get() = ViewFinder.findView(this, R.id.tv_change_cash, TextView::class.java)

val View.tvDrawState: TextView
  get() = ViewFinder.findView(this, R.id.tv_draw_state, TextView::class.java)

val View.llLayout1: LinearLayout
  get() = ViewFinder.findView(this, R.id.ll_layout_1, LinearLayout::class.java)
