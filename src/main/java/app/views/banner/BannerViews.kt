/*
 * Exposes three views of a banner layout as extension properties on Activity and Fragment. Each
 * view is resolved through the kace AndroidExtensions lookup using a recruit-module id and an
 * expected view class. Each public getter casts its receiver to AndroidExtensions and passes it as
 * the owner. The Activity or Fragment class must therefore implement that interface, or the `as`
 * cast throws ClassCastException.
 */
package app.views.banner

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.ui.home.view.BannerView
import com.kanyun.kace.AndroidExtensions

val Activity.bannerRecruitZdp: BannerView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.banner_recruit_zdp, com.evdanix.recruit.ui.home.view.BannerView::class.java)
val Fragment.bannerRecruitZdp: BannerView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.banner_recruit_zdp, com.evdanix.recruit.ui.home.view.BannerView::class.java)
/**
 * The receiver already has the AndroidExtensions type, so no cast is needed here, and being
 * private this accessor is visible only inside this file.
 */
private val com.kanyun.kace.AndroidExtensions.bannerRecruitZdp: BannerView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.banner_recruit_zdp, com.evdanix.recruit.ui.home.view.BannerView::class.java)
val Activity.ivBannerCloseZdp: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.iv_banner_close_zdp, android.widget.ImageView::class.java)
val Fragment.ivBannerCloseZdp: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.iv_banner_close_zdp, android.widget.ImageView::class.java)
private val com.kanyun.kace.AndroidExtensions.ivBannerCloseZdp: ImageView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.iv_banner_close_zdp, android.widget.ImageView::class.java)
/**
 * Declared View?, so callers must handle a null result, while the other getters in this file are
 * typed non-null.
 */
val Activity.vReplaceZdp: View? get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.v_replace_zdp, android.view.View::class.java)
val Fragment.vReplaceZdp: View? get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.v_replace_zdp, android.view.View::class.java)
private val com.kanyun.kace.AndroidExtensions.vReplaceZdp: View? get() = findViewByIdCached(this, com.evdanix.recruit.R.id.v_replace_zdp, android.view.View::class.java)
