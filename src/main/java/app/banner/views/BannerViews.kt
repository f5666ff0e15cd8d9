/*
 * Exposes the banner's FrameLayout container and LinearLayout indicator as typed View extension
 * properties, each found by id on every read.
 */
package app.banner.views

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val View.bannerContainer: FrameLayout
    get() = ViewFinder.findView(this, R.id.bannerContainer, FrameLayout::class.java)

val View.circleIndicator: LinearLayout
    get() = ViewFinder.findView(this, R.id.circleIndicator, LinearLayout::class.java)
