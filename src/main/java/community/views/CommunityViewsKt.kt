/*
 * Gives Activity and Fragment receivers typed accessors for the community screen's views, each
 * tying one R.id to its expected view class. Every public accessor casts its receiver to
 * AndroidExtensions and calls findViewByIdCached with the receiver, the id and the class, so the
 * lookup itself happens there. Each id also has a private AndroidExtensions overload that makes
 * the same call without the cast. Nothing here holds state of its own.
 */
package community.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.community.view.ScrollviewNestedRecyclerview
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensions
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/**
 * This overload is private to this file and declared on AndroidExtensions, so it needs no cast;
 * the public Activity and Fragment forms for the same id sit at the end of the file.
 */
private fun AndroidExtensions.findProgressLoading(): ProgressFrameLayout = findViewByIdCached(
        this, R.id.progressLoading, ProgressFrameLayout::class.java)

/**
 * The cast throws ClassCastException at run time if this Activity does not implement
 * AndroidExtensions. The receiver is passed twice, once as the extension target and once as the
 * first argument.
 */
fun Activity.findNewInvitationList(): RecyclerView = (this as AndroidExtensions).findViewByIdCached(this, R.id.rc_community_newinvitation, RecyclerView::class.java)

/**
 * Same lookup for a Fragment. The Fragment itself is passed, not a view, so how findViewByIdCached
 * treats a Fragment decides which view tree is searched.
 */
fun Fragment.findNewInvitationList(): RecyclerView = (this as AndroidExtensions).findViewByIdCached(this, R.id.rc_community_newinvitation, RecyclerView::class.java)

/**
 * A receiver already typed as AndroidExtensions can skip the cast, which removes the
 * ClassCastException case.
 */
private fun AndroidExtensions.findNewInvitationList(): RecyclerView = findViewByIdCached(this, R.id.rc_community_newinvitation, RecyclerView::class.java)

/**
 * The id and class pair here must stay the same in all three overloads, or Activity and Fragment
 * callers would get different views for one name.
 */
fun Activity.findForumLayout(): RelativeLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.rl_forum_layout, RelativeLayout::class.java)

fun Fragment.findForumLayout(): RelativeLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.rl_forum_layout, RelativeLayout::class.java)

private fun AndroidExtensions.findForumLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_forum_layout, RelativeLayout::class.java)

/**
 * SimpleDraweeView is the Fresco view class, so callers receive that type and need no cast of
 * their own.
 */
fun Activity.findAdvertImage(): SimpleDraweeView = (this as AndroidExtensions).findViewByIdCached(this, R.id.sd_community_advert, SimpleDraweeView::class.java)

fun Fragment.findAdvertImage(): SimpleDraweeView = (this as AndroidExtensions).findViewByIdCached(this, R.id.sd_community_advert, SimpleDraweeView::class.java)

private fun AndroidExtensions.findAdvertImage(): SimpleDraweeView = findViewByIdCached(this, R.id.sd_community_advert, SimpleDraweeView::class.java)

/**
 * The returned type is the project's own ScrollviewNestedRecyclerview, which is imported from the
 * community module's view package.
 */
fun Activity.findScrollRecycler(): ScrollviewNestedRecyclerview = (this as AndroidExtensions).findViewByIdCached(this, R.id.snr_scroll, ScrollviewNestedRecyclerview::class.java)

fun Fragment.findScrollRecycler(): ScrollviewNestedRecyclerview = (this as AndroidExtensions).findViewByIdCached(this, R.id.snr_scroll, ScrollviewNestedRecyclerview::class.java)

private fun AndroidExtensions.findScrollRecycler(): ScrollviewNestedRecyclerview = findViewByIdCached(this, R.id.snr_scroll, ScrollviewNestedRecyclerview::class.java)

/**
 * The id is written exactly as in the layout resource; renaming it on one side only stops
 * compilation, because R.id fields are built from the resources.
 */
fun Activity.findRefreshLayout(): SmartRefreshLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.srl_community_refesh, SmartRefreshLayout::class.java)

fun Fragment.findRefreshLayout(): SmartRefreshLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.srl_community_refesh, SmartRefreshLayout::class.java)

private fun AndroidExtensions.findRefreshLayout(): SmartRefreshLayout = findViewByIdCached(this, R.id.srl_community_refesh, SmartRefreshLayout::class.java)

/**
 * The plain TextView type means callers get only TextView methods unless they cast further.
 */
fun Activity.findAfficheText(): TextView = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_community_affiche, TextView::class.java)

fun Fragment.findAfficheText(): TextView = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_community_affiche, TextView::class.java)

private fun AndroidExtensions.findAfficheText(): TextView = findViewByIdCached(this, R.id.tv_community_affiche, TextView::class.java)

/**
 * TitleView comes from the tool_core view package, not from this module.
 */
fun Activity.findTitleBar(): TitleView = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_community_title_bar, TitleView::class.java)

fun Fragment.findTitleBar(): TitleView = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_community_title_bar, TitleView::class.java)

private fun AndroidExtensions.findTitleBar(): TitleView = findViewByIdCached(this, R.id.tv_community_title_bar, TitleView::class.java)

/**
 * The community_all id is returned as RelativeLayout, so a layout change to another container
 * class must be matched here.
 */
fun Activity.findCommunityAll(): RelativeLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.community_all, RelativeLayout::class.java)

fun Fragment.findCommunityAll(): RelativeLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.community_all, RelativeLayout::class.java)

private fun AndroidExtensions.findCommunityAll(): RelativeLayout = findViewByIdCached(this, R.id.community_all, RelativeLayout::class.java)

/**
 * ClassicsFooter is the footer class of the SmartRefreshLayout library imported above.
 */
fun Activity.findFooter(): ClassicsFooter = (this as AndroidExtensions).findViewByIdCached(this, R.id.footer_cmmunity, ClassicsFooter::class.java)

fun Fragment.findFooter(): ClassicsFooter = (this as AndroidExtensions).findViewByIdCached(this, R.id.footer_cmmunity, ClassicsFooter::class.java)

private fun AndroidExtensions.findFooter(): ClassicsFooter = findViewByIdCached(this, R.id.footer_cmmunity, ClassicsFooter::class.java)

/**
 * The in_community ids are returned as plain View, so callers get no narrower type and must cast
 * or look inside them for child views themselves.
 */
fun Activity.findForumInfoView(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_community_foruminfo, View::class.java)

fun Fragment.findForumInfoView(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_community_foruminfo, View::class.java)

private fun AndroidExtensions.findForumInfoView(): View = findViewByIdCached(this, R.id.in_community_foruminfo, View::class.java)

fun Activity.findLabelView(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_community_label, View::class.java)

fun Fragment.findLabelView(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_community_label, View::class.java)

private fun AndroidExtensions.findLabelView(): View = findViewByIdCached(this, R.id.in_community_label, View::class.java)

fun Activity.findPostView(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_community_post, View::class.java)

fun Fragment.findPostView(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_community_post, View::class.java)

private fun AndroidExtensions.findPostView(): View = findViewByIdCached(this, R.id.in_community_post, View::class.java)

fun Activity.findSytariaView(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_community_sytaria, View::class.java)

fun Fragment.findSytariaView(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_community_sytaria, View::class.java)

private fun AndroidExtensions.findSytariaView(): View = findViewByIdCached(this, R.id.in_community_sytaria, View::class.java)

/**
 * Like the other in-prefixed ids, this one is typed only as View.
 */
fun Activity.findTopicsLayout(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_toptopics_layout, View::class.java)

fun Fragment.findTopicsLayout(): View = (this as AndroidExtensions).findViewByIdCached(this, R.id.in_toptopics_layout, View::class.java)

private fun AndroidExtensions.findTopicsLayout(): View = findViewByIdCached(this, R.id.in_toptopics_layout, View::class.java)

/**
 * ImageView is requested here, so a SimpleDraweeView placed under this id would still satisfy the
 * declared type, since it extends ImageView.
 */
fun Activity.findTopImage(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_chome_top, ImageView::class.java)

fun Fragment.findTopImage(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_chome_top, ImageView::class.java)

private fun AndroidExtensions.findTopImage(): ImageView = findViewByIdCached(this, R.id.iv_chome_top, ImageView::class.java)

/**
 * Public forms for the progress view; they resolve the same id and class as the private overload
 * at the top of the file.
 */
fun Activity.findProgressLoading(): ProgressFrameLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)

fun Fragment.findProgressLoading(): ProgressFrameLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)
