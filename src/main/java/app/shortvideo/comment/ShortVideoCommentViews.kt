/*
 * Exposes the short-video comment screen's views as typed accessors, each resolving one R.id
 * through AndroidExtensionsBase.findViewByIdCached. For most ids there is an Activity extension
 * and a Fragment extension that cast the receiver to AndroidExtensionsBase and pass it both as the
 * call target and as the lookup root. There is also a private AndroidExtensionsBase property that
 * does the same lookup on this. The host class itself must implement AndroidExtensionsBase, or the
 * cast throws ClassCastException before any lookup runs. In every call the class argument matches
 * the declared return type.
 */
package app.shortvideo.comment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.solsatia.core.view.ShortVideoView
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

// 短视频评论视图扩展集合，宿主需实现 AndroidExtensionsBase，由其缓存查找到的视图

private inline val AndroidExtensionsBase.shortVideoView: ShortVideoView
    get() = findViewByIdCached(this, R.id.tp_short_video, ShortVideoView::class.java)

/**
 * The Activity must implement AndroidExtensionsBase, or the cast throws ClassCastException. The Activity is also the
 * root searched by findViewByIdCached.
 */
inline fun Activity.getCommentText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_comment, TextView::class.java) }

/**
 * The Fragment itself must implement AndroidExtensionsBase and is passed as its own lookup root.
 */
inline fun Fragment.getCommentText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_comment, TextView::class.java) }

/**
 * Private and inline, so this property can be used only inside this file. It needs no cast because
 * its receiver already is AndroidExtensionsBase.
 */
private inline val AndroidExtensionsBase.commentText: TextView
    get() = findViewByIdCached(this, R.id.tp_tv_comment, TextView::class.java)

/**
 * This has the same shape as getCommentText, but for tp_tv_content: the Activity is cast, then
 * findViewByIdCached(it, R.id.tp_tv_content, TextView::class.java) supplies the result.
 */
inline fun Activity.getContentText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_content, TextView::class.java) }

/**
 * For example, a Fragment that implements AndroidExtensionsBase resolves tp_tv_content with itself
 * as root. A plain Fragment fails at the cast instead.
 */
inline fun Fragment.getContentText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_content, TextView::class.java) }

private inline val AndroidExtensionsBase.contentText: TextView
    get() = findViewByIdCached(this, R.id.tp_tv_content, TextView::class.java)

/**
 * tp_tv_good and tp_iv_good are separate ids with separate types, TextView here and ImageView in
 * getGoodImage. Each class argument has to stay matched to its own widget.
 */
inline fun Activity.getGoodText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_good, TextView::class.java) }

inline fun Fragment.getGoodText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_good, TextView::class.java) }

private inline val AndroidExtensionsBase.goodText: TextView
    get() = findViewByIdCached(this, R.id.tp_tv_good, TextView::class.java)

/**
 * Each id is repeated in its Activity, Fragment and private variants together with its class
 * argument. A rename or a type change must be applied to all three.
 */
inline fun Activity.getShareText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_share, TextView::class.java) }

inline fun Fragment.getShareText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_share, TextView::class.java) }

private inline val AndroidExtensionsBase.shareText: TextView
    get() = findViewByIdCached(this, R.id.tp_tv_share, TextView::class.java)

inline fun Activity.getStudyText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_study, TextView::class.java) }

inline fun Fragment.getStudyText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_study, TextView::class.java) }

private inline val AndroidExtensionsBase.studyText: TextView
    get() = findViewByIdCached(this, R.id.tp_tv_study, TextView::class.java)

/**
 * tp_tv_top_tag and tp_tv_video_tag below are distinct TextView ids. Swapping them would make
 * callers reach the other view without any compile error.
 */
inline fun Activity.getTopTagText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_top_tag, TextView::class.java) }

inline fun Fragment.getTopTagText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_top_tag, TextView::class.java) }

private inline val AndroidExtensionsBase.topTagText: TextView
    get() = findViewByIdCached(this, R.id.tp_tv_top_tag, TextView::class.java)

inline fun Activity.getVideoTagText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_video_tag, TextView::class.java) }

inline fun Fragment.getVideoTagText(): TextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_tv_video_tag, TextView::class.java) }

private inline val AndroidExtensionsBase.videoTagText: TextView
    get() = findViewByIdCached(this, R.id.tp_tv_video_tag, TextView::class.java)

/**
 * tp_view_stance is requested only as View, so callers get no widget-specific API unless they cast
 * it themselves.
 */
inline fun Activity.getStanceView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_view_stance, View::class.java) }

inline fun Fragment.getStanceView(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_view_stance, View::class.java) }

private inline val AndroidExtensionsBase.stanceView: View
    get() = findViewByIdCached(this, R.id.tp_view_stance, View::class.java)

/**
 * tp_cl_layout is requested as LinearLayout. The private containerLayout getter repeats this id
 * and type, so it must stay in step.
 */
inline fun Activity.getContainerLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_cl_layout, LinearLayout::class.java) }

inline fun Fragment.getContainerLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_cl_layout, LinearLayout::class.java) }

private inline val AndroidExtensionsBase.containerLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.tp_cl_layout, LinearLayout::class.java)

/**
 * tp_item_tb_trade is fetched as a LinearLayout, while the related tp_item_tb_tv below is fetched
 * as an AppCompatTextView.
 */
inline fun Activity.getTradeItemLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_item_tb_trade, LinearLayout::class.java) }

inline fun Fragment.getTradeItemLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_item_tb_trade, LinearLayout::class.java) }

private inline val AndroidExtensionsBase.tradeItemLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.tp_item_tb_trade, LinearLayout::class.java)

/**
 * This returns AppCompatTextView rather than TextView. If the widget type changes, update the
 * class argument and return type here, in the Fragment variant and in tradeItemText.
 */
inline fun Activity.getTradeItemText(): AppCompatTextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_item_tb_tv, AppCompatTextView::class.java) }

inline fun Fragment.getTradeItemText(): AppCompatTextView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_item_tb_tv, AppCompatTextView::class.java) }

private inline val AndroidExtensionsBase.tradeItemText: AppCompatTextView
    get() = findViewByIdCached(this, R.id.tp_item_tb_tv, AppCompatTextView::class.java)

inline fun Activity.getGoodImage(): ImageView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_iv_good, ImageView::class.java) }

inline fun Fragment.getGoodImage(): ImageView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_iv_good, ImageView::class.java) }

private inline val AndroidExtensionsBase.goodImage: ImageView
    get() = findViewByIdCached(this, R.id.tp_iv_good, ImageView::class.java)

/**
 * tp_ll_good is a separate LinearLayout id from tp_tv_good and tp_iv_good. Each of the three is
 * looked up on its own.
 */
inline fun Activity.getGoodLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_ll_good, LinearLayout::class.java) }

inline fun Fragment.getGoodLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_ll_good, LinearLayout::class.java) }

private inline val AndroidExtensionsBase.goodLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.tp_ll_good, LinearLayout::class.java)

/**
 * getMainLayout reads tp_ll_layout, and getContainerLayout reads tp_cl_layout. Both are
 * LinearLayout, but they are two different ids.
 */
inline fun Activity.getMainLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_ll_layout, LinearLayout::class.java) }

inline fun Fragment.getMainLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_ll_layout, LinearLayout::class.java) }

private inline val AndroidExtensionsBase.mainLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.tp_ll_layout, LinearLayout::class.java)

/**
 * tp_rc_comment is returned as a RecyclerView. Callers get the list widget itself and configure it
 * through the RecyclerView API.
 */
inline fun Activity.getCommentList(): RecyclerView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_rc_comment, RecyclerView::class.java) }

inline fun Fragment.getCommentList(): RecyclerView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_rc_comment, RecyclerView::class.java) }

private inline val AndroidExtensionsBase.commentList: RecyclerView
    get() = findViewByIdCached(this, R.id.tp_rc_comment, RecyclerView::class.java)

/**
 * tp_rl_video_view_content is requested as RelativeLayout, and the private videoViewContent getter
 * below uses the same id and class.
 */
inline fun Activity.getVideoViewContent(): RelativeLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_rl_video_view_content, RelativeLayout::class.java) }

inline fun Fragment.getVideoViewContent(): RelativeLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_rl_video_view_content, RelativeLayout::class.java) }

private inline val AndroidExtensionsBase.videoViewContent: RelativeLayout
    get() = findViewByIdCached(this, R.id.tp_rl_video_view_content, RelativeLayout::class.java)

/**
 * This resolves the same tp_short_video id and ShortVideoView class as the private shortVideoView
 * property near the top of the file. Both must change together.
 */
inline fun Activity.getShortVideoView(): ShortVideoView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_short_video, ShortVideoView::class.java) }

/**
 * Like every Fragment variant here, this requires the Fragment to implement AndroidExtensionsBase.
 * ShortVideoView comes from a core view package rather than this module.
 */
inline fun Fragment.getShortVideoView(): ShortVideoView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_short_video, ShortVideoView::class.java) }
