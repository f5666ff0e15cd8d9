/*
 * Resolves the three views of the hot-books block in the integral layout from an Activity or
 * Fragment: a SimpleDraweeView background and two TextViews. Each public getter casts its receiver
 * to AndroidExtensionsBase and hands an id and the expected class to findViewByIdCached. The class
 * token fixes the returned type.
 */
package app.ui.integral

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// Lookups go through the view cache; the receiver must implement AndroidExtensionsBase.

fun Activity.getHotBooksBgImage(): SimpleDraweeView {
    // Casting to AndroidExtensionsBase throws ClassCastException for an Activity that does not implement it.
    val owner = this as AndroidExtensionsBase
    // owner is both the receiver of findViewByIdCached and its first argument. The id and
    // SimpleDraweeView::class.java decide which view comes back and as which type.
    return owner.findViewByIdCached(owner, IdRes.iv_intg_hotBooks_bg, SimpleDraweeView::class.java)
}

fun Fragment.getHotBooksBgImage(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes.iv_intg_hotBooks_bg, SimpleDraweeView::class.java)
}

/**
 * The receiver already has the type findViewByIdCached needs, so no cast is done here. Being
 * private, this getter is reachable only from this file.
 */
private fun AndroidExtensionsBase.getHotBooksBgImage(): SimpleDraweeView =
    findViewByIdCached(this, IdRes.iv_intg_hotBooks_bg, SimpleDraweeView::class.java)


fun Activity.getHotBooksNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes.tv_intg_hotBooks_name, TextView::class.java)
}

fun Fragment.getHotBooksNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes.tv_intg_hotBooks_name, TextView::class.java)
}

private fun AndroidExtensionsBase.getHotBooksNameText(): TextView =
    findViewByIdCached(this, IdRes.tv_intg_hotBooks_name, TextView::class.java)

/**
 * tv_intg_hotBooks_num is read as a plain TextView, the same way as the name text.
 */
fun Activity.getHotBooksNumText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes.tv_intg_hotBooks_num, TextView::class.java)
}

fun Fragment.getHotBooksNumText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes.tv_intg_hotBooks_num, TextView::class.java)
}

private fun AndroidExtensionsBase.getHotBooksNumText(): TextView =
    findViewByIdCached(this, IdRes.tv_intg_hotBooks_num, TextView::class.java)
