/*
 * Exposes two float-window child views as View extension properties, each found by id through
 * ViewFinder.
 */
package app.floatwindow

import android.view.View
import android.widget.RelativeLayout
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.ViewFinder

/**
 * The receiver is the search root, so it must contain this id.
 */
@get:JvmName("getFloatWindowImageView")
val View.floatWindowImageView: PosterBannerView get() = ViewFinder.findView(this, R.id.app_hfloat_window_iv, PosterBannerView::class.java)

@get:JvmName("getFloatWindowLayout")
val View.floatWindowLayout: RelativeLayout get() = ViewFinder.findView(this, R.id.intg_act_float_window_ll, RelativeLayout::class.java)
