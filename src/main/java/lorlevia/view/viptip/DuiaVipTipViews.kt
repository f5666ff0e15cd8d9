package lorlevia.view.viptip

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.b_2

/**
 * These accessors cast to b_2 like the others, so the vip tip host must implement it.
 */
val Activity.vipTipCloseImage: ImageView
	get() = (this as b_2).findVipTipCloseImage()

val Fragment.vipTipCloseImage: ImageView
	get() = (this as b_2).findVipTipCloseImage()

private fun b_2.findVipTipCloseImage(): ImageView {
	return findViewByIdCached(this, R.id.iv_vip_tip_close, ImageView::class.java)
}
/**
 * lav_vip_tip must be a LottieAnimationView in the layout, matching the class passed to the cached
 * lookup.
 */
val Activity.vipTipAnimation: LottieAnimationView
	get() = (this as b_2).findVipTipAnimation()

val Fragment.vipTipAnimation: LottieAnimationView
	get() = (this as b_2).findVipTipAnimation()

private fun b_2.findVipTipAnimation(): LottieAnimationView {
	return findViewByIdCached(this, R.id.lav_vip_tip, LottieAnimationView::class.java)
}
val Activity.vipTipClickView: View
	get() = (this as b_2).findVipTipClickView()

val Fragment.vipTipClickView: View
	get() = (this as b_2).findVipTipClickView()

private fun b_2.findVipTipClickView(): View {
	return findViewByIdCached(this, R.id.v_vip_tip_click, View::class.java)
}
