package app.poster.banner

import android.view.View
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.findViewByIdCached

/**
 * A computed property with no backing field, so each read calls findViewByIdCached again. The class passed must
 * match the view type declared for banner_choose_sku_ad2.
 */
val View.findBannerIxneTro: PosterBannerView
    get() {
        return findViewByIdCached(this, R.id.banner_choose_sku_ad2, PosterBannerView::class.java)
    }
