package integral.activityRule

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.g_2

// Lookups go through the kace view runtime
fun View.getIvClose(): ImageView? = g_2.a(this, R.id.iv_close, ImageView::class.java)

/**
 * Each lookup searches only under the receiver view, so calling it on an unrelated view yields
 * null.
 */
fun View.getRlContent(): RelativeLayout? = g_2.a(this, R.id.rl_content, RelativeLayout::class.java)

fun View.getTvTitle(): TextView? = g_2.a(this, R.id.tv_title, TextView::class.java)

/**
 * Returns null when tv_activity_rule is missing or not a TextView.
 */
fun View.getTvActivityRule(): TextView? = g_2.a(this, R.id.tv_activity_rule, TextView::class.java)
