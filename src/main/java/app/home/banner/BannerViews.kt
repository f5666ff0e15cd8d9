/*
 * Typed lookups for three views of the banner layout, callable on an Activity or a Fragment. Each
 * public extension casts its receiver to AndroidExtensionsBase and forwards to a private inline
 * helper, which passes a fixed R.id and the expected view class to findViewByIdCached.
 */
package app.home.banner

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.recruit.ui.home.view.BannerView
import com.kanyun.kace.AndroidExtensionsBase

/**
 *  banner 布局中的控件
 */

fun Activity.findBannerRecruit():BannerView = (this as AndroidExtensionsBase).findBannerRecruit()

/**
 * The Fragment must implement AndroidExtensionsBase, otherwise this cast throws ClassCastException.
 */
fun Fragment.findBannerRecruit():BannerView = (this as AndroidExtensionsBase).findBannerRecruit()

private inline fun AndroidExtensionsBase.findBannerRecruit():BannerView = findViewByIdCached(this, R.id.banner_recruit, BannerView::class.java)

/**
 * The Activity overloads need the same cast: an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException here.
 */
fun Activity.findIvBannerClose():ImageView = (this as AndroidExtensionsBase).findIvBannerClose()

fun Fragment.findIvBannerClose():ImageView = (this as AndroidExtensionsBase).findIvBannerClose()

private inline fun AndroidExtensionsBase.findIvBannerClose():ImageView = findViewByIdCached(this, R.id.iv_banner_close, ImageView::class.java)

fun Activity.findVReplace():View = (this as AndroidExtensionsBase).findVReplace()

fun Fragment.findVReplace():View = (this as AndroidExtensionsBase).findVReplace()

/**
 * Typed as a plain View, so callers get only the View API here, while the other two lookups return
 * their concrete widget types.
 */
private inline fun AndroidExtensionsBase.findVReplace():View = findViewByIdCached(this, R.id.v_replace, View::class.java)
