/*
 * Looks up the close image and the warm-tip title and content text under a given view, each by its
 * id and expected class through ViewFinder.findView.
 */
package app.ui.warmtips

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

fun View.findCloseImage(): ImageView =
    ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

fun View.findWarmContentText(): TextView =
    ViewFinder.findView(this, R.id.tv_warm_content, TextView::class.java)

fun View.findWarmTitleText(): TextView =
    ViewFinder.findView(this, R.id.tv_warm_title, TextView::class.java)
