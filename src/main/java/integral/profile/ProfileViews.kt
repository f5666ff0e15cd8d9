package integral.profile

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes
import com.kanyun.kace.b_2

/**
 * The unchecked cast throws ClassCastException if the Activity does not implement b_2.
 */
fun Activity.headIcon(): ImageView {
    val vh = (this as b_2)
    return vh.findViewByIdCached(vh, IdRes.iv_head, ImageView::class.java)
}
fun Fragment.headIcon(): ImageView {
    val vh = (this as b_2)
    return vh.findViewByIdCached(vh, IdRes.iv_head, ImageView::class.java)
}

/**
 * The public versions repeat this lookup inline, so a change to the id must be made in all three
 * places.
 */
private fun b_2.headIcon(): ImageView = findViewByIdCached(this, IdRes.iv_head, ImageView::class.java)

private fun b_2.nickname(): TextView = findViewByIdCached(this, IdRes.tv_nickname, TextView::class.java)
fun Activity.nickname(): TextView {
    val vh = (this as b_2)
    return vh.nickname()
}
fun Fragment.nickname(): TextView {
    val vh = (this as b_2)
    return vh.nickname()
}

/**
 * The name text shadows no Android member, but it is a very general name and needs this package's
 * import.
 */
private fun b_2.text(): TextView = findViewByIdCached(this, IdRes.tv_text, TextView::class.java)
fun Activity.text(): TextView {
    val vh = (this as b_2)
    return vh.text()
}
fun Fragment.text(): TextView {
    val vh = (this as b_2)
    return vh.text()
}
