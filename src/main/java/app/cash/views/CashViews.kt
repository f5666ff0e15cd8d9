package app.cash.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * The ids come from com.evdanix.integral.R; the receiver must contain rv_cash_detail as a
 * RecyclerView.
 */
public fun View.findCashDetailList(): RecyclerView = ViewFinder.findView(
  this,
  R.id.rv_cash_detail,
RecyclerView::class.java)

/**
 * Shares its name with the integral package lookup, which reads tv_title instead of title_view.
 */
public fun View.findTitleView(): TitleView = ViewFinder.findView(
  this,
  R.id.title_view,
TitleView::class.java)
