package app.ui.ranking

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.findViewByIdCached

/**
 * Lookups take the view as their root, so ids must lie within this view's subtree; the share area
 * is typed only as View.
 */
fun View.findAiRankingShare(): View = findViewByIdCached(this, R.id.ai_ranking_share, View::class.java)
fun View.findBack(): ImageView = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)
fun View.findTitleShare(): ImageView = findViewByIdCached(this, R.id.iv_title_share, ImageView::class.java)
fun View.findTop(): ImageView = findViewByIdCached(this, R.id.iv_top, ImageView::class.java)
fun View.findWarn(): ImageView = findViewByIdCached(this, R.id.iv_warn, ImageView::class.java)
fun View.findLlTitleLayout(): RelativeLayout = findViewByIdCached(this, R.id.ll_title_layout, RelativeLayout::class.java)
/**
 * This shares a name with findContent in titlebar2 but returns rl_content as a RelativeLayout; the
 * import decides which one is used.
 */
fun View.findContent(): RelativeLayout = findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)
fun View.findContentLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)
fun View.findRlTitleLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_title_layout, RelativeLayout::class.java)
/**
 * tv_title is fetched under findTitleText here, while titlebar2 uses findTitle for the same id.
 */
fun View.findTitleText(): TextView = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
fun View.findViewTop(): View = findViewByIdCached(this, R.id.view_top, View::class.java)
