package community.cell.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.community.view.ScrollviewNestedRecyclerview
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/**
 * Every Activity accessor in this file casts to b_2. Calling one from an activity that does not
 * implement it throws ClassCastException at the call, not at compile time.
 */
public val Activity.footerCell
  get() = (this as b_2).footerCell

/**
 * The fragment must itself implement b_2. Being hosted by a b_2 activity does not satisfy this
 * cast.
 */
public val Fragment.footerCell
  get() = (this as b_2).footerCell

/**
 * The requested class must match the view declared under footer_cell, since the result is typed as
 * ClassicsFooter.
 */
private inline val b_2.footerCell
  get() = findViewByIdCached(this, R.id.footer_cell, ClassicsFooter::class.java)

public val Activity.inCommunityPost
  get() = (this as b_2).inCommunityPost

public val Fragment.inCommunityPost
  get() = (this as b_2).inCommunityPost

private inline val b_2.inCommunityPost
  get() = findViewByIdCached(this, R.id.in_community_post, View::class.java)

public val Activity.cellhomeTopImg
  get() = (this as b_2).cellhomeTopImg

public val Fragment.cellhomeTopImg
  get() = (this as b_2).cellhomeTopImg

private inline val b_2.cellhomeTopImg
  get() = findViewByIdCached(this, R.id.iv_cellhome_top, ImageView::class.java)

public val Activity.progressLoading
  get() = (this as b_2).progressLoading

public val Fragment.progressLoading
  get() = (this as b_2).progressLoading

/**
 * Keep ProgressFrameLayout here in step with the view type declared under progressLoading, because
 * callers get this type.
 */
private inline val b_2.progressLoading
  get() = findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)

public val Activity.cellList
  get() = (this as b_2).cellList

public val Fragment.cellList
  get() = (this as b_2).cellList

private inline val b_2.cellList
  get() = findViewByIdCached(this, R.id.rc_cell_list, RecyclerView::class.java)

public val Activity.scroll
  get() = (this as b_2).scroll

public val Fragment.scroll
  get() = (this as b_2).scroll

private inline val b_2.scroll
  get() = findViewByIdCached(this, R.id.snr_scroll, ScrollviewNestedRecyclerview::class.java)

public val Activity.refreshCell
  get() = (this as b_2).refreshCell

public val Fragment.refreshCell
  get() = (this as b_2).refreshCell

/**
 * The id spelling srl_refesh_cell must match the resource exactly. The property name does not need
 * to.
 */
private inline val b_2.refreshCell
  get() = findViewByIdCached(this, R.id.srl_refesh_cell, SmartRefreshLayout::class.java)

public val Activity.titleBar
  get() = (this as b_2).titleBar

public val Fragment.titleBar
  get() = (this as b_2).titleBar

private inline val b_2.titleBar
  get() = findViewByIdCached(this, R.id.tv_cell_titlebar, TitleView::class.java)
