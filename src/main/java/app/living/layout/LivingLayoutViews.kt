package app.living.layout

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

// Views are looked up through the kace view cache of the owning Activity or Fragment.

fun Activity.getLivingLeftLayout(): RelativeLayout {
    // The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase, so only
    // Activities that do may call this.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.living_left_layout, RelativeLayout::class.java)
}

/**
 * This needs the Fragment's view to exist; before it is created or after it is destroyed there is
 * nothing to find.
 */
fun Fragment.getLivingLeftLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.living_left_layout, RelativeLayout::class.java)
}

/**
 * This private helper goes unused here, because each public getter does its own cast and lookup.
 */
private fun AndroidExtensionsBase.findLivingLeftLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.living_left_layout, RelativeLayout::class.java)
}

fun Activity.getQuietLiving(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.quietliving, ImageView::class.java)
}

fun Fragment.getQuietLiving(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.quietliving, ImageView::class.java)
}

private fun AndroidExtensionsBase.findQuietLiving(): ImageView {
    return findViewByIdCached(this, R.id.quietliving, ImageView::class.java)
}
