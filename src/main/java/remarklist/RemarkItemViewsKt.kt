/*
 * Finds the child views of one remark row through ViewFinder.findView, rooted at the receiving
 * View. Each function pairs one RemarkIds id with the class it returns. No cast to
 * AndroidExtensionsBase is involved, so any View can serve as the receiver.
 */
package remarklist

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R.id as RemarkIds

/**
 * Used per item view, so each list row resolves ids within its own subtree. Ids come from the
 * solsatia module, not the app module.
 */
fun View.findAvatarImage(): SimpleDraweeView = ViewFinder.findView(this, RemarkIds.civ_avatar, SimpleDraweeView::class.java)

fun View.findLikeFrame(): FrameLayout = ViewFinder.findView(this, RemarkIds.fl_remark_like, FrameLayout::class.java)

/**
 * The like icon sits apart from the like frame above it, and each has its own id.
 */
fun View.findLikeIcon(): ImageView = ViewFinder.findView(this, RemarkIds.iv_remark_like, ImageView::class.java)

/**
 * This uses the same ImageView class as the like icon, with a different id.
 */
fun View.findTopIcon(): ImageView = ViewFinder.findView(this, RemarkIds.iv_remark_top, ImageView::class.java)

fun View.findVipLevelIcon(): ImageView = ViewFinder.findView(this, RemarkIds.iv_user_vip_level, ImageView::class.java)

fun View.findShareLayout(): LinearLayout = ViewFinder.findView(this, RemarkIds.ll_remark_list_item_share, LinearLayout::class.java)

fun View.findContentText(): TextView = ViewFinder.findView(this, RemarkIds.tv_remark_content, TextView::class.java)

/**
 * The like count text is separate from the like icon and the like frame.
 */
fun View.findLikeCountText(): TextView = ViewFinder.findView(this, RemarkIds.tv_remark_like_count, TextView::class.java)

fun View.findShareText(): TextView = ViewFinder.findView(this, RemarkIds.tv_remark_list_item_share, TextView::class.java)

fun View.findTimeText(): TextView = ViewFinder.findView(this, RemarkIds.tv_remark_time, TextView::class.java)

/**
 * The class argument must match the declared TextView return type.
 */
fun View.findUserNameText(): TextView = ViewFinder.findView(this, RemarkIds.tv_user_name, TextView::class.java)
