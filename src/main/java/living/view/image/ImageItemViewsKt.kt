package living.view.image

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.living.sdk.R

/**
 * The cast throws ClassCastException if this activity does not implement b_2.
 */
fun Activity.getIvImgItem(): ImageView {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.iv_img_item, ImageView::class.java)
}

/**
 * The Fragment version needs the same b_2 cast and throws if it is missing.
 */
fun Fragment.getIvImgItem(): ImageView {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.iv_img_item, ImageView::class.java)
}

/**
 * Private and not called from this file.
 */
private fun b_2.findIvImgItem(): ImageView {
    return findViewByIdCached(this, R.id.iv_img_item, ImageView::class.java)
}
