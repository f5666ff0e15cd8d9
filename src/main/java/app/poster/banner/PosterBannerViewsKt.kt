package app.poster.banner

import android.view.View
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.ViewFinder

/**
 * A computed property with no backing field, so each read calls ViewFinder.findView again. The class passed must
 * match the view type declared for banner_choose_sku_ad2.
 */
val View.findBannerIxneTro: PosterBannerView
    get() {
        return ViewFinder.findView(this, R.id.banner_choose_sku_ad2, PosterBannerView::class.java)
    }
