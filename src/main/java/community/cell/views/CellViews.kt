/*
 * Gives Activity and Fragment typed access, by name, to the views of a cell screen: a refresh
 * layout and its footer, a recycler list, a nested scroll container, a title bar, a loading frame,
 * a top image and a view with the in_community_post id. The same three-part pattern repeats for
 * each view. Public Activity and Fragment getters cast the receiver to AndroidExtensionsBase and
 * forward to a private inline getter, which hands the receiver, the resource id and the expected
 * class to findViewByIdCached. The class argument decides each getter's return type.
 */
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
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/**
 * Every Activity accessor in this file casts to AndroidExtensionsBase. Calling one from an activity that does not
 * implement it throws ClassCastException at the call, not at compile time.
 */
public val Activity.footerCell
  get() = (this as AndroidExtensionsBase).footerCell

/**
 * The fragment must itself implement AndroidExtensionsBase. Being hosted by an AndroidExtensionsBase activity does not satisfy this
 * cast.
 */
public val Fragment.footerCell
  get() = (this as AndroidExtensionsBase).footerCell

/**
 * The footer and the refresh layout come from the SmartRefresh library and are looked up
 * separately, by footer_cell and srl_refesh_cell, so callers reach each one directly.
 */
private inline val AndroidExtensionsBase.footerCell
  get() = findViewByIdCached(this, R.id.footer_cell, ClassicsFooter::class.java)

public val Activity.inCommunityPost
  get() = (this as AndroidExtensionsBase).inCommunityPost

public val Fragment.inCommunityPost
  get() = (this as AndroidExtensionsBase).inCommunityPost

/**
 * Requested as plain View, so callers get no widget-specific type here and need their own cast for
 * anything narrower.
 */
private inline val AndroidExtensionsBase.inCommunityPost
  get() = findViewByIdCached(this, R.id.in_community_post, View::class.java)

public val Activity.cellhomeTopImg
  get() = (this as AndroidExtensionsBase).cellhomeTopImg

public val Fragment.cellhomeTopImg
  get() = (this as AndroidExtensionsBase).cellhomeTopImg

private inline val AndroidExtensionsBase.cellhomeTopImg
  get() = findViewByIdCached(this, R.id.iv_cellhome_top, ImageView::class.java)

public val Activity.progressLoading
  get() = (this as AndroidExtensionsBase).progressLoading

public val Fragment.progressLoading
  get() = (this as AndroidExtensionsBase).progressLoading

private inline val AndroidExtensionsBase.progressLoading
  get() = findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)

public val Activity.cellList
  get() = (this as AndroidExtensionsBase).cellList

public val Fragment.cellList
  get() = (this as AndroidExtensionsBase).cellList

/**
 * cellList and scroll are independent lookups. Whether the RecyclerView sits inside the
 * ScrollviewNestedRecyclerview is decided by the layout, not by these getters.
 */
private inline val AndroidExtensionsBase.cellList
  get() = findViewByIdCached(this, R.id.rc_cell_list, RecyclerView::class.java)

public val Activity.scroll
  get() = (this as AndroidExtensionsBase).scroll

public val Fragment.scroll
  get() = (this as AndroidExtensionsBase).scroll

private inline val AndroidExtensionsBase.scroll
  get() = findViewByIdCached(this, R.id.snr_scroll, ScrollviewNestedRecyclerview::class.java)

public val Activity.refreshCell
  get() = (this as AndroidExtensionsBase).refreshCell

public val Fragment.refreshCell
  get() = (this as AndroidExtensionsBase).refreshCell

/**
 * The id is spelled srl_refesh_cell as the resource declares it. Renaming it only here would stop
 * the reference from compiling.
 */
private inline val AndroidExtensionsBase.refreshCell
  get() = findViewByIdCached(this, R.id.srl_refesh_cell, SmartRefreshLayout::class.java)

public val Activity.titleBar
  get() = (this as AndroidExtensionsBase).titleBar

public val Fragment.titleBar
  get() = (this as AndroidExtensionsBase).titleBar

/**
 * TitleView and ProgressFrameLayout come from the tool_core module, and
 * ScrollviewNestedRecyclerview from the community module. Each getter passes its class as written.
 */
private inline val AndroidExtensionsBase.titleBar
  get() = findViewByIdCached(this, R.id.tv_cell_titlebar, TitleView::class.java)
