// View lookups that go through the Kace view cache of the hosting Activity or Fragment.
package zaltetra

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R.id as RecruitIds
import com.evdanix.tool_core.view.wheelview.WheelView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast throws ClassCastException when this Activity is not an AndroidExtensionsBase, so each lookup
 * here requires a host that implements it.
 */
fun Activity.findIvCancel(): ImageView {
    // The cast is repeated on every call, since nothing is stored between calls, and only then is
    // findViewByIdCached reached.
    val owner = this as AndroidExtensionsBase
    // Passing owner as both the receiver and the first argument sends the lookup through this
    // host's own view cache for RecruitIds.iv_cancel.
    return owner.findViewByIdCached(owner, RecruitIds.iv_cancel, ImageView::class.java)
}

/**
 * Fragment variant with the same contract: the cast fails for a Fragment that is not an AndroidExtensionsBase.
 */
fun Fragment.findIvCancel(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.iv_cancel, ImageView::class.java)
}

/**
 * Shortcut for callers already typed as AndroidExtensionsBase, where no cast is needed.
 */
private fun AndroidExtensionsBase.findIvCancel(): ImageView {
    return findViewByIdCached(this, RecruitIds.iv_cancel, ImageView::class.java)
}

/**
 * This follows the same pattern as findIvCancel, but for iv_sure. Both ids come from the same
 * RecruitIds R class.
 */
fun Activity.findIvSure(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.iv_sure, ImageView::class.java)
}

fun Fragment.findIvSure(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.iv_sure, ImageView::class.java)
}

private fun AndroidExtensionsBase.findIvSure(): ImageView {
    return findViewByIdCached(this, RecruitIds.iv_sure, ImageView::class.java)
}

/**
 * The tv_dialog_title view is returned typed as TextView, after the Activity has been cast to
 * AndroidExtensionsBase.
 */
fun Activity.findTvDialogTitle(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.tv_dialog_title, TextView::class.java)
}

fun Fragment.findTvDialogTitle(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.tv_dialog_title, TextView::class.java)
}

private fun AndroidExtensionsBase.findTvDialogTitle(): TextView {
    return findViewByIdCached(this, RecruitIds.tv_dialog_title, TextView::class.java)
}

/**
 * The plain View class is requested, so the view under v_replace_title can be of any view type and
 * still match the return type.
 */
fun Activity.findVReplaceTitle(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.v_replace_title, View::class.java)
}

fun Fragment.findVReplaceTitle(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.v_replace_title, View::class.java)
}

private fun AndroidExtensionsBase.findVReplaceTitle(): View {
    return findViewByIdCached(this, RecruitIds.v_replace_title, View::class.java)
}

/**
 * The three wheel lookups differ only in their id: wheel_first, wheel_second and wheel_three each
 * return a WheelView from tool_core. Each one needs the host to implement AndroidExtensionsBase.
 */
fun Activity.findWheelFirst(): WheelView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.wheel_first, WheelView::class.java)
}

/**
 * In this Fragment form, the Fragment itself is cast rather than its Activity, so the Fragment
 * must implement AndroidExtensionsBase.
 */
fun Fragment.findWheelFirst(): WheelView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.wheel_first, WheelView::class.java)
}

private fun AndroidExtensionsBase.findWheelFirst(): WheelView {
    return findViewByIdCached(this, RecruitIds.wheel_first, WheelView::class.java)
}

fun Activity.findWheelSecond(): WheelView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.wheel_second, WheelView::class.java)
}

fun Fragment.findWheelSecond(): WheelView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.wheel_second, WheelView::class.java)
}

/**
 * The receiver is already an AndroidExtensionsBase, so the wheel_second lookup here needs no cast
 * and cannot fail at one.
 */
private fun AndroidExtensionsBase.findWheelSecond(): WheelView {
    return findViewByIdCached(this, RecruitIds.wheel_second, WheelView::class.java)
}

fun Activity.findWheelThree(): WheelView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.wheel_three, WheelView::class.java)
}

/**
 * This Fragment form for wheel_three has the same cast requirement as its Activity form just
 * above.
 */
fun Fragment.findWheelThree(): WheelView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.wheel_three, WheelView::class.java)
}

/**
 * This is the private, cast-free form for wheel_three and is visible only inside this file.
 */
private fun AndroidExtensionsBase.findWheelThree(): WheelView {
    return findViewByIdCached(this, RecruitIds.wheel_three, WheelView::class.java)
}
