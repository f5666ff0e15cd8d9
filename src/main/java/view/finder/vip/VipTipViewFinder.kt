/*
 * Extension getters on View fetch an ImageView, a LottieAnimationView and a plain View by
 * LorleViaIds ids through ViewFinder.findView.
 */
package view.finder.vip

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.kanyun.kace.ViewFinder

val View.iv_vip_tip_close get() = ViewFinder.findView(this, LorleViaIds.iv_vip_tip_close, ImageView::class.java)
val View.lav_vip_tip get() = ViewFinder.findView(this, LorleViaIds.lav_vip_tip, LottieAnimationView::class.java)
val View.v_vip_tip_click get() = ViewFinder.findView(this, LorleViaIds.v_vip_tip_click, View::class.java)
