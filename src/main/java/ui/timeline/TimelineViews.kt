/*
 * Exposes the layout's images, containers, text views and top and bottom views as View extension
 * properties. Each read goes through ViewFinder.findView with the receiver, an R.id and the
 * declared class.
 */
package ui.timeline

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

val View.ivLeft: ImageView
    get() = ViewFinder.findView(this, R.id.iv_left, ImageView::class.java)

/**
 * llContent and rlRight are declared as RelativeLayout while llLeft is a LinearLayout, so
 * ll_content must map to a RelativeLayout in the layout, whatever its prefix.
 */
val View.llContent: RelativeLayout
    get() = ViewFinder.findView(this, R.id.ll_content, RelativeLayout::class.java)

val View.llLeft: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_left, LinearLayout::class.java)

val View.rlDate: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_date, RelativeLayout::class.java)

val View.rlRight: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_right, RelativeLayout::class.java)

val View.tvBottom: TextView
    get() = ViewFinder.findView(this, R.id.tv_bottom, TextView::class.java)

val View.tvDate: TextView
    get() = ViewFinder.findView(this, R.id.tv_date, TextView::class.java)

val View.tvMiddle: TextView
    get() = ViewFinder.findView(this, R.id.tv_middle, TextView::class.java)

val View.tvTime: TextView
    get() = ViewFinder.findView(this, R.id.tv_time, TextView::class.java)

val View.tvTop: TextView
    get() = ViewFinder.findView(this, R.id.tv_top, TextView::class.java)

val View.viewBottom: View
    get() = ViewFinder.findView(this, R.id.view_bottom, View::class.java)

/**
 * This shares the name viewTop with the property in ui.banner, which reads R.id.viewtop; the
 * import decides which one a caller gets.
 */
val View.viewTop: View
    get() = ViewFinder.findView(this, R.id.view_top, View::class.java)
