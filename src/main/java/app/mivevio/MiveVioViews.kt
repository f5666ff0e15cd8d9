package app.mivevio

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Private extensions on AndroidExtensionsBase keep the view cache internal; the public Activity and Fragment getters
 * below all route through these.
 */
private inline val AndroidExtensionsBase.closeIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private inline val AndroidExtensionsBase.warmContentText: TextView
    get() = findViewByIdCached(this, R.id.tv_warm_content, TextView::class.java)

private inline val AndroidExtensionsBase.warmTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_warm_title, TextView::class.java)

// The activity or fragment must implement AndroidExtensionsBase, which holds the view cache.
val Activity.closeIcon: ImageView
    get() = (this as AndroidExtensionsBase).closeIcon

/**
 * The cast throws ClassCastException when the activity does not implement AndroidExtensionsBase, so only
 * implementing hosts may read this.
 */
val Activity.warmContentText: TextView
    get() = (this as AndroidExtensionsBase).warmContentText

val Activity.warmTitleText: TextView
    get() = (this as AndroidExtensionsBase).warmTitleText

/**
 * Fragments need the same AndroidExtensionsBase contract as activities; a plain Fragment fails at the cast.
 */
val Fragment.closeIcon: ImageView
    get() = (this as AndroidExtensionsBase).closeIcon

val Fragment.warmContentText: TextView
    get() = (this as AndroidExtensionsBase).warmContentText

val Fragment.warmTitleText: TextView
    get() = (this as AndroidExtensionsBase).warmTitleText
