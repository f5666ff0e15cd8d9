package living.view.image

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * The cast throws ClassCastException if this activity does not implement AndroidExtensionsBase.
 */
fun Activity.getIvImgItem(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_img_item, ImageView::class.java)
}

/**
 * The Fragment version needs the same AndroidExtensionsBase cast and throws if it is missing.
 */
fun Fragment.getIvImgItem(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_img_item, ImageView::class.java)
}

/**
 * Private and not called from this file.
 */
private fun AndroidExtensionsBase.findIvImgItem(): ImageView {
    return findViewByIdCached(this, R.id.iv_img_item, ImageView::class.java)
}
