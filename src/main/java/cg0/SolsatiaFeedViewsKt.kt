/*
 * Provides typed extension properties on View for one layout whose ids all carry the tp_ prefix,
 * each calling ViewFinder.findView with an id from the solsatia module R class and the widget
 * class the caller receives. Nothing is stored between calls and no order is required, but the
 * receiver must contain these ids.
 */
package cg0

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.solsatia.core.view.ShortVideoView
import com.kanyun.kace.ViewFinder

import duia.lorlevia.solsatia.R

/**
 * Returned as LinearLayout despite the cl in its id, so the class argument must match the widget
 * declared in the layout, not the id naming.
 */
val View.clLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.tp_cl_layout, LinearLayout::class.java)

val View.tradeItemLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.tp_item_tb_trade, LinearLayout::class.java)

/**
 * Typed as AppCompatTextView rather than TextView, unlike the other text properties in this file.
 */
val View.tradeItemText: AppCompatTextView
    get() = ViewFinder.findView(this, R.id.tp_item_tb_tv, AppCompatTextView::class.java)

val View.goodIcon: ImageView
    get() = ViewFinder.findView(this, R.id.tp_iv_good, ImageView::class.java)

val View.goodLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.tp_ll_good, LinearLayout::class.java)

val View.itemLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.tp_ll_layout, LinearLayout::class.java)

val View.commentList: RecyclerView
    get() = ViewFinder.findView(this, R.id.tp_rc_comment, RecyclerView::class.java)

val View.videoContentLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.tp_rl_video_view_content, RelativeLayout::class.java)

/**
 * Resolves to the ShortVideoView class from the solsatia core view package, so the layout must
 * declare that custom view at this id.
 */
val View.shortVideoView: ShortVideoView
    get() = ViewFinder.findView(this, R.id.tp_short_video, ShortVideoView::class.java)

val View.commentText: TextView
    get() = ViewFinder.findView(this, R.id.tp_tv_comment, TextView::class.java)

val View.contentText: TextView
    get() = ViewFinder.findView(this, R.id.tp_tv_content, TextView::class.java)

val View.goodText: TextView
    get() = ViewFinder.findView(this, R.id.tp_tv_good, TextView::class.java)

val View.shareText: TextView
    get() = ViewFinder.findView(this, R.id.tp_tv_share, TextView::class.java)

val View.studyText: TextView
    get() = ViewFinder.findView(this, R.id.tp_tv_study, TextView::class.java)

val View.topTagText: TextView
    get() = ViewFinder.findView(this, R.id.tp_tv_top_tag, TextView::class.java)

val View.videoTagText: TextView
    get() = ViewFinder.findView(this, R.id.tp_tv_video_tag, TextView::class.java)

val View.stanceView: View
    get() = ViewFinder.findView(this, R.id.tp_view_stance, View::class.java)
