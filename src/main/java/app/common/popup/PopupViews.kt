package app.common.popup

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.findViewByIdCached
import pay.clientZfb.R

/**
 * iv_close comes from pay.clientZfb.R while iv_tip is fully qualified to com.evdanix.lorlevia.R.
 */
val View.closeImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

val View.tipImage: ImageView
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.iv_tip, ImageView::class.java)
