// View lookups that go through the Kace view cache of the hosting Activity or Fragment.
package app.share.bind

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Only an Activity that implements AndroidExtensionsBase can use this lookup, because the Activity
 * itself is cast; any other Activity throws ClassCastException at this cast, before any view is
 * looked up.
 */
fun Activity.findLlBottomLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    // The owner is passed both as the receiver and as the first argument, so the lookup runs
    // through this same host's view cache. The id comes from the LorleViaIds R class, and the
    // result is typed LinearLayout.
    return owner.findViewByIdCached(owner, LorleViaIds.ll_bottom_layout, LinearLayout::class.java)
}

/**
 * The Fragment, not its Activity, is what gets cast, so the Fragment class itself must implement
 * AndroidExtensionsBase for this lookup to work.
 */
fun Fragment.findLlBottomLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.ll_bottom_layout, LinearLayout::class.java)
}

/**
 * The receiver is already typed as AndroidExtensionsBase, so no cast is needed and this form
 * cannot throw ClassCastException. It is visible only inside this file.
 */
private fun AndroidExtensionsBase.findLlBottomLayout(): LinearLayout {
    return findViewByIdCached(this, LorleViaIds.ll_bottom_layout, LinearLayout::class.java)
}

/**
 * This is the same cast-then-lookup pattern, used here for the ll_share_moments id of LorleViaIds.
 */
fun Activity.findLlShareMoments(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.ll_share_moments, LinearLayout::class.java)
}

fun Fragment.findLlShareMoments(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.ll_share_moments, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.findLlShareMoments(): LinearLayout {
    return findViewByIdCached(this, LorleViaIds.ll_share_moments, LinearLayout::class.java)
}

/**
 * Unlike the other lookups in this file, this id is taken from the DuiaMockViewIds R class. The
 * host's layout must therefore hold a view under that class's ll_share_qq id, not under a
 * LorleViaIds id.
 */
fun Activity.findLlShareQq(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, DuiaMockViewIds.ll_share_qq, LinearLayout::class.java)
}

fun Fragment.findLlShareQq(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, DuiaMockViewIds.ll_share_qq, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.findLlShareQq(): LinearLayout {
    return findViewByIdCached(this, DuiaMockViewIds.ll_share_qq, LinearLayout::class.java)
}

fun Activity.findLlShareSina(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.ll_share_sina, LinearLayout::class.java)
}

fun Fragment.findLlShareSina(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.ll_share_sina, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.findLlShareSina(): LinearLayout {
    return findViewByIdCached(this, LorleViaIds.ll_share_sina, LinearLayout::class.java)
}

/**
 * This lookup follows the same pattern as the other LinearLayout lookups in this file, with the
 * ll_share_weixin id from LorleViaIds.
 */
fun Activity.findLlShareWeixin(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.ll_share_weixin, LinearLayout::class.java)
}

fun Fragment.findLlShareWeixin(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.ll_share_weixin, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.findLlShareWeixin(): LinearLayout {
    return findViewByIdCached(this, LorleViaIds.ll_share_weixin, LinearLayout::class.java)
}

/**
 * sdv_top is requested with ImageView::class.java, so callers get that view typed as ImageView,
 * the same type this function declares as its return.
 */
fun Activity.findSdvTop(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.sdv_top, ImageView::class.java)
}

fun Fragment.findSdvTop(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.sdv_top, ImageView::class.java)
}

private fun AndroidExtensionsBase.findSdvTop(): ImageView {
    return findViewByIdCached(this, LorleViaIds.sdv_top, ImageView::class.java)
}

/**
 * The host Activity must implement AndroidExtensionsBase. Otherwise the cast throws ClassCastException before the
 * lookup.
 */
fun Activity.findTvCancel(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.tv_cancel, TextView::class.java)
}

/**
 * This is the Fragment form of the tv_cancel lookup. A Fragment that does not implement
 * AndroidExtensionsBase fails at the cast before tv_cancel is looked up.
 */
fun Fragment.findTvCancel(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.tv_cancel, TextView::class.java)
}

private fun AndroidExtensionsBase.findTvCancel(): TextView {
    return findViewByIdCached(this, LorleViaIds.tv_cancel, TextView::class.java)
}

/**
 * The plain View class is requested here, so whatever view sits under view_bottom_line fits the
 * declared return type of View.
 */
fun Activity.findViewBottomLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.view_bottom_line, View::class.java)
}

fun Fragment.findViewBottomLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaIds.view_bottom_line, View::class.java)
}

private fun AndroidExtensionsBase.findViewBottomLine(): View {
    return findViewByIdCached(this, LorleViaIds.view_bottom_line, View::class.java)
}
