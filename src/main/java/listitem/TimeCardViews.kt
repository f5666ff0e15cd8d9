/*
 * Gives each view of a list-item layout a typed accessor for three receivers: Activity, Fragment
 * and AndroidExtensionsBase. Every accessor for one view passes the same R.id and the same view
 * class to findViewByIdCached, so callers get a ready-typed view without casting. The Activity and
 * Fragment forms first cast the receiver to AndroidExtensionsBase. They then pass that same object
 * as the owner argument, so the receiver is both the lookup service and the scope being searched.
 * No accessor holds state of its own, and they can be called in any order.
 */
package listitem

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Every accessor in this file casts this to AndroidExtensionsBase unchecked, so an Activity or Fragment that
 * is not an AndroidExtensionsBase throws ClassCastException here.
 */
fun Activity.getTopText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_top, TextView::class.java)
/**
 * The Fragment itself, not its host Activity, is passed as the owner argument, so the search is
 * tied to this Fragment.
 */
fun Fragment.getTopText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_top, TextView::class.java)
/**
 * The private AndroidExtensionsBase variants repeat the same id and class as their public pair, so a changed
 * id or view type has to be updated in all three.
 */
private fun AndroidExtensionsBase.getTopText(): TextView {
    // Here the receiver already is an AndroidExtensionsBase, so no cast is needed and it passes
    // itself as the owner.
    return findViewByIdCached(this, R.id.tv_top, TextView::class.java)
}

/**
 * view_bottom and view_top are asked for as plain View, so callers only get View members unless
 * they cast further.
 */
fun Activity.getBottomView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom, View::class.java)
fun Fragment.getBottomView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom, View::class.java)
private fun AndroidExtensionsBase.getBottomView(): View {
    return findViewByIdCached(this, R.id.view_bottom, View::class.java)
}

fun Activity.getTopView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top, View::class.java)
fun Fragment.getTopView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top, View::class.java)
private fun AndroidExtensionsBase.getTopView(): View {
    return findViewByIdCached(this, R.id.view_top, View::class.java)
}

/**
 * iv_left is the only id in this file asked for as ImageView.
 */
fun Activity.getLeftImage(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
fun Fragment.getLeftImage(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
private fun AndroidExtensionsBase.getLeftImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
}

/**
 * The class argument matches the declared return type in each variant, RelativeLayout for
 * ll_content, so a change to one must be made to the other in all three variants.
 */
fun Activity.getContentLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_content, RelativeLayout::class.java)
fun Fragment.getContentLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_content, RelativeLayout::class.java)
private fun AndroidExtensionsBase.getContentLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.ll_content, RelativeLayout::class.java)
}

/**
 * ll_left is asked for as LinearLayout, while ll_content above it is asked for as RelativeLayout.
 */
fun Activity.getLeftLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_left, LinearLayout::class.java)
fun Fragment.getLeftLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_left, LinearLayout::class.java)
private fun AndroidExtensionsBase.getLeftLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_left, LinearLayout::class.java)
}

/**
 * rl_date and rl_right both resolve to RelativeLayout, each under its own id, so they are never
 * interchangeable.
 */
fun Activity.getDateLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_date, RelativeLayout::class.java)
fun Fragment.getDateLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_date, RelativeLayout::class.java)
private fun AndroidExtensionsBase.getDateLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_date, RelativeLayout::class.java)
}

fun Activity.getRightLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_right, RelativeLayout::class.java)
fun Fragment.getRightLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_right, RelativeLayout::class.java)
private fun AndroidExtensionsBase.getRightLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_right, RelativeLayout::class.java)
}

/**
 * tv_bottom, tv_date, tv_middle and tv_time follow the same pattern as tv_top, which makes five
 * TextView accessors in this file.
 */
fun Activity.getBottomText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)
fun Fragment.getBottomText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)
private fun AndroidExtensionsBase.getBottomText(): TextView {
    return findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)
}

fun Activity.getDateText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_date, TextView::class.java)
fun Fragment.getDateText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_date, TextView::class.java)
private fun AndroidExtensionsBase.getDateText(): TextView {
    return findViewByIdCached(this, R.id.tv_date, TextView::class.java)
}

fun Activity.getMiddleText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_middle, TextView::class.java)
fun Fragment.getMiddleText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_middle, TextView::class.java)
private fun AndroidExtensionsBase.getMiddleText(): TextView {
    return findViewByIdCached(this, R.id.tv_middle, TextView::class.java)
}

/**
 * tv_time closes the set, and like every other id here it appears three times: once for each
 * receiver type.
 */
fun Activity.getTimeText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_time, TextView::class.java)
fun Fragment.getTimeText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_time, TextView::class.java)
private fun AndroidExtensionsBase.getTimeText(): TextView {
    // The private variant repeats the id and class given in the two public accessors just above
    // it.
    return findViewByIdCached(this, R.id.tv_time, TextView::class.java)
}
