/*
 * Typed child lookups for a community reply row. Each extension forwards its receiver, an id from
 * com.evdanix.community.R and the expected widget class. A caller must invoke them on a root that
 * contains these ids, because the search is scoped to that receiver.
 */
package app.ui.communityreply

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * Unlike the Activity and Fragment helpers, these search from any View through ViewFinder.findView, so they work
 * on item or dialog roots without an AndroidExtensionsBase cast.
 */
internal fun View.findBottomDivider() = ViewFinder.findView(this, R.id.bottomdivider, View::class.java)
/**
 * The red dot is fetched as an ImageView, and rl_constitle is fetched as a LinearLayout despite
 * its rl_ prefix, so the layout must declare it with that class.
 */
internal fun View.findRedDotImage() = ViewFinder.findView(this, R.id.iv_reddot, ImageView::class.java)
internal fun View.findConTitleLayout() = ViewFinder.findView(this, R.id.rl_constitle, LinearLayout::class.java)
/**
 * Both drawee lookups ask for SimpleDraweeView, so simpleDraweeView2 and sv_delete need that class
 * in the layout for the typed result to match.
 */
internal fun View.findDraweeView() = ViewFinder.findView(this, R.id.simpleDraweeView2, SimpleDraweeView::class.java)
internal fun View.findDeleteDraweeView() = ViewFinder.findView(this, R.id.sv_delete, SimpleDraweeView::class.java)
/**
 * The remaining five lookups all expect TextView and differ only in id.
 */
internal fun View.findAnswerText() = ViewFinder.findView(this, R.id.tv_answer, TextView::class.java)
internal fun View.findContentText() = ViewFinder.findView(this, R.id.tv_content, TextView::class.java)
internal fun View.findReplyNumText() = ViewFinder.findView(this, R.id.tv_replynum, TextView::class.java)
internal fun View.findReplyTitleText() = ViewFinder.findView(this, R.id.tv_replytitle, TextView::class.java)
internal fun View.findTimeText() = ViewFinder.findView(this, R.id.tv_time, TextView::class.java)
