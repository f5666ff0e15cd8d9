/*
 * Extension functions on View that find the living end and network failure widgets, each passing
 * ViewFinder.findView the receiver, an id from duia.living.sdk.R and the widget class.
 */
package app.living.endview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

/**
 * 直播结束 / 网络异常页
 * 返回按钮、操作按钮、退出按钮、直播结束文案。
 */

internal fun View.findLivingEndBack() = ViewFinder.findView(this, R.id.iv_living_end_back, ImageView::class.java)

/**
 * This uses its own id, separate from iv_living_end_back, so the two back buttons are found
 * independently.
 */
internal fun View.findNetFailureBack() = ViewFinder.findView(this, R.id.iv_net_failure_back, ImageView::class.java)

internal fun View.findLivingEndAction() = ViewFinder.findView(this, R.id.tv_living_end_action, TextView::class.java)

internal fun View.findLivingEndQuit() = ViewFinder.findView(this, R.id.tv_living_end_quit, TextView::class.java)

internal fun View.findLivingEndStr() = ViewFinder.findView(this, R.id.tv_living_end_str, TextView::class.java)
