/*
 * Adds typed View lookups for a short-video screen. The widgets are the player, its layout, a top
 * bar and back icon, a panel, a full icon, and four action groups: discuss, like, mark and share.
 * Each action group has a DuiaFlowAnimView, an ImageView icon and a TextView. Every function
 * passes the receiver, one RemarkIds id and the expected class to kace's ViewFinder.findView, and
 * returns the result as that class.
 */
package app.views.videoflow

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.solsatia.core.view.DuiaFlowAnimView
import com.evdanix.solsatia.core.view.MarkShortVideoView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R.id as RemarkIds

/**
 * Every id in this file comes from the solsatia module's R, imported as RemarkIds so it does not
 * clash with other R classes. The receiver must be a layout from that module.
 */
fun View.findAnimView(): View {
    // anim_view is returned as a plain View, so callers that need a more specific type must cast
    // the result themselves.
    return ViewFinder.findView(this, RemarkIds.anim_view, View::class.java)
}

/**
 * The df_ lookups for discuss, like, mark and share all return DuiaFlowAnimView. The iv_ and tv_
 * lookups further down pair with them by the same suffix.
 */
fun View.findDiscussFlowView(): DuiaFlowAnimView {
    return ViewFinder.findView(this, RemarkIds.df_discuss, DuiaFlowAnimView::class.java)
}

fun View.findLikeFlowView(): DuiaFlowAnimView {
    return ViewFinder.findView(this, RemarkIds.df_like, DuiaFlowAnimView::class.java)
}

fun View.findMarkFlowView(): DuiaFlowAnimView {
    return ViewFinder.findView(this, RemarkIds.df_mark, DuiaFlowAnimView::class.java)
}

fun View.findShareFlowView(): DuiaFlowAnimView {
    return ViewFinder.findView(this, RemarkIds.df_share, DuiaFlowAnimView::class.java)
}

fun View.findDiscussIcon(): ImageView {
    return ViewFinder.findView(this, RemarkIds.iv_discuss, ImageView::class.java)
}

fun View.findFullIcon(): ImageView {
    return ViewFinder.findView(this, RemarkIds.iv_full, ImageView::class.java)
}

fun View.findLikeIcon(): ImageView {
    return ViewFinder.findView(this, RemarkIds.iv_like, ImageView::class.java)
}

fun View.findMarkIcon(): ImageView {
    return ViewFinder.findView(this, RemarkIds.iv_mark, ImageView::class.java)
}

fun View.findShareIcon(): ImageView {
    return ViewFinder.findView(this, RemarkIds.iv_share, ImageView::class.java)
}

fun View.findMarkBackIcon(): ImageView {
    return ViewFinder.findView(this, RemarkIds.mark_iv_back, ImageView::class.java)
}

/**
 * Typing mark_short_video as MarkShortVideoView lets callers reach that class's own members
 * directly, with no cast.
 */
fun View.findMarkShortVideoView(): MarkShortVideoView {
    return ViewFinder.findView(this, RemarkIds.mark_short_video, MarkShortVideoView::class.java)
}

fun View.findMarkTopBar(): View {
    return ViewFinder.findView(this, RemarkIds.mark_v_t_bar, View::class.java)
}

fun View.findPanelView(): View {
    return ViewFinder.findView(this, RemarkIds.panel_view, View::class.java)
}

fun View.findPlayVideoLayout(): RelativeLayout {
    return ViewFinder.findView(this, RemarkIds.play_video_cl, RelativeLayout::class.java)
}

fun View.findDiscussText(): TextView {
    return ViewFinder.findView(this, RemarkIds.tv_discuss, TextView::class.java)
}

fun View.findLikeText(): TextView {
    return ViewFinder.findView(this, RemarkIds.tv_like, TextView::class.java)
}

fun View.findMarkText(): TextView {
    return ViewFinder.findView(this, RemarkIds.tv_mark, TextView::class.java)
}

fun View.findShareText(): TextView {
    return ViewFinder.findView(this, RemarkIds.tv_share, TextView::class.java)
}
