/*
 * Looks up three lorlevia views from a View receiver; findBgImage here reads iv_bg, unlike the
 * sdv_bg version in app.sign.views.
 */
package app.vip.views

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

public fun View.findBgImage(): ImageView = ViewFinder.findView(
  this,
  R.id.iv_bg,
ImageView::class.java)

public fun View.findVipTipCloseImage(): ImageView = ViewFinder.findView(
  this,
  R.id.iv_vip_tip_close,
ImageView::class.java)

/**
 * The id starts with tv_, but it is requested as LottieAnimationView.
 */
public fun View.findCareAnimation(): LottieAnimationView = ViewFinder.findView(
  this,
  R.id.tv_care_btn,
LottieAnimationView::class.java)
