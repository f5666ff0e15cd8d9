/*
 * Extension getters for the gift panel view, the gift image and the gift name text. Each public
 * getter casts its Activity or Fragment to AndroidExtensionsBase and resolves the view through
 * that owner's findViewByIdCached with a fixed id and class. The private find* helpers make the
 * same lookup on a receiver that is already an AndroidExtensionsBase.
 */
package living.view.gift

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * The panel is requested as a plain View, so callers get no narrower type; the cast fails if the
 * activity does not implement AndroidExtensionsBase.
 */
fun Activity.getGiftPanel(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gift_panel, View::class.java)
}

/**
 * Throws ClassCastException if the fragment does not implement AndroidExtensionsBase.
 */
fun Fragment.getGiftPanel(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gift_panel, View::class.java)
}

private fun AndroidExtensionsBase.findGiftPanel(): View {
    return findViewByIdCached(this, R.id.gift_panel, View::class.java)
}

/**
 * The image lookup resolves iv_living_gift_res as an ImageView.
 */
fun Activity.getLivingGiftImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_living_gift_res, ImageView::class.java)
}

fun Fragment.getLivingGiftImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_living_gift_res, ImageView::class.java)
}

private fun AndroidExtensionsBase.findLivingGiftImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_living_gift_res, ImageView::class.java)
}

/**
 * Casts to AndroidExtensionsBase and throws if the activity does not implement it.
 */
fun Activity.getLivingGiftName(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_living_gift_name, TextView::class.java)
}

fun Fragment.getLivingGiftName(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_living_gift_name, TextView::class.java)
}

private fun AndroidExtensionsBase.findLivingGiftName(): TextView {
    return findViewByIdCached(this, R.id.tv_living_gift_name, TextView::class.java)
}
