package app.living.item

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.kanyun.kace.b_2

import duia.living.sdk.R

fun Activity.findImgItemImage(): ImageView {
    return findImgItemImage(this as b_2)
}

fun Fragment.findImgItemImage(): ImageView {
    return findImgItemImage(this as b_2)
}

/**
 * The receiver must implement b_2, otherwise the cast in the public wrappers throws.
 */
private fun findImgItemImage(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_img_item, ImageView::class.java)
}
