package cyleria.views

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R.id as ViewIds
import com.kanyun.kace.ViewFinder

/**
 * These ids resolve against com.evdanix.cyleria resources. Keep each class argument in step with its
 * return type, since the receiver's layout decides what view carries that id.
 */
fun View.findCloseIcon(): ImageView = ViewFinder.findView(this, ViewIds.iv_close, ImageView::class.java)
fun View.findTopLayout(): RelativeLayout = ViewFinder.findView(this, ViewIds.rl_top, RelativeLayout::class.java)
fun View.findCourseName(): TextView = ViewFinder.findView(this, ViewIds.tv_course_name, TextView::class.java)
fun View.findPlayButton(): TextView = ViewFinder.findView(this, ViewIds.tv_play, TextView::class.java)
fun View.findWatchTime(): TextView = ViewFinder.findView(this, ViewIds.tv_watch_time, TextView::class.java)
