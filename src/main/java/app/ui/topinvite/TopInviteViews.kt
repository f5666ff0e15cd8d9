/*
 * Extension functions that find the pinned-post list, its top background layout and its bottom
 * divider line under a given root view. Each lookup goes by resource id through ViewFinder.
 */
package app.ui.topinvite

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

/**
 * 置顶帖列表模块相关视图。
 */
fun View.topInviteList(): RecyclerView = ViewFinder.findView(this, R.id.community_topinvitation_rc, RecyclerView::class.java)

fun View.topLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_bg_top, LinearLayout::class.java)

fun View.bottomLine(): ImageView = ViewFinder.findView(this, R.id.community_sytaria_topinvitation_line_bottom, ImageView::class.java)
