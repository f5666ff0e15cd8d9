/*
 * Extension getters on View that find a card's parts by resource id from the cyleria R class: the
 * content and top layouts, the two corner images and the content text. Each read calls
 * ViewFinder.findView again, and nothing is cached between reads.
 */
package app.tormevel.card

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

val View.findCardContentLayout
    get() = ViewFinder.findView(this, R.id.rl_content, RelativeLayout::class.java)

val View.findTopLayout
    get() = ViewFinder.findView(this, R.id.rl_top, RelativeLayout::class.java)

val View.findTopLeftImage
    get() = ViewFinder.findView(this, R.id.img_top_left, ImageView::class.java)

val View.findTopRightImage
    get() = ViewFinder.findView(this, R.id.img_top_right, ImageView::class.java)

val View.findCardContentText
    get() = ViewFinder.findView(this, R.id.tv_content, TextView::class.java)
