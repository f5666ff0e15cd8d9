package app.guide

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

fun Activity.findFentaVanView(): ImageView {
    // Unchecked cast: an Activity that is not an AndroidExtensionsBase throws ClassCastException here instead of
    // returning null.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_guide_anim, ImageView::class.java)
}

fun Fragment.findFentaVanView(): ImageView {
    // Same cast for fragments; a Fragment that is not an AndroidExtensionsBase fails with ClassCastException.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_guide_anim, ImageView::class.java)
}

private fun AndroidExtensionsBase.findFentaVanView(): ImageView {
    return findViewByIdCached(this, R.id.iv_guide_anim, ImageView::class.java)
}
