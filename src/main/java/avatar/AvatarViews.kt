package avatar

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.findViewByIdCached
import duia.lorlevia.solsatia.R

/**
 * The lookup goes through findViewByIdCached on a plain View. Unlike the Activity getters, no cast is needed, so
 * any inflated view can be the receiver.
 */
public val View.ivHead: SimpleDraweeView get() = findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java)
