package vip.tip

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * These ids come from the lorlevia R class, not the community one, so they must exist in that
 * module's layouts.
 */
fun View.findCloseIcon(): ImageView = ViewFinder.findView(this, R.id.iv_vip_tip_close, ImageView::class.java)

fun View.findTipAnimation(): LottieAnimationView = ViewFinder.findView(this, R.id.lav_vip_tip, LottieAnimationView::class.java)

/**
 * Returned as a plain View, so any view class declared for v_vip_click is accepted.
 */
fun View.findClickArea(): View = ViewFinder.findView(this, R.id.v_vip_click, View::class.java)

fun View.findShareClickArea(): View = ViewFinder.findView(this, R.id.v_vip_share_click, View::class.java)
