package poster

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast to AndroidExtensionsBase throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, so only call this from an Activity that does.
 */
fun Activity.getPosterBanner(): PosterBannerView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.banner_course_home, PosterBannerView::class.java)
/**
 * The Fragment cast fails the same way when it is not an AndroidExtensionsBase, and the lookup runs against
 * the fragment's own views.
 */
fun Fragment.getPosterBanner(): PosterBannerView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.banner_course_home, PosterBannerView::class.java)
/**
 * The private AndroidExtensionsBase variants are not called by the Activity and Fragment accessors shown
 * here, which cast and pass this themselves.
 */
private fun AndroidExtensionsBase.getPosterBanner(): PosterBannerView {
    return findViewByIdCached(this, R.id.banner_course_home, PosterBannerView::class.java)
}

fun Activity.getBannerListRoot(): ConstraintLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.banner_list_root, ConstraintLayout::class.java)
fun Fragment.getBannerListRoot(): ConstraintLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.banner_list_root, ConstraintLayout::class.java)
private fun AndroidExtensionsBase.getBannerListRoot(): ConstraintLayout {
    return findViewByIdCached(this, R.id.banner_list_root, ConstraintLayout::class.java)
}

fun Activity.getViewTop(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.viewtop, View::class.java)
fun Fragment.getViewTop(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.viewtop, View::class.java)
private fun AndroidExtensionsBase.getViewTop(): View {
    return findViewByIdCached(this, R.id.viewtop, View::class.java)
}
