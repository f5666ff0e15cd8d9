/*
 * Gives the comment and detail screen typed access to its widgets through extension functions on
 * View. Each function passes its receiver, one id and one widget class to ViewFinder.findView and
 * returns that result unchanged. The functions keep no state between calls and need no call order,
 * so any one of them can be called on its own on a view whose hierarchy holds the id.
 */
package app.community.detail

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.community.R
import com.evdanix.community.view.BackEditiText
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * These ids come from com.evdanix.community.R, not the cyleria R used elsewhere. Every lookup
 * returns a nullable type that callers must check.
 */
fun View.findClCollectFavour(): ConstraintLayout? = ViewFinder.findView(this, R.id.cl_collect_favour, ConstraintLayout::class.java)

/**
 * The class argument matches the declared return type, so this lookup asks for the BackEditiText
 * class from the community view package rather than a framework EditText.
 */
fun View.findEtCommentReview(): BackEditiText? = ViewFinder.findView(this, R.id.et_comment_review, BackEditiText::class.java)

fun View.findFlCommentLayout(): FrameLayout? = ViewFinder.findView(this, R.id.fl_comment_layout, FrameLayout::class.java)

fun View.findFlCommentTitle(): FrameLayout? = ViewFinder.findView(this, R.id.fl_comment_title, FrameLayout::class.java)

fun View.findIvDetailBline(): ImageView? = ViewFinder.findView(this, R.id.iv_detail_bline, ImageView::class.java)

fun View.findIvDetailLine(): ImageView? = ViewFinder.findView(this, R.id.iv_detail_line, ImageView::class.java)

fun View.findLlWvDetail(): LinearLayout? = ViewFinder.findView(this, R.id.ll_wv_detail, LinearLayout::class.java)

/**
 * ProgressFrameLayout comes from the tool_core module, but its id is still read from the community
 * R imported above.
 */
fun View.findProgressLoading(): ProgressFrameLayout? = ViewFinder.findView(this, R.id.progressLoading, ProgressFrameLayout::class.java)

fun View.findRlComment(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_comment, RelativeLayout::class.java)

/**
 * This lookup passes and returns LinearLayout. The other two rl-prefixed lookups here,
 * findRlComment and findRlPastedetail, use RelativeLayout, so the id prefix does not fix the
 * widget type.
 */
fun View.findRlDetail(): LinearLayout? = ViewFinder.findView(this, R.id.rl_detail, LinearLayout::class.java)

fun View.findRlPastedetail(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_pastedetail, RelativeLayout::class.java)

/**
 * sd_detail_collect and sd_detail_favour are both typed as Fresco's SimpleDraweeView rather than a
 * framework ImageView.
 */
fun View.findSdDetailCollect(): SimpleDraweeView? = ViewFinder.findView(this, R.id.sd_detail_collect, SimpleDraweeView::class.java)

fun View.findSdDetailFavour(): SimpleDraweeView? = ViewFinder.findView(this, R.id.sd_detail_favour, SimpleDraweeView::class.java)

fun View.findTvCommentCancel(): TextView? = ViewFinder.findView(this, R.id.tv_comment_cancel, TextView::class.java)

fun View.findTvCommentSubmit(): TextView? = ViewFinder.findView(this, R.id.tv_comment_submit, TextView::class.java)

fun View.findTvCommentTotalsize(): TextView? = ViewFinder.findView(this, R.id.tv_comment_totalsize, TextView::class.java)

fun View.findTvCommentWordsize(): TextView? = ViewFinder.findView(this, R.id.tv_comment_wordsize, TextView::class.java)

/**
 * The collect labels are three separate TextView ids, add, red and white, and each needs its own
 * lookup.
 */
fun View.findTvDetailCollectAdd(): TextView? = ViewFinder.findView(this, R.id.tv_detail_collect_add, TextView::class.java)

fun View.findTvDetailCollectRed(): TextView? = ViewFinder.findView(this, R.id.tv_detail_collect_red, TextView::class.java)

fun View.findTvDetailCollectWhite(): TextView? = ViewFinder.findView(this, R.id.tv_detail_collect_white, TextView::class.java)

/**
 * The favour labels follow the same three-id pattern as the collect labels, with orange in place
 * of red.
 */
fun View.findTvDetailFavourAdd(): TextView? = ViewFinder.findView(this, R.id.tv_detail_favour_add, TextView::class.java)

fun View.findTvDetailFavourOrange(): TextView? = ViewFinder.findView(this, R.id.tv_detail_favour_orange, TextView::class.java)

fun View.findTvDetailFavourWhite(): TextView? = ViewFinder.findView(this, R.id.tv_detail_favour_white, TextView::class.java)

/**
 * tv_detail_titlebar is typed as TitleView from tool_core, so the tv prefix here does not mean a
 * framework TextView.
 */
fun View.findTvDetailTitlebar(): TitleView? = ViewFinder.findView(this, R.id.tv_detail_titlebar, TitleView::class.java)

fun View.findTvReview(): TextView? = ViewFinder.findView(this, R.id.tv_review, TextView::class.java)
