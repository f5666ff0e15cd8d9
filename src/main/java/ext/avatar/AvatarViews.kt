package ext.avatar

import android.app.Activity
import androidx.fragment.app.Fragment

import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

import duia.lorlevia.solsatia.R

// The receiver is expected to implement b_2, which caches looked-up views.
val Activity.ivHead get() = (this as b_2).findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java)

/**
 * The cast throws ClassCastException when a Fragment does not implement b_2, so every host of this
 * layout needs it.
 */
val Fragment.ivHead get() = (this as b_2).findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java)

/**
 * This private variant takes b_2 directly, so no cast is needed.
 */
private val b_2.ivHead get() = findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java)
