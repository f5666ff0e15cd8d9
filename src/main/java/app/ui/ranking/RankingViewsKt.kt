/*
 * Declares View extension accessors for the ranking screen's title bars, share controls, warning
 * and top icons, and content containers. Each passes the receiver view, an id and the expected
 * class to ViewFinder.findView.
 */
package app.ui.ranking

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * Typed as plain View, so callers get only View members unless they cast the result.
 */
fun View.findAiRankingShare(): View = ViewFinder.findView(this, R.id.ai_ranking_share, View::class.java)
fun View.findBack(): ImageView = ViewFinder.findView(this, R.id.iv_back, ImageView::class.java)
fun View.findTitleShare(): ImageView = ViewFinder.findView(this, R.id.iv_title_share, ImageView::class.java)
fun View.findTop(): ImageView = ViewFinder.findView(this, R.id.iv_top, ImageView::class.java)
fun View.findWarn(): ImageView = ViewFinder.findView(this, R.id.iv_warn, ImageView::class.java)
/**
 * ll_title_layout and rl_title_layout are separate ids, both requested as RelativeLayout, and
 * findLlTitleLayout and findRlTitleLayout keep them apart.
 */
fun View.findLlTitleLayout(): RelativeLayout = ViewFinder.findView(this, R.id.ll_title_layout, RelativeLayout::class.java)
fun View.findContent(): RelativeLayout = ViewFinder.findView(this, R.id.rl_content, RelativeLayout::class.java)
fun View.findContentLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_content_layout, RelativeLayout::class.java)
fun View.findRlTitleLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_title_layout, RelativeLayout::class.java)
fun View.findTitleText(): TextView = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)
fun View.findViewTop(): View = ViewFinder.findView(this, R.id.view_top, View::class.java)
