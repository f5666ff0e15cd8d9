package app.posters.banner

import android.view.View
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.ViewFinder

// Finds child views of this view by resource id.
public fun View.findBannerList(): PosterBannerView = ViewFinder.findView(this, R.id.banner_class_list, PosterBannerView::class.java)

/**
 * This is typed as a plain View, so callers get only the base View API.
 */
public fun View.findBannerTop(): View = ViewFinder.findView(this, R.id.v_banner_top, View::class.java)
