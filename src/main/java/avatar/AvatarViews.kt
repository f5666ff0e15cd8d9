package avatar

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.g_2
import duia.lorlevia.solsatia.R

/**
 * The lookup goes through g_2 on a plain View. Unlike the Activity getters, no cast is needed, so
 * any inflated view can be the receiver.
 */
public val View.ivHead: SimpleDraweeView get() = g_2.a(this, R.id.iv_head, SimpleDraweeView::class.java)
