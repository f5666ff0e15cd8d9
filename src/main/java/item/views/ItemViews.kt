package item.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

// Activity and Fragment receivers are expected to implement AndroidExtensionsBase, which caches the looked-up views.

fun Activity.getShapeImageFromActivity(): ImageView {
    // The cast to AndroidExtensionsBase throws ClassCastException if this Activity does not implement AndroidExtensionsBase.
    return findShapeImage(this as AndroidExtensionsBase)
}

/**
 * A Fragment must implement AndroidExtensionsBase as well, or the cast throws on the first call.
 */
fun Fragment.getShapeImageFromFragment(): ImageView {
    return findShapeImage(this as AndroidExtensionsBase)
}

/**
 * Both receiver variants delegate here, so a changed id or type affects Activity and Fragment
 * callers alike.
 */
private fun findShapeImage(source: AndroidExtensionsBase): ImageView {
    return source.findViewByIdCached(source, R.id.iv_shape, ImageView::class.java)
}

fun Activity.getContentLayoutFromActivity(): RelativeLayout {
    return findContentLayout(this as AndroidExtensionsBase)
}

fun Fragment.getContentLayoutFromFragment(): RelativeLayout {
    return findContentLayout(this as AndroidExtensionsBase)
}

private fun findContentLayout(source: AndroidExtensionsBase): RelativeLayout {
    return source.findViewByIdCached(source, R.id.rl_content, RelativeLayout::class.java)
}

fun Activity.getNameLeftTextFromActivity(): TextView {
    return findNameLeftText(this as AndroidExtensionsBase)
}

fun Fragment.getNameLeftTextFromFragment(): TextView {
    return findNameLeftText(this as AndroidExtensionsBase)
}

private fun findNameLeftText(source: AndroidExtensionsBase): TextView {
    return source.findViewByIdCached(source, R.id.tv_name_left, TextView::class.java)
}

fun Activity.getBottomViewFromActivity(): View {
    return findBottomView(this as AndroidExtensionsBase)
}

fun Fragment.getBottomViewFromFragment(): View {
    return findBottomView(this as AndroidExtensionsBase)
}

/**
 * The declared type is View, so any widget bound to view_bottom satisfies the lookup.
 */
private fun findBottomView(source: AndroidExtensionsBase): View {
    return source.findViewByIdCached(source, R.id.view_bottom, View::class.java)
}
