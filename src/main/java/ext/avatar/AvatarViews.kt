package ext.avatar

import android.app.Activity
import androidx.fragment.app.Fragment

import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

import duia.lorlevia.solsatia.R

// The receiver is expected to implement AndroidExtensionsBase, which caches looked-up views.
val Activity.ivHead get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java)

/**
 * The cast throws ClassCastException when a Fragment does not implement AndroidExtensionsBase, so every host of this
 * layout needs it.
 */
val Fragment.ivHead get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java)

/**
 * This private variant takes AndroidExtensionsBase directly, so no cast is needed.
 */
private val AndroidExtensionsBase.ivHead get() = findViewByIdCached(this, R.id.iv_head, SimpleDraweeView::class.java)
