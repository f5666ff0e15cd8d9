package integral.share.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.findViewByIdCached

/**
 * Call these on the dialog's inflated view, since the ids are looked up under the receiver.
 */
val View.ivClose: ImageView get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

val View.tvShare: TextView get() = findViewByIdCached(this, R.id.tv_share, TextView::class.java)
