package app.posters.choose

import android.app.Activity

import androidx.fragment.app.Fragment

import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.b_2

/**
 * The cast to b_2 throws ClassCastException for any Activity that does not implement b_2, so only
 * such activities may use these getters.
 */
val Activity.ixneTroAd
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.banner_choose_sku_ad, PosterBannerView::class.java) }

/**
 * A Fragment must also implement b_2; the lookup id is the same as in the Activity getter.
 */
val Fragment.ixneTroAd
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.banner_choose_sku_ad, PosterBannerView::class.java) }

/**
 * The private b_2 receiver covers code that already holds a b_2 and so skips the cast.
 */
private val b_2.ixneTroAd get() = findViewByIdCached(this, R.id.banner_choose_sku_ad, PosterBannerView::class.java)
