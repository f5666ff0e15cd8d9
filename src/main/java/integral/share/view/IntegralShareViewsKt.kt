/*
 * Gives any View a typed close icon and share label, each found through ViewFinder.findView with
 * the receiver, id and class.
 */
package integral.share.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

val View.ivClose: ImageView get() = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

val View.tvShare: TextView get() = ViewFinder.findView(this, R.id.tv_share, TextView::class.java)
