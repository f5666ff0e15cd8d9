/*
 * Gives Activity and Fragment typed access to two views, the banner_class_list PosterBannerView
 * and the banner_list_root ConstraintLayout. Each public getter passes its id and expected class
 * to findViewByIdCached on the receiver cast to AndroidExtensionsBase. The private twins already
 * have that receiver, so they skip the cast.
 */
package ui.banner2

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException at call time if this Activity does not implement
 * AndroidExtensionsBase.
 */
fun Activity.getBannerClassList(): PosterBannerView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.banner_class_list, PosterBannerView::class.java)
}

fun Fragment.getBannerClassList(): PosterBannerView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.banner_class_list, PosterBannerView::class.java)
}

private fun AndroidExtensionsBase.getBannerClassList(): PosterBannerView {
  return findViewByIdCached(this, R.id.banner_class_list, PosterBannerView::class.java)
}

fun Activity.getBannerListRoot(): ConstraintLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.banner_list_root, ConstraintLayout::class.java)
}

fun Fragment.getBannerListRoot(): ConstraintLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.banner_list_root, ConstraintLayout::class.java)
}

private fun AndroidExtensionsBase.getBannerListRoot(): ConstraintLayout {
  return findViewByIdCached(this, R.id.banner_list_root, ConstraintLayout::class.java)
}
