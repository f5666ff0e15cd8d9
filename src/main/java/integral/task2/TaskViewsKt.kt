/*
 * Looks up seven views of a task layout by fixed ids through findViewByIdCached, with three forms
 * per id: Activity and Fragment extensions that cast the receiver to AndroidExtensionsBase and
 * pass it as both receiver and owner argument, and a private overload whose receiver already has
 * that type. Each function is a single lookup with no shared state and no required call order. The
 * only failure path shown here is the cast, which runs before the lookup. The class argument fixes
 * the return type, so changing a widget's type in the layout means changing the matching class in
 * all three forms.
 */
package integral.task2

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Casting to AndroidExtensionsBase throws ClassCastException when this Activity is not an AndroidExtensionsBase. owner is passed both
 * as receiver and argument.
 */
fun Activity.findCoinIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_jinbi, ImageView::class.java)
}

/**
 * A Fragment that is not an AndroidExtensionsBase fails at this cast before any lookup happens.
 */
fun Fragment.findCoinIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_jinbi, ImageView::class.java)
}

/**
 * The private AndroidExtensionsBase overload skips the cast because the receiver already has the right type.
 */
private fun AndroidExtensionsBase.findCoinIcon(): ImageView {
    return findViewByIdCached(this, R.id.iv_jinbi, ImageView::class.java)
}

/**
 * The content and integral-state lookups return layouts: RelativeLayout here and LinearLayout for
 * rl_integral_state. The return type follows the class argument, not the id's prefix.
 */
fun Activity.findContentLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_content_layout, RelativeLayout::class.java)
}

fun Fragment.findContentLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_content_layout, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.findContentLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)
}

fun Activity.findIntegralStateLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_integral_state, LinearLayout::class.java)
}

fun Fragment.findIntegralStateLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_integral_state, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.findIntegralStateLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.rl_integral_state, LinearLayout::class.java)
}

/**
 * The integral number, task name, remark and type lookups all return TextView, so callers can set
 * text on the result without a cast.
 */
fun Activity.findIntegralNum(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_integral_num, TextView::class.java)
}

fun Fragment.findIntegralNum(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_integral_num, TextView::class.java)
}

private fun AndroidExtensionsBase.findIntegralNum(): TextView {
    return findViewByIdCached(this, R.id.tv_integral_num, TextView::class.java)
}

fun Activity.findTaskName(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_task_name, TextView::class.java)
}

fun Fragment.findTaskName(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_task_name, TextView::class.java)
}

private fun AndroidExtensionsBase.findTaskName(): TextView {
    return findViewByIdCached(this, R.id.tv_task_name, TextView::class.java)
}

fun Activity.findTaskRemark(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_task_remark, TextView::class.java)
}

fun Fragment.findTaskRemark(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_task_remark, TextView::class.java)
}

private fun AndroidExtensionsBase.findTaskRemark(): TextView {
    return findViewByIdCached(this, R.id.tv_task_remark, TextView::class.java)
}

/**
 * findTaskType and findTaskRemark differ only in the id. When a pair is copied to add a new field,
 * the id must be updated in all three forms, or the new function will return an existing widget.
 */
fun Activity.findTaskType(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_task_type, TextView::class.java)
}

fun Fragment.findTaskType(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_task_type, TextView::class.java)
}

private fun AndroidExtensionsBase.findTaskType(): TextView {
    return findViewByIdCached(this, R.id.tv_task_type, TextView::class.java)
}
