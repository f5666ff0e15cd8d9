/*
 * Lookups for a punch card item: the user and content containers, avatar, time row and texts. Each
 * function passes the receiver, a cyleria R id and the widget class to ViewFinder.findView.
 */
package app.tormevel.punchcard

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.CircleImageView
import com.evdanix.tool_core.view.PunchCardAlignTextView
import com.kanyun.kace.ViewFinder

/**
 * 按 id 查找并缓存打卡视图的扩展。
 */
fun View.findUserLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_user, LinearLayout::class.java)

fun View.findPunchCardContentLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.punch_card_content, RelativeLayout::class.java)

/**
 * punch_card_head is typed as the tool_core CircleImageView, so callers reach that class's members
 * without a cast.
 */
fun View.findPunchCardHeadImage(): CircleImageView =
    ViewFinder.findView(this, R.id.punch_card_head, CircleImageView::class.java)

fun View.findPunchTimeLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_punch_time, RelativeLayout::class.java)

/**
 * tv_punch_card_content is typed as PunchCardAlignTextView rather than TextView, and the class
 * passed here must match the widget declared in the layout.
 */
fun View.findPunchCardContentText(): PunchCardAlignTextView =
    ViewFinder.findView(this, R.id.tv_punch_card_content, PunchCardAlignTextView::class.java)

fun View.findPunchCardNickText(): TextView =
    ViewFinder.findView(this, R.id.tv_punch_card_nick, TextView::class.java)

fun View.findPunchCardNumText(): TextView =
    ViewFinder.findView(this, R.id.tv_punch_card_num, TextView::class.java)

fun View.findPunchCardTimeText(): TextView =
    ViewFinder.findView(this, R.id.tv_punch_card_time, TextView::class.java)

fun View.findYearText(): TextView = ViewFinder.findView(this, R.id.tv_year, TextView::class.java)
