package app.binding.subjectitem

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.b_2

/**
 * The activity must implement b_2, or the cast throws ClassCastException.
 */
fun Activity.getSubjectItem(): TextView {
    return (this as b_2).findViewByIdCached(this, R.id.tv_item_subject, TextView::class.java)
}

/**
 * Same lookup of tv_item_subject through a fragment, with the same cast rule.
 */
fun Fragment.getSubjectItem(): TextView {
    return (this as b_2).findViewByIdCached(this, R.id.tv_item_subject, TextView::class.java)
}

/**
 * Private form for a receiver already typed as b_2, used without a cast.
 */
private fun b_2.getSubjectItem(): TextView {
    return this.findViewByIdCached(this, R.id.tv_item_subject, TextView::class.java)
}
