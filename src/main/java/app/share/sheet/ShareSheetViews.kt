/*
 * Lookups for a share sheet's two share rows, cancel text and bottom line; the ids come from
 * com.evdanix_mock.R, not the recruit module's R.
 */
package app.share.sheet

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

fun View.findShareMomentsLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_share_moments, LinearLayout::class.java)

fun View.findShareWeixinLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_share_weixin, LinearLayout::class.java)

fun View.findCancelText(): TextView = ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)

fun View.findBottomLine(): View = ViewFinder.findView(this, R.id.view_bottom_line, View::class.java)
