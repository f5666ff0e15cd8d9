/*
 * Extension getters for the float-window views: the close icon, the end text and the parent
 * ConstraintLayout. Each public getter casts its Activity or Fragment receiver to
 * AndroidExtensionsBase. It then passes that owner to findViewByIdCached, both as receiver and as
 * first argument, together with a fixed id and view class. The private find* variants make the
 * same call from a receiver that is already an AndroidExtensionsBase, so they need no cast.
 */
package living.view.floatwindow

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * Casts to AndroidExtensionsBase and throws if the activity does not implement it.
 */
fun Activity.getFloatWindowsClose(): AppCompatImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.float_windows_close, AppCompatImageView::class.java)
}

/**
 * Same lookup from a Fragment; the cast fails for fragments not implementing AndroidExtensionsBase.
 */
fun Fragment.getFloatWindowsClose(): AppCompatImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.float_windows_close, AppCompatImageView::class.java)
}

/**
 * The receiver is used as the owner directly, so unlike the public getters there is no cast that
 * can fail.
 */
private fun AndroidExtensionsBase.findFloatWindowsClose(): AppCompatImageView {
    return findViewByIdCached(this, R.id.float_windows_close, AppCompatImageView::class.java)
}

/**
 * The cast fails in the same way as in the close-icon getter when the activity does not implement
 * AndroidExtensionsBase.
 */
fun Activity.getFloatWindowsEnd(): AppCompatTextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.float_windows_end, AppCompatTextView::class.java)
}

fun Fragment.getFloatWindowsEnd(): AppCompatTextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.float_windows_end, AppCompatTextView::class.java)
}

private fun AndroidExtensionsBase.findFloatWindowsEnd(): AppCompatTextView {
    return findViewByIdCached(this, R.id.float_windows_end, AppCompatTextView::class.java)
}

fun Activity.getFloatWindowsParentCl(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.float_windows_parent_cl, ConstraintLayout::class.java)
}

fun Fragment.getFloatWindowsParentCl(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.float_windows_parent_cl, ConstraintLayout::class.java)
}

private fun AndroidExtensionsBase.findFloatWindowsParentCl(): ConstraintLayout {
    return findViewByIdCached(this, R.id.float_windows_parent_cl, ConstraintLayout::class.java)
}
