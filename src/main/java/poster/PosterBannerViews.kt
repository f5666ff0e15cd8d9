package poster

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.CacheOwner

/**
 * The unchecked cast to CacheOwner throws ClassCastException when the Activity does not implement
 * CacheOwner, so only call this from an Activity that does.
 */
fun Activity.getPosterBanner(): PosterBannerView =
    (this as CacheOwner).findViewByIdCached(this, R.id.banner_course_home, PosterBannerView::class.java)
/**
 * The Fragment cast fails the same way when it is not a CacheOwner, and the lookup runs against
 * the fragment's own views.
 */
fun Fragment.getPosterBanner(): PosterBannerView =
    (this as CacheOwner).findViewByIdCached(this, R.id.banner_course_home, PosterBannerView::class.java)
/**
 * The private CacheOwner variants are not called by the Activity and Fragment accessors shown
 * here, which cast and pass this themselves.
 */
private fun CacheOwner.getPosterBanner(): PosterBannerView {
    return findViewByIdCached(this, R.id.banner_course_home, PosterBannerView::class.java)
}

fun Activity.getBannerListRoot(): ConstraintLayout =
    (this as CacheOwner).findViewByIdCached(this, R.id.banner_list_root, ConstraintLayout::class.java)
fun Fragment.getBannerListRoot(): ConstraintLayout =
    (this as CacheOwner).findViewByIdCached(this, R.id.banner_list_root, ConstraintLayout::class.java)
private fun CacheOwner.getBannerListRoot(): ConstraintLayout {
    return findViewByIdCached(this, R.id.banner_list_root, ConstraintLayout::class.java)
}

fun Activity.getViewTop(): View =
    (this as CacheOwner).findViewByIdCached(this, R.id.viewtop, View::class.java)
fun Fragment.getViewTop(): View =
    (this as CacheOwner).findViewByIdCached(this, R.id.viewtop, View::class.java)
private fun CacheOwner.getViewTop(): View {
    return findViewByIdCached(this, R.id.viewtop, View::class.java)
}
