package avatar

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * The lookup goes through ViewFinder.findView on a plain View. Unlike the Activity getters, no cast is needed, so
 * any inflated view can be the receiver.
 */
public val View.ivHead: SimpleDraweeView get() = ViewFinder.findView(this, R.id.iv_head, SimpleDraweeView::class.java)
