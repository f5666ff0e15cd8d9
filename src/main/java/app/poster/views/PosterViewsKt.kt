/*
 * Extension properties that fetch a PosterBannerView and a plain banner-top View under any View by
 * id via ViewFinder.
 */
package app.poster.views

import android.view.View
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.ViewFinder

val View.bannerView: PosterBannerView
	get() = ViewFinder.findView(this, R.id.banner_class_list_zdp, PosterBannerView::class.java)

val View.bannerTopView: View
	get() = ViewFinder.findView(this, R.id.v_banner_top_zdp, View::class.java)
