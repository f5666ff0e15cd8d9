/*
 * Gives Activities and Fragments typed accessors for the views of one screen: share, discuss, like
 * and mark icons, their texts and flow-animation views, plus a back icon, top bar, panel, video
 * layout and anim view. Each accessor passes its receiver to findViewByIdCached twice, once as the
 * AndroidExtensionsBase whose cache is used and once as the lookup root. It also passes one R.id
 * and the class the result is typed as. The accessors keep no state of their own, so any caching
 * lives in the receiver.
 */
package solsatia.view.mark

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import com.evdanix.solsatia.core.view.DuiaFlowAnimView
import com.evdanix.solsatia.core.view.MarkShortVideoView
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

// Views are resolved through the kace view cache of the hosting Activity or Fragment.

fun Activity.findShareIcon(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_share, ImageView::class.java)

/**
 * Fragments get the same cast as activities, so a Fragment that is not an AndroidExtensionsBase throws
 * ClassCastException instead of returning null.
 */
fun Fragment.findShareIcon(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_share, ImageView::class.java)

/**
 * Private twin for receivers already typed as AndroidExtensionsBase; it skips the cast and hits the same cache as
 * the public pair.
 */
private fun AndroidExtensionsBase.findShareIcon(): ImageView = findViewByIdCached(this, R.id.iv_share, ImageView::class.java)

/**
 * Every public lookup here casts the receiver to AndroidExtensionsBase, so the hosting Activity must implement AndroidExtensionsBase
 * or the call throws ClassCastException.
 */
fun Activity.findMarkBackIcon(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mark_iv_back, ImageView::class.java)

/**
 * The Fragment itself, not its host Activity, is the cache owner and lookup root, so this resolves
 * mark_iv_back through the Fragment.
 */
fun Fragment.findMarkBackIcon(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mark_iv_back, ImageView::class.java)

/**
 * The receiver is already typed as AndroidExtensionsBase, so this body has no cast that could
 * throw.
 */
private fun AndroidExtensionsBase.findMarkBackIcon(): ImageView = findViewByIdCached(this, R.id.mark_iv_back, ImageView::class.java)

/**
 * The class argument and the declared return type name the same class, so a change to the view's
 * type must change both together, here and in the Fragment and private forms below.
 */
fun Activity.findMarkShortVideo(): MarkShortVideoView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mark_short_video, MarkShortVideoView::class.java)

/**
 * Same id and class as the Activity form, resolved through the Fragment.
 */
fun Fragment.findMarkShortVideo(): MarkShortVideoView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mark_short_video, MarkShortVideoView::class.java)

/**
 * Private form of the short video lookup, reachable only inside this file.
 */
private fun AndroidExtensionsBase.findMarkShortVideo(): MarkShortVideoView = findViewByIdCached(this, R.id.mark_short_video, MarkShortVideoView::class.java)

/**
 * mark_v_t_bar is typed as plain View, so callers get only View members unless they cast it
 * themselves.
 */
fun Activity.findMarkTopBar(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mark_v_t_bar, View::class.java)

/**
 * Fragment form of the top bar lookup, also returning a plain View.
 */
fun Fragment.findMarkTopBar(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mark_v_t_bar, View::class.java)

/**
 * Uncast form of the top bar lookup on an AndroidExtensionsBase receiver.
 */
private fun AndroidExtensionsBase.findMarkTopBar(): View = findViewByIdCached(this, R.id.mark_v_t_bar, View::class.java)

/**
 * panel_view is also typed as plain View; a narrower class here would change the return type
 * callers see.
 */
fun Activity.findPanelView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.panel_view, View::class.java)

fun Fragment.findPanelView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.panel_view, View::class.java)

private fun AndroidExtensionsBase.findPanelView(): View = findViewByIdCached(this, R.id.panel_view, View::class.java)

/**
 * The class argument RelativeLayout, not the id's name, decides the returned type for
 * play_video_cl.
 */
fun Activity.findPlayVideoLayout(): RelativeLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.play_video_cl, RelativeLayout::class.java)

/**
 * Fragment form of the video layout lookup, with the same id and RelativeLayout class.
 */
fun Fragment.findPlayVideoLayout(): RelativeLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.play_video_cl, RelativeLayout::class.java)

private fun AndroidExtensionsBase.findPlayVideoLayout(): RelativeLayout = findViewByIdCached(this, R.id.play_video_cl, RelativeLayout::class.java)

/**
 * Discuss, like, mark and share each have a text under a tv_ id, an icon under an iv_ id and a
 * flow view under a df_ id, so changing one action touches all three ids.
 */
fun Activity.findDiscussText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_discuss, TextView::class.java)

fun Fragment.findDiscussText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_discuss, TextView::class.java)

private fun AndroidExtensionsBase.findDiscussText(): TextView = findViewByIdCached(this, R.id.tv_discuss, TextView::class.java)

/**
 * Like text, resolved from tv_like as a TextView.
 */
fun Activity.findLikeText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_like, TextView::class.java)

fun Fragment.findLikeText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_like, TextView::class.java)

private fun AndroidExtensionsBase.findLikeText(): TextView = findViewByIdCached(this, R.id.tv_like, TextView::class.java)

/**
 * Mark text, resolved from tv_mark as a TextView.
 */
fun Activity.findMarkText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_mark, TextView::class.java)

fun Fragment.findMarkText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_mark, TextView::class.java)

private fun AndroidExtensionsBase.findMarkText(): TextView = findViewByIdCached(this, R.id.tv_mark, TextView::class.java)

/**
 * Share text; the share icon uses the separate id iv_share near the top of this file.
 */
fun Activity.findShareText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share, TextView::class.java)

fun Fragment.findShareText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share, TextView::class.java)

private fun AndroidExtensionsBase.findShareText(): TextView = findViewByIdCached(this, R.id.tv_share, TextView::class.java)

/**
 * The four df_ lookups all use DuiaFlowAnimView as both the class argument and the return type.
 */
fun Activity.findDiscussFlowAnim(): DuiaFlowAnimView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.df_discuss, DuiaFlowAnimView::class.java)

fun Fragment.findDiscussFlowAnim(): DuiaFlowAnimView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.df_discuss, DuiaFlowAnimView::class.java)

private fun AndroidExtensionsBase.findDiscussFlowAnim(): DuiaFlowAnimView = findViewByIdCached(this, R.id.df_discuss, DuiaFlowAnimView::class.java)

/**
 * Like flow view, paired with tv_like and iv_like.
 */
fun Activity.findLikeFlowAnim(): DuiaFlowAnimView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.df_like, DuiaFlowAnimView::class.java)

fun Fragment.findLikeFlowAnim(): DuiaFlowAnimView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.df_like, DuiaFlowAnimView::class.java)

private fun AndroidExtensionsBase.findLikeFlowAnim(): DuiaFlowAnimView = findViewByIdCached(this, R.id.df_like, DuiaFlowAnimView::class.java)

/**
 * Mark flow view, paired with tv_mark and iv_mark.
 */
fun Activity.findMarkFlowAnim(): DuiaFlowAnimView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.df_mark, DuiaFlowAnimView::class.java)

fun Fragment.findMarkFlowAnim(): DuiaFlowAnimView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.df_mark, DuiaFlowAnimView::class.java)

private fun AndroidExtensionsBase.findMarkFlowAnim(): DuiaFlowAnimView = findViewByIdCached(this, R.id.df_mark, DuiaFlowAnimView::class.java)

/**
 * Share flow view, paired with tv_share and iv_share.
 */
fun Activity.findShareFlowAnim(): DuiaFlowAnimView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.df_share, DuiaFlowAnimView::class.java)

fun Fragment.findShareFlowAnim(): DuiaFlowAnimView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.df_share, DuiaFlowAnimView::class.java)

/**
 * Private form of the share flow lookup, with the same id and class as the public pair.
 */
private fun AndroidExtensionsBase.findShareFlowAnim(): DuiaFlowAnimView = findViewByIdCached(this, R.id.df_share, DuiaFlowAnimView::class.java)

/**
 * Each icon lookup comes in three forms: Activity, Fragment and a private AndroidExtensionsBase receiver, all
 * resolving the same id.
 */
fun Activity.findDiscussIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_discuss, ImageView::class.java)

/**
 * Fragment form of the discuss icon lookup, resolving iv_discuss through the Fragment.
 */
fun Fragment.findDiscussIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_discuss, ImageView::class.java)

private fun AndroidExtensionsBase.findDiscussIcon(): ImageView =
    findViewByIdCached(this, R.id.iv_discuss, ImageView::class.java)

/**
 * iv_full has an icon but no text or flow view among these accessors.
 */
fun Activity.findFullIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_full, ImageView::class.java)

fun Fragment.findFullIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_full, ImageView::class.java)

/**
 * Uncast form of the full icon lookup.
 */
private fun AndroidExtensionsBase.findFullIcon(): ImageView =
    findViewByIdCached(this, R.id.iv_full, ImageView::class.java)

/**
 * Like icon lookup, one of the four action icons with matching text and flow views.
 */
fun Activity.findLikeIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_like, ImageView::class.java)

fun Fragment.findLikeIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_like, ImageView::class.java)

private fun AndroidExtensionsBase.findLikeIcon(): ImageView =
    findViewByIdCached(this, R.id.iv_like, ImageView::class.java)

/**
 * Mark icon lookup from iv_mark, typed as ImageView.
 */
fun Activity.findMarkIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_mark, ImageView::class.java)

/**
 * Fragment form of the mark icon lookup.
 */
fun Fragment.findMarkIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_mark, ImageView::class.java)

private fun AndroidExtensionsBase.findMarkIcon(): ImageView =
    findViewByIdCached(this, R.id.iv_mark, ImageView::class.java)

/**
 * anim_view is a separate id from the four df_ flow views and is typed only as View, not
 * DuiaFlowAnimView.
 */
fun Activity.findAnimView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.anim_view, View::class.java)

fun Fragment.findAnimView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.anim_view, View::class.java)

/**
 * Private form of the anim view lookup, returning a plain View like its public pair.
 */
private fun AndroidExtensionsBase.findAnimView(): View = findViewByIdCached(this, R.id.anim_view, View::class.java)
