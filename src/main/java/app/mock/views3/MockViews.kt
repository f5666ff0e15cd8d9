package app.mock.views3

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups: the receiver is cast to the cache owner, which resolves and remembers the view by id.

val Activity.contentLayout: RelativeLayout
    get() {
        // This contentLayout is a RelativeLayout bound to content_layout; it is a different
        // property from the LinearLayout of the same name in app.recruit.views3.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.content_layout, RelativeLayout::class.java)
    }

val Fragment.contentLayout: RelativeLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.content_layout, RelativeLayout::class.java)
    }

private val AndroidExtensionsBase.contentLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.content_layout, RelativeLayout::class.java)

/**
 * The id comes from the com.evdanix_mock resource class, not this module's R, so it must exist in
 * that module's resources.
 */
val Activity.imageView: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.imageView, ImageView::class.java)
    }

val Fragment.imageView: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.imageView, ImageView::class.java)
    }

private val AndroidExtensionsBase.imageView: ImageView
    get() = findViewByIdCached(this, com.evdanix_mock.R.id.imageView, ImageView::class.java)

/**
 * The property is named messageView, but the id is com.evdanix_mock.R.id.message.
 */
val Activity.messageView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.message, TextView::class.java)
    }

val Fragment.messageView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.message, TextView::class.java)
    }

/**
 * Private and shadowed by the Activity and Fragment versions above.
 */
private val AndroidExtensionsBase.messageView: TextView
    get() = findViewByIdCached(this, com.evdanix_mock.R.id.message, TextView::class.java)
