package app.living.item

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R

fun Activity.findImgItemImage(): ImageView {
    return findImgItemImage(this as AndroidExtensionsBase)
}

fun Fragment.findImgItemImage(): ImageView {
    return findImgItemImage(this as AndroidExtensionsBase)
}

/**
 * The receiver must implement AndroidExtensionsBase, otherwise the cast in the public wrappers throws.
 */
private fun findImgItemImage(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_img_item, ImageView::class.java)
}
