/*
 * Extension properties on View that find the community home screen's widgets by resource id. Each
 * getter passes the receiver, an id and the expected widget class to ViewFinder.findView. The
 * properties have no backing field, so every read runs the lookup again. Code that reads a widget
 * often can keep the result in a local. The receiver must be a view whose subtree holds the id,
 * and the getters can be read in any order.
 */
package app.community.home2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.community.view.ScrollviewNestedRecyclerview
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/**
 * Ids here come from the community R class, not the cyleria one, so imports must not be mixed
 * across packages.
 */
val View.findCommunityAllLayout
    get() = ViewFinder.findView(this, R.id.community_all, RelativeLayout::class.java)

val View.findAdvertImage
    get() = ViewFinder.findView(this, R.id.sd_community_advert, SimpleDraweeView::class.java)

val View.findTopImage
    get() = ViewFinder.findView(this, R.id.iv_chome_top, ImageView::class.java)

/**
 * Shares its name with the refresh-layout getter in app.community.inclass but reads a different
 * id, so the package that is imported decides which view is found.
 */
val View.findRefreshLayout
    get() = ViewFinder.findView(this, R.id.srl_community_refesh, SmartRefreshLayout::class.java)

val View.findFooter
    get() = ViewFinder.findView(this, R.id.footer_cmmunity, ClassicsFooter::class.java)

val View.findScrollRecycler
    get() = ViewFinder.findView(this, R.id.snr_scroll, ScrollviewNestedRecyclerview::class.java)

val View.findAfficheText
    get() = ViewFinder.findView(this, R.id.tv_community_affiche, TextView::class.java)

/**
 * Typed as plain View, so callers get no subclass API and reach its inner widgets by calling
 * further finders on the returned view.
 */
val View.findTopTopicsLayout
    get() = ViewFinder.findView(this, R.id.in_toptopics_layout, View::class.java)

val View.findSytariaView
    get() = ViewFinder.findView(this, R.id.in_community_sytaria, View::class.java)

val View.findForumLayout
    get() = ViewFinder.findView(this, R.id.rl_forum_layout, RelativeLayout::class.java)

val View.findForumInfoView
    get() = ViewFinder.findView(this, R.id.in_community_foruminfo, View::class.java)

val View.findTitleBar
    get() = ViewFinder.findView(this, R.id.tv_community_title_bar, TitleView::class.java)

/**
 * Also a ProgressFrameLayout, but under a different id from the inclass screen's progress frame,
 * so the two getters are not interchangeable.
 */
val View.findProgressLoadingLayout
    get() = ViewFinder.findView(this, R.id.progressLoading, ProgressFrameLayout::class.java)

val View.findInvitationRecycler
    get() = ViewFinder.findView(this, R.id.rc_community_newinvitation, RecyclerView::class.java)

val View.findPostView
    get() = ViewFinder.findView(this, R.id.in_community_post, View::class.java)

val View.findLabelView
    get() = ViewFinder.findView(this, R.id.in_community_label, View::class.java)
