package app.common.popup

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.ViewFinder
import pay.clientZfb.R

/**
 * iv_close comes from pay.clientZfb.R while iv_tip is fully qualified to com.evdanix.lorlevia.R.
 */
val View.closeImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

val View.tipImage: ImageView
    get() = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.iv_tip, ImageView::class.java)
