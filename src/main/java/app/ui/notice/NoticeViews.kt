package app.ui.notice

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * Each lookup passes the receiver, an id from the cyleria R, and the expected class to ViewFinder.findView, and
 * returns a nullable result. Callers must handle null.
 */
fun View.findBottomLine(): View? = ViewFinder.findView(this, R.id.bottom_line, View::class.java)

fun View.findBottomLine1(): View? = ViewFinder.findView(this, R.id.bottom_line1, View::class.java)

fun View.findIvLeft(): ImageView? = ViewFinder.findView(this, R.id.iv_left, ImageView::class.java)

fun View.findRlTopLayout(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_top_layout, RelativeLayout::class.java)

/**
 * Content and date are typed as TextView, so text can be set on them directly.
 */
fun View.findTvContent(): TextView? = ViewFinder.findView(this, R.id.tv_content, TextView::class.java)

fun View.findTvDate(): TextView? = ViewFinder.findView(this, R.id.tv_date, TextView::class.java)

fun View.findTvNotice(): TextView? = ViewFinder.findView(this, R.id.tv_notice, TextView::class.java)

fun View.findViewBottom(): View? = ViewFinder.findView(this, R.id.view_bottom, View::class.java)
