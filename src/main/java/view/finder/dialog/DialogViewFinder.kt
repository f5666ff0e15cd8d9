/*
 * Extension getters on View look up a button row, text views and a divider by aliased integral ids
 * through ViewFinder.findView.
 */
package view.finder.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.integral.R.id as IntegralIds
import com.kanyun.kace.ViewFinder

val View.ll_btn_layout get() = ViewFinder.findView(this, IntegralIds.ll_btn_layout, LinearLayout::class.java)
val View.tv_cancel get() = ViewFinder.findView(this, IntegralIds.tv_cancel, TextView::class.java)
val View.tv_content get() = ViewFinder.findView(this, IntegralIds.tv_content, TextView::class.java)
/**
 * The exercise package also has a tv_title, which reads a community id, so a file importing both
 * must alias one.
 */
val View.tv_title get() = ViewFinder.findView(this, IntegralIds.tv_title, TextView::class.java)
val View.v_line get() = ViewFinder.findView(this, IntegralIds.v_line, View::class.java)
