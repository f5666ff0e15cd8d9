package item.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.b_2

// Activity and Fragment receivers are expected to implement b_2, which caches the looked-up views.

fun Activity.getShapeImageFromActivity(): ImageView {
    // The cast to b_2 throws ClassCastException if this Activity does not implement b_2.
    return findShapeImage(this as b_2)
}

/**
 * A Fragment must implement b_2 as well, or the cast throws on the first call.
 */
fun Fragment.getShapeImageFromFragment(): ImageView {
    return findShapeImage(this as b_2)
}

/**
 * Both receiver variants delegate here, so a changed id or type affects Activity and Fragment
 * callers alike.
 */
private fun findShapeImage(source: b_2): ImageView {
    return source.findViewByIdCached(source, R.id.iv_shape, ImageView::class.java)
}

fun Activity.getContentLayoutFromActivity(): RelativeLayout {
    return findContentLayout(this as b_2)
}

fun Fragment.getContentLayoutFromFragment(): RelativeLayout {
    return findContentLayout(this as b_2)
}

private fun findContentLayout(source: b_2): RelativeLayout {
    return source.findViewByIdCached(source, R.id.rl_content, RelativeLayout::class.java)
}

fun Activity.getNameLeftTextFromActivity(): TextView {
    return findNameLeftText(this as b_2)
}

fun Fragment.getNameLeftTextFromFragment(): TextView {
    return findNameLeftText(this as b_2)
}

private fun findNameLeftText(source: b_2): TextView {
    return source.findViewByIdCached(source, R.id.tv_name_left, TextView::class.java)
}

fun Activity.getBottomViewFromActivity(): View {
    return findBottomView(this as b_2)
}

fun Fragment.getBottomViewFromFragment(): View {
    return findBottomView(this as b_2)
}

/**
 * The declared type is View, so any widget bound to view_bottom satisfies the lookup.
 */
private fun findBottomView(source: b_2): View {
    return source.findViewByIdCached(source, R.id.view_bottom, View::class.java)
}
