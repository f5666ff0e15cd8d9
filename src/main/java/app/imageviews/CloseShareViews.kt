package app.imageviews

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * 关闭、分享图标
 */
fun Activity.findCloseIcon(): ImageView {
    // The unchecked cast requires every Activity that calls this to implement b_2; any other
    // Activity throws ClassCastException here.
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.iv_close, ImageView::class.java)
}

/**
 * The same cast rule applies to Fragments; a Fragment that does not implement b_2 fails at
 * runtime.
 */
fun Fragment.findCloseIcon(): ImageView {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.iv_close, ImageView::class.java)
}

/**
 * This private overload lets code already holding a b_2 skip the cast.
 */
private fun b_2.findCloseIcon(): ImageView {
    return findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
}

fun Activity.findShareIcon(): ImageView {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.iv_share, ImageView::class.java)
}

fun Fragment.findShareIcon(): ImageView {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.iv_share, ImageView::class.java)
}

/**
 * This private overload gives the same lookup with no cast.
 */
private fun b_2.findShareIcon(): ImageView {
    return findViewByIdCached(this, R.id.iv_share, ImageView::class.java)
}
