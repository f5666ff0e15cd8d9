/*
 * Finds the poster banner in the receiver view by resource id through ViewFinder.
 */
package welleto

import android.view.View
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.ViewFinder

fun View.findPosterBanner(): PosterBannerView = ViewFinder.findView(this, R.id.banner_choose_sku_ad, PosterBannerView::class.java)
