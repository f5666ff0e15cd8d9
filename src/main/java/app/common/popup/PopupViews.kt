package app.common.popup

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.g_2
import pay.clientZfb.R

/**
 * iv_close comes from pay.clientZfb.R while iv_tip is fully qualified to com.evdanix.lorlevia.R.
 */
val View.closeImage: ImageView
    get() = g_2.a(this, R.id.iv_close, ImageView::class.java)

val View.tipImage: ImageView
    get() = g_2.a(this, com.evdanix.lorlevia.R.id.iv_tip, ImageView::class.java)
