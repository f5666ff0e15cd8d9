package integral.num.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.findViewByIdCached

/**
 * Call these on the inflated item view, since the ids are looked up under the receiver and typed
 * as shown.
 */
val View.ivIntgNum: ImageView get() = findViewByIdCached(this, R.id.iv_intg_num, ImageView::class.java)

val View.tvIntgNum: TextView get() = findViewByIdCached(this, R.id.tv_intg_num, TextView::class.java)

val View.tvIntgTitle: TextView get() = findViewByIdCached(this, R.id.tv_intg_title, TextView::class.java)
