/*
 * Gives any View three typed lookups, an ImageView and two TextViews, each passing the receiver, a
 * resource id and class to ViewFinder.findView.
 */
package integral.num.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

val View.ivIntgNum: ImageView get() = ViewFinder.findView(this, R.id.iv_intg_num, ImageView::class.java)

val View.tvIntgNum: TextView get() = ViewFinder.findView(this, R.id.tv_intg_num, TextView::class.java)

val View.tvIntgTitle: TextView get() = ViewFinder.findView(this, R.id.tv_intg_title, TextView::class.java)
