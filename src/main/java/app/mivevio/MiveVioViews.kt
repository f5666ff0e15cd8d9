package app.mivevio

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.b_2

/**
 * Private extensions on b_2 keep the view cache internal; the public Activity and Fragment getters
 * below all route through these.
 */
private inline val b_2.closeIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private inline val b_2.warmContentText: TextView
    get() = findViewByIdCached(this, R.id.tv_warm_content, TextView::class.java)

private inline val b_2.warmTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_warm_title, TextView::class.java)

// The activity or fragment must implement b_2, which holds the view cache.
val Activity.closeIcon: ImageView
    get() = (this as b_2).closeIcon

/**
 * The cast throws ClassCastException when the activity does not implement b_2, so only
 * implementing hosts may read this.
 */
val Activity.warmContentText: TextView
    get() = (this as b_2).warmContentText

val Activity.warmTitleText: TextView
    get() = (this as b_2).warmTitleText

/**
 * Fragments need the same b_2 contract as activities; a plain Fragment fails at the cast.
 */
val Fragment.closeIcon: ImageView
    get() = (this as b_2).closeIcon

val Fragment.warmContentText: TextView
    get() = (this as b_2).warmContentText

val Fragment.warmTitleText: TextView
    get() = (this as b_2).warmTitleText
