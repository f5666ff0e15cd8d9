/*
 * Exposes a few views to any Activity or Fragment that implements AndroidExtensionsBase. It casts
 * the receiver and calls findViewByIdCached with that receiver as its own owner. The nickname and
 * text wrappers delegate to private helpers that fix the id and type, while both headIcon wrappers
 * repeat the lookup inline.
 */
package integral.profile

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase.
 */
fun Activity.headIcon(): ImageView {
    val vh = (this as AndroidExtensionsBase)
    return vh.findViewByIdCached(vh, IdRes.iv_head, ImageView::class.java)
}
/**
 * The Fragment cast fails with ClassCastException in the same way as the Activity one.
 */
fun Fragment.headIcon(): ImageView {
    val vh = (this as AndroidExtensionsBase)
    return vh.findViewByIdCached(vh, IdRes.iv_head, ImageView::class.java)
}

private fun AndroidExtensionsBase.headIcon(): ImageView = findViewByIdCached(this, IdRes.iv_head, ImageView::class.java)

private fun AndroidExtensionsBase.nickname(): TextView = findViewByIdCached(this, IdRes.tv_nickname, TextView::class.java)
fun Activity.nickname(): TextView {
    val vh = (this as AndroidExtensionsBase)
    return vh.nickname()
}
fun Fragment.nickname(): TextView {
    val vh = (this as AndroidExtensionsBase)
    return vh.nickname()
}

private fun AndroidExtensionsBase.text(): TextView = findViewByIdCached(this, IdRes.tv_text, TextView::class.java)
fun Activity.text(): TextView {
    val vh = (this as AndroidExtensionsBase)
    return vh.text()
}
fun Fragment.text(): TextView {
    val vh = (this as AndroidExtensionsBase)
    return vh.text()
}
