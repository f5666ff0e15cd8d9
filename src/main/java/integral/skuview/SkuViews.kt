/*
 * Gives any Activity or Fragment that implements AndroidExtensionsBase typed accessors for a close
 * icon and three text views. Each accessor casts the receiver, then asks findViewByIdCached, with
 * the receiver as owner, for a fixed id and class. The close icon wrappers repeat the lookup
 * inline, while the text wrappers delegate to private helpers that fix the id and type in one
 * place.
 */
package integral.skuview

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes
import com.kanyun.kace.AndroidExtensionsBase

/**
 * This closeIcon returns ImageView for iv_close, while integral.vercode declares a closeIcon of
 * the same name that returns AppCompatImageView for another id. Which view a call finds therefore
 * depends on the package imported.
 */
fun Activity.closeIcon(): ImageView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.findViewByIdCached(vhCache, IdRes.iv_close, ImageView::class.java)
}

/**
 * A Fragment that does not implement AndroidExtensionsBase fails the cast with ClassCastException.
 */
fun Fragment.closeIcon(): ImageView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.findViewByIdCached(vhCache, IdRes.iv_close, ImageView::class.java)
}

private fun AndroidExtensionsBase.closeIcon(): ImageView = findViewByIdCached(this, IdRes.iv_close, ImageView::class.java)

private fun AndroidExtensionsBase.changeText(): TextView = findViewByIdCached(this, IdRes.tv_change, TextView::class.java)
fun Activity.changeText(): TextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.changeText()
}

fun Fragment.changeText(): TextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.changeText()
}

private fun AndroidExtensionsBase.changeSkuName(): TextView = findViewByIdCached(this, IdRes.tv_change_skuName, TextView::class.java)
fun Activity.changeSkuName(): TextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.changeSkuName()
}

fun Fragment.changeSkuName(): TextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.changeSkuName()
}

private fun AndroidExtensionsBase.currentSkuName(): TextView = findViewByIdCached(this, IdRes.tv_current_skuName, TextView::class.java)
fun Activity.currentSkuName(): TextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.currentSkuName()
}

fun Fragment.currentSkuName(): TextView {
    val vhCache = (this as AndroidExtensionsBase)
    return vhCache.currentSkuName()
}
