package share.views

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

/**
 * This file imports R from com.evdanix_mock, not from the living SDK. The ids must therefore exist in
 * that module's resources.
 */
fun View.findShareMoments() = ViewFinder.findView(this, R.id.ll_share_moments, LinearLayout::class.java)

fun View.findShareWeixin() = ViewFinder.findView(this, R.id.ll_share_weixin, LinearLayout::class.java)

fun View.findCancel() = ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)

/**
 * The divider is requested as a plain View, so any view type declared under this id fits.
 */
fun View.findBottomLine() = ViewFinder.findView(this, R.id.view_bottom_line, View::class.java)
