/*
 * Extension getters on View mix ids from three R classes, so the receiver's hierarchy must hold
 * views declared in all three modules.
 */
package view.finder.wechat

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import pay.clientZfb.R.id as Id
import com.kanyun.kace.ViewFinder

val View.go_wechat_tv get() = ViewFinder.findView(this, LorleViaIds.go_wechat_tv, TextView::class.java)
/**
 * This is the only getter in the file that reads from the Id alias.
 */
val View.iv_close get() = ViewFinder.findView(this, Id.iv_close, ImageView::class.java)
val View.ll_top get() = ViewFinder.findView(this, LorleViaIds.ll_top, LinearLayout::class.java)
/**
 * The dialog package's v_line uses an integral id, so the two names clash if both packages are
 * imported.
 */
val View.v_line get() = ViewFinder.findView(this, DuiaMockViewIds.v_line, View::class.java)
