package app.binding.subjectitem

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The activity must implement AndroidExtensionsBase, or the cast throws ClassCastException.
 */
fun Activity.getSubjectItem(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_item_subject, TextView::class.java)
}

/**
 * Same lookup of tv_item_subject through a fragment, with the same cast rule.
 */
fun Fragment.getSubjectItem(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_item_subject, TextView::class.java)
}

/**
 * Private form for a receiver already typed as AndroidExtensionsBase, used without a cast.
 */
private fun AndroidExtensionsBase.getSubjectItem(): TextView {
    return this.findViewByIdCached(this, R.id.tv_item_subject, TextView::class.java)
}
