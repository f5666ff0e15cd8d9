package views.viptip

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments here are expected to implement the kace view cache, so lookups go through it.

val Activity.backgroundImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)
/**
 * The fragment is cast to AndroidExtensionsBase, so it throws ClassCastException unless the fragment implements the
 * cache.
 */
val Fragment.backgroundImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)
/**
 * This is a private cast-free variant for receivers already typed as AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.backgroundImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

/**
 * The id is taken from the imported com.evdanix.lorlevia.R.
 */
val Activity.vipTipCloseImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_vip_tip_close, ImageView::class.java)
val Fragment.vipTipCloseImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_vip_tip_close, ImageView::class.java)
private val AndroidExtensionsBase.vipTipCloseImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_vip_tip_close, ImageView::class.java)

/**
 * The id is named like a text view, but the lookup requests LottieAnimationView. The layout must
 * hold that type under tv_care_btn.
 */
val Activity.careButton: LottieAnimationView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_care_btn, LottieAnimationView::class.java)
/**
 * This uses the same id and type as the activity getter.
 */
val Fragment.careButton: LottieAnimationView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_care_btn, LottieAnimationView::class.java)
private val AndroidExtensionsBase.careButton: LottieAnimationView
    get() = findViewByIdCached(this, R.id.tv_care_btn, LottieAnimationView::class.java)
