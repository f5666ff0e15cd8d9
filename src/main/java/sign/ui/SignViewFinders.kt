/*
 * Typed accessors for four sign-in views, a content layout and three texts, each offered on both
 * Activity and Fragment. A public accessor casts its receiver to AndroidExtensionsBase and passes
 * it to findViewByIdCached as both receiver and owner, along with an IntegralIds id and the
 * requested class. The Activity, Fragment and private versions of one view repeat the same id and
 * type, so all three must change together.
 */
package sign.ui

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IntegralIds
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast fails with ClassCastException on an Activity that does not implement AndroidExtensionsBase.
 */
fun Activity.getSignContentLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IntegralIds.rl_sign_content, RelativeLayout::class.java)
}

/**
 * A Fragment must implement AndroidExtensionsBase, or the cast throws before any lookup.
 */
fun Fragment.getSignContentLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IntegralIds.rl_sign_content, RelativeLayout::class.java)
}

/**
 * For a receiver already typed as AndroidExtensionsBase, it passes itself as owner and skips the
 * cast; being private, it is reachable only within this file.
 */
private fun AndroidExtensionsBase.getSignContentLayout(): RelativeLayout {
    return findViewByIdCached(this, IntegralIds.rl_sign_content, RelativeLayout::class.java)
}

/**
 * The text accessors below follow the same cast-then-lookup path as the layout ones, so the same
 * receiver requirement applies to each.
 */
fun Activity.getSignText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IntegralIds.tv_sign, TextView::class.java)
}

fun Fragment.getSignText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IntegralIds.tv_sign, TextView::class.java)
}

private fun AndroidExtensionsBase.getSignText(): TextView {
    return findViewByIdCached(this, IntegralIds.tv_sign, TextView::class.java)
}

fun Activity.getSignDaysText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IntegralIds.tv_sign_days, TextView::class.java)
}

fun Fragment.getSignDaysText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IntegralIds.tv_sign_days, TextView::class.java)
}

private fun AndroidExtensionsBase.getSignDaysText(): TextView {
    return findViewByIdCached(this, IntegralIds.tv_sign_days, TextView::class.java)
}

fun Activity.getSignExplainText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IntegralIds.tv_sign_explain, TextView::class.java)
}

fun Fragment.getSignExplainText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IntegralIds.tv_sign_explain, TextView::class.java)
}

private fun AndroidExtensionsBase.getSignExplainText(): TextView {
    return findViewByIdCached(this, IntegralIds.tv_sign_explain, TextView::class.java)
}
