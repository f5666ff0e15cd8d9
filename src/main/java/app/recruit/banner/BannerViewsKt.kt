/*
 * Gives a View receiver typed access to three widgets through ViewFinder.findView, using ids from
 * com.evdanix.recruit.R.
 */
package app.recruit.banner

import android.view.View
import android.widget.ImageView

import com.evdanix.recruit.R
import com.evdanix.recruit.ui.home.view.BannerView
import com.kanyun.kace.ViewFinder

// Lookups go through kace's cached view finder.
fun View.findRecruitBanner(): BannerView = ViewFinder.findView(this, R.id.banner_recruit, BannerView::class.java)

fun View.findBannerCloseImage(): ImageView = ViewFinder.findView(this, R.id.iv_banner_close, ImageView::class.java)

/**
 * app.recruit.contact also has a findReplaceView with the same id. The import decides which one is
 * called.
 */
fun View.findReplaceView(): View = ViewFinder.findView(this, R.id.v_replace, View::class.java)
