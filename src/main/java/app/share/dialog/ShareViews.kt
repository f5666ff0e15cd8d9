/*
 * Looks up share dialog widgets under a root view: four share LinearLayouts, a bottom layout, a
 * top image, a cancel text and a bottom line view, each through ViewFinder.findView with its typed
 * class.
 */
package app.share.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.ViewFinder

fun View.findBottomLayout(): LinearLayout = ViewFinder.findView(this, LorleViaIds.ll_bottom_layout, LinearLayout::class.java)

fun View.findMomentsLayout(): LinearLayout = ViewFinder.findView(this, LorleViaIds.ll_share_moments, LinearLayout::class.java)

/**
 * Unlike its siblings, this id comes from the DuiaMockViewIds alias, so it resolves against that
 * module's ll_share_qq.
 */
fun View.findQqLayout(): LinearLayout = ViewFinder.findView(this, DuiaMockViewIds.ll_share_qq, LinearLayout::class.java)

fun View.findSinaLayout(): LinearLayout = ViewFinder.findView(this, LorleViaIds.ll_share_sina, LinearLayout::class.java)

fun View.findWeixinLayout(): LinearLayout = ViewFinder.findView(this, LorleViaIds.ll_share_weixin, LinearLayout::class.java)

fun View.findTopImage(): ImageView = ViewFinder.findView(this, LorleViaIds.sdv_top, ImageView::class.java)

fun View.findCancelText(): TextView = ViewFinder.findView(this, LorleViaIds.tv_cancel, TextView::class.java)

fun View.findBottomLineView(): View = ViewFinder.findView(this, LorleViaIds.view_bottom_line, View::class.java)
