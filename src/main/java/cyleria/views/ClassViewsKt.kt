package cyleria.views

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R.id as ViewIds
import com.kanyun.kace.findViewByIdCached

/**
 * These ids resolve against com.evdanix.cyleria resources. Keep each class argument in step with its
 * return type, since the receiver's layout decides what view carries that id.
 */
fun View.findCloseIcon(): ImageView = findViewByIdCached(this, ViewIds.iv_close, ImageView::class.java)
fun View.findTopLayout(): RelativeLayout = findViewByIdCached(this, ViewIds.rl_top, RelativeLayout::class.java)
fun View.findCourseName(): TextView = findViewByIdCached(this, ViewIds.tv_course_name, TextView::class.java)
fun View.findPlayButton(): TextView = findViewByIdCached(this, ViewIds.tv_play, TextView::class.java)
fun View.findWatchTime(): TextView = findViewByIdCached(this, ViewIds.tv_watch_time, TextView::class.java)
