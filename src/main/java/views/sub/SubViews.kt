package views.sub

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments here are expected to implement the kace view cache, so lookups go through it.

val Activity.subImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sub, ImageView::class.java)

/**
 * This fails with a cast error unless the fragment implements AndroidExtensionsBase.
 */
val Fragment.subImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sub, ImageView::class.java)

/**
 * This is private, for AndroidExtensionsBase receivers within this file only.
 */
private val AndroidExtensionsBase.subImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_sub, ImageView::class.java)

/**
 * The ids resolve against com.evdanix.lorlevia.R.
 */
val Activity.subText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub, TextView::class.java)

/**
 * This uses the same tv_sub id as the activity getter.
 */
val Fragment.subText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub, TextView::class.java)

private val AndroidExtensionsBase.subText: TextView
    get() = findViewByIdCached(this, R.id.tv_sub, TextView::class.java)
