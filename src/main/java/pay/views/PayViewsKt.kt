package pay.views

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import pay.clientZfb.R

val Activity.closeImageView: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        // Reading this from an Activity or Fragment that is not an AndroidExtensionsBase throws ClassCastException at
        // the cast above.
        return owner.findViewByIdCached(owner, R.id.iv_close, ImageView::class.java)
    }

val Fragment.closeImageView: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_close, ImageView::class.java)
    }

/**
 * This private AndroidExtensionsBase getter is declared after the public ones. It uses the same iv_close id, so all
 * three resolve the same view.
 */
private val AndroidExtensionsBase.closeImageView: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
    }

private val AndroidExtensionsBase.tipImageView: ImageView
    get() {
        // iv_tip is taken from com.evdanix.lorlevia.R, not from this package's R. The id must exist in
        // that module's resources.
        return findViewByIdCached(this, com.evdanix.lorlevia.R.id.iv_tip, ImageView::class.java)
    }

val Activity.tipImageView: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.iv_tip, ImageView::class.java)
    }

val Fragment.tipImageView: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.iv_tip, ImageView::class.java)
    }
