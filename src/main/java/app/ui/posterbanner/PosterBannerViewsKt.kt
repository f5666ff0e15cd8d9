package app.ui.posterbanner

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.AndroidExtensionsBase

////////activity findview

fun Activity.findBannerClassList(): PosterBannerView =
    (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.banner_class_list, PosterBannerView::class.java) }

////////frgament findview

fun Fragment.findBannerClassList(): PosterBannerView =
    (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.banner_class_list, PosterBannerView::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findBannerClassList(): PosterBannerView =
    findViewByIdCached(this, R.id.banner_class_list, PosterBannerView::class.java)
////////activity findview

fun Activity.findBannerTopView(): View = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.v_banner_top, View::class.java) }

////////frgament findview

fun Fragment.findBannerTopView(): View = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.v_banner_top, View::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findBannerTopView(): View = findViewByIdCached(this, R.id.v_banner_top, View::class.java)
