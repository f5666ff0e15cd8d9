/*
 * Exposes a fixed set of views from the layout resources as typed Kotlin extension properties.
 * There are three parallel blocks over the same ids: public getters on Activity, public getters on
 * Fragment, and private getters on AndroidExtensionsBase. Every getter is one call to
 * findViewByIdCached with three arguments: the receiver as owner, an R.id constant and the
 * expected view Class. It returns that call's result as the declared type. The file keeps no state
 * of its own, so anything held between reads belongs to the AndroidExtensionsBase implementation.
 */
package community.detail.views

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.evdanix.community.view.BackEditiText
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

//************ activity ************

public val Activity.commentContainer: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_comment, RelativeLayout::class.java)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException for any Activity that does not implement it, so each
 * host of these accessors must be an AndroidExtensionsBase.
 */
public val Activity.detailContainer: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_detail, LinearLayout::class.java)

/**
 * Each getter runs the lookup again on every read. Whether a second read reuses an earlier result
 * depends only on findViewByIdCached, because nothing is stored in this file.
 */
public val Activity.pasteDetailContainer: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_pastedetail, RelativeLayout::class.java)

/**
 * The Class argument fixes the static type handed back. So sd_detail_collect must be a
 * SimpleDraweeView in the layout, and the property type must stay the same as the Class passed.
 */
public val Activity.detailCollectIcon: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sd_detail_collect, SimpleDraweeView::class.java)

/**
 * The favour group mirrors the collect group: one SimpleDraweeView icon and several TextViews
 * under separate ids. This file only looks them up and never changes their content or visibility.
 */
public val Activity.detailFavourIcon: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sd_detail_favour, SimpleDraweeView::class.java)

public val Activity.commentCancel: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_comment_cancel, TextView::class.java)

/**
 * Cancel and submit are two distinct TextViews with distinct ids. A caller reading commentSubmit
 * gets only tv_comment_submit, never the cancel view.
 */
public val Activity.commentSubmit: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_comment_submit, TextView::class.java)

/**
 * Both count views are plain TextViews. Swapping tv_comment_totalsize and tv_comment_wordsize
 * would still compile and would only show up at run time.
 */
public val Activity.commentTotalSize: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_comment_totalsize, TextView::class.java)

public val Activity.commentWordSize: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_comment_wordsize, TextView::class.java)

public val Activity.detailCollectAdd: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_collect_add, TextView::class.java)

/**
 * collectFavourLayout is the one accessor typed as ConstraintLayout, and it is the only use of the
 * androidx.constraintlayout import in this file.
 */
public val Activity.collectFavourLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_collect_favour, ConstraintLayout::class.java)

public val Activity.detailCollectRed: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_collect_red, TextView::class.java)

/**
 * The input is typed as BackEditiText, not a plain EditText. Callers therefore reach that class's
 * own members without casting the result again.
 */
public val Activity.commentReviewInput: BackEditiText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_comment_review, BackEditiText::class.java)

public val Activity.detailCollectWhite: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_collect_white, TextView::class.java)

/**
 * commentLayout and commentTitle are both FrameLayouts, with ids fl_comment_layout and
 * fl_comment_title. Only the id tells them apart, since their types are the same.
 */
public val Activity.commentLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_comment_layout, FrameLayout::class.java)

public val Activity.detailFavourAdd: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_favour_add, TextView::class.java)

public val Activity.commentTitle: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_comment_title, FrameLayout::class.java)

public val Activity.detailFavourOrange: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_favour_orange, TextView::class.java)

/**
 * detailBline and detailLine are both ImageViews, under iv_detail_bline and iv_detail_line
 * respectively.
 */
public val Activity.detailBline: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_detail_bline, ImageView::class.java)

public val Activity.detailFavourWhite: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_favour_white, TextView::class.java)

public val Activity.detailLine: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_detail_line, ImageView::class.java)

/**
 * The returned type comes from the Class argument and the layout, not from the id's prefix. Here
 * it is TitleView from tool_core.
 */
public val Activity.detailTitleBar: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_titlebar, TitleView::class.java)

/**
 * Only the LinearLayout under ll_wv_detail is looked up here. No view placed inside it has an
 * accessor in this file.
 */
public val Activity.detailWebContainer: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_wv_detail, LinearLayout::class.java)

/**
 * All ids come from com.evdanix.community.R. Each view therefore has to be declared in that
 * module's resources, or in resources merged into it.
 */
public val Activity.review: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_review, TextView::class.java)

/**
 * The property name and the id name are the same here. The class, ProgressFrameLayout, comes from
 * tool_core rather than the android.widget package.
 */
public val Activity.progressLoading: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)

//************ fragment ************

public val Fragment.commentContainer: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_comment, RelativeLayout::class.java)

/**
 * The Fragment accessors use the same ids as the Activity ones, so one layout can back either
 * host. The Fragment itself is what gets cast to AndroidExtensionsBase, not its host Activity.
 */
public val Fragment.detailContainer: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_detail, LinearLayout::class.java)

/**
 * Each Fragment getter is the Activity getter with only the receiver type changed. The id and
 * Class pairs run in the same order in both blocks, so they can be checked by lining them up.
 */
public val Fragment.pasteDetailContainer: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_pastedetail, RelativeLayout::class.java)

/**
 * Reading fragment.detailCollectIcon performs findViewByIdCached(fragment, R.id.sd_detail_collect,
 * SimpleDraweeView::class.java) and returns that result unchanged.
 */
public val Fragment.detailCollectIcon: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sd_detail_collect, SimpleDraweeView::class.java)

public val Fragment.detailFavourIcon: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sd_detail_favour, SimpleDraweeView::class.java)

public val Fragment.commentCancel: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_comment_cancel, TextView::class.java)

public val Fragment.commentSubmit: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_comment_submit, TextView::class.java)

/**
 * The same count views as in the Activity block. A change to one id must be made in all three
 * blocks, or the receivers will disagree.
 */
public val Fragment.commentTotalSize: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_comment_totalsize, TextView::class.java)

public val Fragment.commentWordSize: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_comment_wordsize, TextView::class.java)

public val Fragment.detailCollectAdd: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_collect_add, TextView::class.java)

/**
 * This keeps the ConstraintLayout type the Activity block uses for cl_collect_favour. Changing the
 * Class in only one block would give callers of the two receivers different types for the same id.
 */
public val Fragment.collectFavourLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_collect_favour, ConstraintLayout::class.java)

public val Fragment.detailCollectRed: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_collect_red, TextView::class.java)

/**
 * This keeps the BackEditiText type, so code written against the Activity accessor reads the same
 * against a Fragment.
 */
public val Fragment.commentReviewInput: BackEditiText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_comment_review, BackEditiText::class.java)

public val Fragment.detailCollectWhite: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_collect_white, TextView::class.java)

public val Fragment.commentLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_comment_layout, FrameLayout::class.java)

public val Fragment.detailFavourAdd: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_favour_add, TextView::class.java)

public val Fragment.commentTitle: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_comment_title, FrameLayout::class.java)

public val Fragment.detailFavourOrange: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_favour_orange, TextView::class.java)

/**
 * These are the same pair of ImageViews as on the Activity side, and their ids must stay distinct.
 */
public val Fragment.detailBline: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_detail_bline, ImageView::class.java)

public val Fragment.detailFavourWhite: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_favour_white, TextView::class.java)

public val Fragment.detailLine: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_detail_line, ImageView::class.java)

/**
 * This keeps the TitleView type for tv_detail_titlebar, as in the Activity block.
 */
public val Fragment.detailTitleBar: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_detail_titlebar, TitleView::class.java)

/**
 * This mirrors the Activity accessor. Keep the id and class identical across the Activity,
 * Fragment and AndroidExtensionsBase blocks so the three views of one screen agree.
 */
public val Fragment.detailWebContainer: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_wv_detail, LinearLayout::class.java)

/**
 * review keeps the same tv_review id and TextView type as its Activity twin.
 */
public val Fragment.review: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_review, TextView::class.java)

/**
 * If the Fragment does not implement AndroidExtensionsBase, this fails with the same cast error as the Activity
 * form.
 */
public val Fragment.progressLoading: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)

//************ cache owner ************

private val AndroidExtensionsBase.commentContainer: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_comment, RelativeLayout::class.java)

/**
 * These private overloads repeat the public names on an AndroidExtensionsBase receiver. They are visible only inside
 * this file, and calls on an AndroidExtensionsBase there resolve to them rather than to the Activity or Fragment
 * versions.
 */
private val AndroidExtensionsBase.detailContainer: LinearLayout
    get() = findViewByIdCached(this, R.id.rl_detail, LinearLayout::class.java)

/**
 * The receiver is already an AndroidExtensionsBase, so these getters have no cast step of their
 * own. Any failure can come only from findViewByIdCached.
 */
private val AndroidExtensionsBase.pasteDetailContainer: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_pastedetail, RelativeLayout::class.java)

/**
 * The owner passed here is the same object the public getters pass, because their cast does not
 * convert the reference. For a given host, both routes therefore call findViewByIdCached with
 * identical arguments.
 */
private val AndroidExtensionsBase.detailCollectIcon: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.sd_detail_collect, SimpleDraweeView::class.java)

private val AndroidExtensionsBase.detailFavourIcon: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.sd_detail_favour, SimpleDraweeView::class.java)

private val AndroidExtensionsBase.commentCancel: TextView
    get() = findViewByIdCached(this, R.id.tv_comment_cancel, TextView::class.java)

private val AndroidExtensionsBase.commentSubmit: TextView
    get() = findViewByIdCached(this, R.id.tv_comment_submit, TextView::class.java)

/**
 * Both counts are again TextViews, matching the public blocks id for id.
 */
private val AndroidExtensionsBase.commentTotalSize: TextView
    get() = findViewByIdCached(this, R.id.tv_comment_totalsize, TextView::class.java)

private val AndroidExtensionsBase.commentWordSize: TextView
    get() = findViewByIdCached(this, R.id.tv_comment_wordsize, TextView::class.java)

private val AndroidExtensionsBase.detailCollectAdd: TextView
    get() = findViewByIdCached(this, R.id.tv_detail_collect_add, TextView::class.java)

private val AndroidExtensionsBase.collectFavourLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_collect_favour, ConstraintLayout::class.java)

private val AndroidExtensionsBase.detailCollectRed: TextView
    get() = findViewByIdCached(this, R.id.tv_detail_collect_red, TextView::class.java)

/**
 * This keeps the BackEditiText type, so all three blocks agree on the class for et_comment_review.
 */
private val AndroidExtensionsBase.commentReviewInput: BackEditiText
    get() = findViewByIdCached(this, R.id.et_comment_review, BackEditiText::class.java)

private val AndroidExtensionsBase.detailCollectWhite: TextView
    get() = findViewByIdCached(this, R.id.tv_detail_collect_white, TextView::class.java)

private val AndroidExtensionsBase.commentLayout: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_comment_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.detailFavourAdd: TextView
    get() = findViewByIdCached(this, R.id.tv_detail_favour_add, TextView::class.java)

/**
 * This is the same FrameLayout id as in the public getters, and only the receiver differs.
 */
private val AndroidExtensionsBase.commentTitle: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_comment_title, FrameLayout::class.java)

private val AndroidExtensionsBase.detailFavourOrange: TextView
    get() = findViewByIdCached(this, R.id.tv_detail_favour_orange, TextView::class.java)

private val AndroidExtensionsBase.detailBline: ImageView
    get() = findViewByIdCached(this, R.id.iv_detail_bline, ImageView::class.java)

private val AndroidExtensionsBase.detailFavourWhite: TextView
    get() = findViewByIdCached(this, R.id.tv_detail_favour_white, TextView::class.java)

private val AndroidExtensionsBase.detailLine: ImageView
    get() = findViewByIdCached(this, R.id.iv_detail_line, ImageView::class.java)

/**
 * This keeps the TitleView type for tv_detail_titlebar, as in the public blocks.
 */
private val AndroidExtensionsBase.detailTitleBar: TitleView
    get() = findViewByIdCached(this, R.id.tv_detail_titlebar, TitleView::class.java)

/**
 * This is the same LinearLayout id, ll_wv_detail, as in the public blocks.
 */
private val AndroidExtensionsBase.detailWebContainer: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_wv_detail, LinearLayout::class.java)

private val AndroidExtensionsBase.review: TextView
    get() = findViewByIdCached(this, R.id.tv_review, TextView::class.java)

/**
 * This is the last of the private copies. It matches the public progressLoading getters in both id
 * and ProgressFrameLayout class.
 */
private val AndroidExtensionsBase.progressLoading: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)
