package goodlist

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

// Views are looked up through the kace view cache of the owning Activity or Fragment.
fun Activity.findGoodListLayout(): FrameLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.f_goodlistLayout, FrameLayout::class.java) }

/**
 * The cast throws ClassCastException when the Fragment does not implement AndroidExtensionsBase.
 */
fun Fragment.findGoodListLayout(): FrameLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.f_goodlistLayout, FrameLayout::class.java) }

/**
 * Same lookup for a receiver already typed as AndroidExtensionsBase, so no cast is needed.
 */
private fun AndroidExtensionsBase.findGoodListLayout(): FrameLayout =
    findViewByIdCached(this, R.id.f_goodlistLayout, FrameLayout::class.java)
