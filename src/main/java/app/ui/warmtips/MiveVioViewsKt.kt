package app.ui.warmtips

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.g_2

/**
 * These lookups search below this view only, so they work on an inflated dialog or item root.
 */
fun View.findCloseImage(): ImageView =
    g_2.a(this, R.id.iv_close, ImageView::class.java)

fun View.findWarmContentText(): TextView =
    g_2.a(this, R.id.tv_warm_content, TextView::class.java)

fun View.findWarmTitleText(): TextView =
    g_2.a(this, R.id.tv_warm_title, TextView::class.java)
