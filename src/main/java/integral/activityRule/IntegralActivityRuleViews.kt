/*
 * Gives an activity-rule dialog's root view nullable getters for its close icon, content layout,
 * title and rule text. Each getter searches under the receiver view for one fixed id from
 * com.evdanix.integral.R.
 */
package integral.activityRule

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

// Lookups go through the kace view runtime
fun View.getIvClose(): ImageView? = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

/**
 * Content container. Being a RelativeLayout, it is returned ready for layout-param changes without
 * a cast.
 */
fun View.getRlContent(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_content, RelativeLayout::class.java)

fun View.getTvTitle(): TextView? = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

fun View.getTvActivityRule(): TextView? = ViewFinder.findView(this, R.id.tv_activity_rule, TextView::class.java)
