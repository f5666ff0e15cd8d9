package app.poster.banner

import android.view.View
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.g_2

/**
 * A computed property with no backing field, so each read calls g_2.a again. The class passed must
 * match the view type declared for banner_choose_sku_ad2.
 */
val View.findBannerIxneTro: PosterBannerView
    get() {
        return g_2.a(this, R.id.banner_choose_sku_ad2, PosterBannerView::class.java)
    }
