/*
 * Extension getters on View reach a fragment container, a top bar and a TitleView by aliased
 * integral ids through ViewFinder.findView.
 */
package view.finder.integral

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R.id as IntegralIds
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

val View.fl_fragment_content get() = ViewFinder.findView(this, IntegralIds.fl_fragment_content, FrameLayout::class.java)
/**
 * view.finder.book declares the same property for the same integral id, so importing both packages
 * makes the name ambiguous.
 */
val View.rl_top_layout get() = ViewFinder.findView(this, IntegralIds.rl_top_layout, RelativeLayout::class.java)
val View.title_view get() = ViewFinder.findView(this, IntegralIds.title_view, TitleView::class.java)
val View.tv_top_left get() = ViewFinder.findView(this, IntegralIds.tv_top_left, TextView::class.java)
val View.tv_top_right get() = ViewFinder.findView(this, IntegralIds.tv_top_right, TextView::class.java)
