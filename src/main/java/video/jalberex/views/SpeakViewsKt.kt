/*
 * Exposes four ids from duia.lorlevia.solsatia.R (iv_switch, jalberex_pfl, jalberex_refresh_srl,
 * jalberex_rv), each through an Activity extension, a Fragment extension and a private function
 * that takes the owner directly. The public functions cast their receiver to
 * AndroidExtensionsBase, then ask that owner's findViewByIdCached for the id. They pass the owner
 * twice, along with the class that sets the nullable return type. The functions keep no state of
 * their own and need no call order.
 */
package video.jalberex.views

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.solsatia.core.view.VideoControlRecyclerView
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import duia.lorlevia.solsatia.R

/** iv_switch */
fun Activity.findSwitchIconInActivity(): ImageView? {
    // The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase; it is never a
    // null-returning cast.
    val owner = this as AndroidExtensionsBase
    // The owner is both receiver and first argument, and the Class argument makes the result an
    // ImageView? with no cast needed by the caller.
    return owner.findViewByIdCached(owner, R.id.iv_switch, ImageView::class.java)
}

/** iv_switch */
fun Fragment.findSwitchIconInFragment(): ImageView? {
    // A Fragment must implement AndroidExtensionsBase as well, otherwise this cast fails before any lookup happens.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_switch, ImageView::class.java)
}

/** iv_switch */
private fun findSwitchIconCached(owner: AndroidExtensionsBase): ImageView? {
    // Takes an owner already typed as AndroidExtensionsBase, so this path has no cast that can
    // fail.
    return owner.findViewByIdCached(owner, R.id.iv_switch, ImageView::class.java)
}

/** jalberex_pfl */
fun Activity.findProgressFrameInActivity(): ProgressFrameLayout? {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.jalberex_pfl, ProgressFrameLayout::class.java)
}

/** jalberex_pfl */
fun Fragment.findProgressFrameInFragment(): ProgressFrameLayout? {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.jalberex_pfl, ProgressFrameLayout::class.java)
}

/** jalberex_pfl */
private fun findProgressFrameCached(owner: AndroidExtensionsBase): ProgressFrameLayout? {
    // Calls findViewByIdCached exactly as the public versions do, without the cast.
    return owner.findViewByIdCached(owner, R.id.jalberex_pfl, ProgressFrameLayout::class.java)
}

/** jalberex_refresh_srl */
fun Activity.findRefreshLayoutInActivity(): SmartRefreshLayout? {
    // jalberex_refresh_srl comes back as SmartRefreshLayout from the scwang smartrefresh library.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.jalberex_refresh_srl, SmartRefreshLayout::class.java)
}

/** jalberex_refresh_srl */
fun Fragment.findRefreshLayoutInFragment(): SmartRefreshLayout? {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.jalberex_refresh_srl, SmartRefreshLayout::class.java)
}

/** jalberex_refresh_srl */
private fun findRefreshLayoutCached(owner: AndroidExtensionsBase): SmartRefreshLayout? {
    return owner.findViewByIdCached(owner, R.id.jalberex_refresh_srl, SmartRefreshLayout::class.java)
}

/** jalberex_rv */
fun Activity.findRecyclerInActivity(): VideoControlRecyclerView? {
    // Returns the id typed as VideoControlRecyclerView rather than plain RecyclerView, so callers
    // reach that class's members without casting.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.jalberex_rv, VideoControlRecyclerView::class.java)
}

/** jalberex_rv */
fun Fragment.findRecyclerInFragment(): VideoControlRecyclerView? {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.jalberex_rv, VideoControlRecyclerView::class.java)
}

/** jalberex_rv */
private fun findRecyclerCached(owner: AndroidExtensionsBase): VideoControlRecyclerView? {
    return owner.findViewByIdCached(owner, R.id.jalberex_rv, VideoControlRecyclerView::class.java)
}
