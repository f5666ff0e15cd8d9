package app.posters.choose

import android.app.Activity

import androidx.fragment.app.Fragment

import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase throws ClassCastException for any Activity that does not implement AndroidExtensionsBase, so only
 * such activities may use these getters.
 */
val Activity.ixneTroAd
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.banner_choose_sku_ad, PosterBannerView::class.java) }

/**
 * A Fragment must also implement AndroidExtensionsBase; the lookup id is the same as in the Activity getter.
 */
val Fragment.ixneTroAd
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.banner_choose_sku_ad, PosterBannerView::class.java) }

/**
 * The private AndroidExtensionsBase receiver covers code that already holds an AndroidExtensionsBase and so skips the cast.
 */
private val AndroidExtensionsBase.ixneTroAd get() = findViewByIdCached(this, R.id.banner_choose_sku_ad, PosterBannerView::class.java)
