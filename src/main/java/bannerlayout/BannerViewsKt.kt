/*
 * Finds the banner container frame and the circle indicator row of an Activity or Fragment through
 * a cached id lookup. Each public extension casts its receiver to AndroidExtensionsBase and passes
 * it to findViewByIdCached as both cache owner and search root, so a view type change means
 * editing all three variants.
 */
package bannerlayout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.evdanix.lorlevia.R.id as BannerIds

// Activities and fragments using these lookups must implement the view cache interface.

fun Activity.findBannerContainer(): FrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, BannerIds.bannerContainer, FrameLayout::class.java) }

/**
 * Fragment receivers must implement AndroidExtensionsBase, or the cast throws ClassCastException before any lookup.
 */
fun Fragment.findBannerContainer(): FrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, BannerIds.bannerContainer, FrameLayout::class.java) }

/**
 * The receiver is already AndroidExtensionsBase, so this variant skips the cast that the public
 * ones perform.
 */
private fun AndroidExtensionsBase.findBannerContainer(): FrameLayout = findViewByIdCached(this, BannerIds.bannerContainer, FrameLayout::class.java)

/**
 * The class argument must stay in step with the declared LinearLayout return type.
 */
fun Activity.findCircleIndicator(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, BannerIds.circleIndicator, LinearLayout::class.java) }

fun Fragment.findCircleIndicator(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, BannerIds.circleIndicator, LinearLayout::class.java) }

private fun AndroidExtensionsBase.findCircleIndicator(): LinearLayout = findViewByIdCached(this, BannerIds.circleIndicator, LinearLayout::class.java)
