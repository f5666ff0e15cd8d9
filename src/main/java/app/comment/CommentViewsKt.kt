package app.comment

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

// Cached view lookups; the activity or fragment is expected to be the cache owner.

private fun AndroidExtensionsBase.goodNumText(): TextView =
    findViewByIdCached(this, R.id.tv_good_num, TextView::class.java)

/**
 * The cast is unchecked. Any Activity that does not also implement AndroidExtensionsBase throws ClassCastException
 * on the first call, before any lookup happens.
 */
fun Activity.nicknameText(): TextView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_nickname, TextView::class.java) }

/**
 * This applies the same rule to fragments. The Fragment itself, not its host activity, must
 * implement AndroidExtensionsBase, or the cast throws.
 */
fun Fragment.nicknameText(): TextView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_nickname, TextView::class.java) }

/**
 * Private AndroidExtensionsBase receivers let code that already holds an AndroidExtensionsBase use the lookup without a cast. Because
 * these are private, they are visible only inside this file.
 */
private fun AndroidExtensionsBase.nicknameText(): TextView =
    findViewByIdCached(this, R.id.tv_nickname, TextView::class.java)

/**
 * Each id below is exposed in three forms: Activity, Fragment and private AndroidExtensionsBase. Adding or renaming
 * a view means keeping all three in step, including the id and the view class.
 */
fun Activity.goodCommentImage(): ImageView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_good_comment, ImageView::class.java) }

fun Fragment.goodCommentImage(): ImageView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_good_comment, ImageView::class.java) }

private fun AndroidExtensionsBase.goodCommentImage(): ImageView =
    findViewByIdCached(this, R.id.iv_good_comment, ImageView::class.java)

/**
 * The layout must declare this view as a SimpleDraweeView, because the accessor requests that
 * class rather than a plain ImageView.
 */
fun Activity.headImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java) }

fun Fragment.headImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java) }

private fun AndroidExtensionsBase.headImage(): SimpleDraweeView =
    findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java)

fun Activity.homeRemarkTopImage(): ImageView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_home_remark_top, ImageView::class.java) }

fun Fragment.homeRemarkTopImage(): ImageView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_home_remark_top, ImageView::class.java) }

private fun AndroidExtensionsBase.homeRemarkTopImage(): ImageView =
    findViewByIdCached(this, R.id.iv_home_remark_top, ImageView::class.java)

fun Activity.homeRemarkVipImage(): ImageView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_home_remark_vip, ImageView::class.java) }

fun Fragment.homeRemarkVipImage(): ImageView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_home_remark_vip, ImageView::class.java) }

private fun AndroidExtensionsBase.homeRemarkVipImage(): ImageView =
    findViewByIdCached(this, R.id.iv_home_remark_vip, ImageView::class.java)

fun Activity.goodLayout(): LinearLayout =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ll_good, LinearLayout::class.java) }

fun Fragment.goodLayout(): LinearLayout =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ll_good, LinearLayout::class.java) }

private fun AndroidExtensionsBase.goodLayout(): LinearLayout =
    findViewByIdCached(this, R.id.ll_good, LinearLayout::class.java)

fun Activity.replyShareLayout(): LinearLayout =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ll_reply_share, LinearLayout::class.java) }

fun Fragment.replyShareLayout(): LinearLayout =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ll_reply_share, LinearLayout::class.java) }

private fun AndroidExtensionsBase.replyShareLayout(): LinearLayout =
    findViewByIdCached(this, R.id.ll_reply_share, LinearLayout::class.java)

fun Activity.commentText(): TextView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_comment, TextView::class.java) }

fun Fragment.commentText(): TextView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_comment, TextView::class.java) }

private fun AndroidExtensionsBase.commentText(): TextView =
    findViewByIdCached(this, R.id.tv_comment, TextView::class.java)

fun Activity.commentAddText(): TextView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_comment_add, TextView::class.java) }

fun Fragment.commentAddText(): TextView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_comment_add, TextView::class.java) }

private fun AndroidExtensionsBase.commentAddText(): TextView =
    findViewByIdCached(this, R.id.tv_comment_add, TextView::class.java)

/**
 * The private AndroidExtensionsBase form of goodNumText is declared at the top of the file rather than beside these
 * two. Look there when editing this id.
 */
fun Activity.goodNumText(): TextView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_good_num, TextView::class.java) }

fun Fragment.goodNumText(): TextView =
    (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_good_num, TextView::class.java) }
