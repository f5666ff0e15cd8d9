package views.sub

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.b_2

// Activities and fragments here are expected to implement the kace view cache, so lookups go through it.

val Activity.subImage: ImageView
    get() = (this as b_2).findViewByIdCached(this, R.id.iv_sub, ImageView::class.java)

/**
 * This fails with a cast error unless the fragment implements b_2.
 */
val Fragment.subImage: ImageView
    get() = (this as b_2).findViewByIdCached(this, R.id.iv_sub, ImageView::class.java)

/**
 * This is private, for b_2 receivers within this file only.
 */
private val b_2.subImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_sub, ImageView::class.java)

/**
 * The ids resolve against com.evdanix.lorlevia.R.
 */
val Activity.subText: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.tv_sub, TextView::class.java)

/**
 * This uses the same tv_sub id as the activity getter.
 */
val Fragment.subText: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.tv_sub, TextView::class.java)

private val b_2.subText: TextView
    get() = findViewByIdCached(this, R.id.tv_sub, TextView::class.java)
