package app.imageviews

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 关闭、分享图标
 */
fun Activity.findCloseIcon(): ImageView {
    // The unchecked cast requires every Activity that calls this to implement AndroidExtensionsBase; any other
    // Activity throws ClassCastException here.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_close, ImageView::class.java)
}

/**
 * The same cast rule applies to Fragments; a Fragment that does not implement AndroidExtensionsBase fails at
 * runtime.
 */
fun Fragment.findCloseIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_close, ImageView::class.java)
}

/**
 * This private overload lets code already holding an AndroidExtensionsBase skip the cast.
 */
private fun AndroidExtensionsBase.findCloseIcon(): ImageView {
    return findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
}

fun Activity.findShareIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_share, ImageView::class.java)
}

fun Fragment.findShareIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_share, ImageView::class.java)
}

/**
 * This private overload gives the same lookup with no cast.
 */
private fun AndroidExtensionsBase.findShareIcon(): ImageView {
    return findViewByIdCached(this, R.id.iv_share, ImageView::class.java)
}
