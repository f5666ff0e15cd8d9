/*
 * Exposes seven views of an action area, three TextViews and four plain Views, to any Activity or
 * Fragment that implements AndroidExtensionsBase. Each getter follows the same path: cast the
 * receiver, then ask findViewByIdCached for one fixed resource id with the class the caller gets
 * back. The Activity and Fragment variants of a name share an id, so either host can reach the
 * same widget when its layout contains it. The getters hold no state of their own.
 */
package zb0

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups: the Activity or Fragment is used as the cache owner.

fun Activity.getActionLeftText(): TextView {
    // The cast to AndroidExtensionsBase is unchecked at compile time; an Activity that does not implement it fails
    // at runtime on first call.
    val owner = this as AndroidExtensionsBase
    // Passing owner both as receiver and as first argument means the object doing the lookup and
    // the owner named in the call are the same instance.
    return owner.findViewByIdCached(owner, R.id.tv_action_left, TextView::class.java)
}

fun Fragment.getActionLeftText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_action_left, TextView::class.java)
}

private fun AndroidExtensionsBase.getActionLeftText(): TextView {
    return findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)
}

fun Activity.getActionRightText(): TextView {
    val owner = this as AndroidExtensionsBase
    // tv_action_right mirrors tv_action_left above: same type and call shape, differing only in
    // the id.
    return owner.findViewByIdCached(owner, R.id.tv_action_right, TextView::class.java)
}

fun Fragment.getActionRightText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_action_right, TextView::class.java)
}

private fun AndroidExtensionsBase.getActionRightText(): TextView {
    return findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)
}

fun Activity.getContentText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
}

fun Fragment.getContentText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
}

private fun AndroidExtensionsBase.getContentText(): TextView {
    // The receiver type already carries the AndroidExtensionsBase contract, so this form has no
    // cast that could throw.
    return findViewByIdCached(this, R.id.tv_content, TextView::class.java)
}

fun Activity.getDefView(): View {
    val owner = this as AndroidExtensionsBase
    // v_def comes back typed only as View; a caller that needs a subclass member must cast the
    // result itself.
    return owner.findViewByIdCached(owner, R.id.v_def, View::class.java)
}

fun Fragment.getDefView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_def, View::class.java)
}

private fun AndroidExtensionsBase.getDefView(): View {
    return findViewByIdCached(this, R.id.v_def, View::class.java)
}

fun Activity.getLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_line, View::class.java)
}

fun Fragment.getLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_line, View::class.java)
}

private fun AndroidExtensionsBase.getLineView(): View {
    return findViewByIdCached(this, R.id.v_line, View::class.java)
}

fun Activity.getLineTwoView(): View {
    val owner = this as AndroidExtensionsBase
    // v_line and v_line_two are separate ids, so these two getters reach two separate views.
    return owner.findViewByIdCached(owner, R.id.v_line_two, View::class.java)
}

fun Fragment.getLineTwoView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_line_two, View::class.java)
}

private fun AndroidExtensionsBase.getLineTwoView(): View {
    return findViewByIdCached(this, R.id.v_line_two, View::class.java)
}

fun Activity.getReplaceView(): View {
    val owner = this as AndroidExtensionsBase
    // An Activity whose layout lacks v_replace still passes the cast, because the cast checks only
    // the receiver's type, not what its layout contains.
    return owner.findViewByIdCached(owner, R.id.v_replace, View::class.java)
}

fun Fragment.getReplaceView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_replace, View::class.java)
}

private fun AndroidExtensionsBase.getReplaceView(): View {
    // Same id as the public getReplaceView forms, callable only from inside this file.
    return findViewByIdCached(this, R.id.v_replace, View::class.java)
}
