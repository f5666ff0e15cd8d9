/*
 * Exposes three views of a vip tip layout as Activity and Fragment extension properties: a close
 * image, a Lottie animation and a click target. Each pair of getters goes through one private
 * helper, which passes the view's id and class to findViewByIdCached.
 */
package lorlevia.view.viptip

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * These accessors cast to AndroidExtensionsBase like the others, so the vip tip host must implement it.
 */
val Activity.vipTipCloseImage: ImageView
	get() = (this as AndroidExtensionsBase).findVipTipCloseImage()

val Fragment.vipTipCloseImage: ImageView
	get() = (this as AndroidExtensionsBase).findVipTipCloseImage()

private fun AndroidExtensionsBase.findVipTipCloseImage(): ImageView {
	return findViewByIdCached(this, R.id.iv_vip_tip_close, ImageView::class.java)
}
val Activity.vipTipAnimation: LottieAnimationView
	get() = (this as AndroidExtensionsBase).findVipTipAnimation()

val Fragment.vipTipAnimation: LottieAnimationView
	get() = (this as AndroidExtensionsBase).findVipTipAnimation()

private fun AndroidExtensionsBase.findVipTipAnimation(): LottieAnimationView {
	// The class passed is LottieAnimationView from the Lottie library, which matches the type the
	// two getters above return.
	return findViewByIdCached(this, R.id.lav_vip_tip, LottieAnimationView::class.java)
}
val Activity.vipTipClickView: View
	get() = (this as AndroidExtensionsBase).findVipTipClickView()

val Fragment.vipTipClickView: View
	get() = (this as AndroidExtensionsBase).findVipTipClickView()

private fun AndroidExtensionsBase.findVipTipClickView(): View {
	// The click target is typed as a plain View, and only its id is set here.
	return findViewByIdCached(this, R.id.v_vip_tip_click, View::class.java)
}
