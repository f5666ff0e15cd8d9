/*
 * Gives View extension functions that each resolve one fixed id from com.evdanix.lorlevia.R,
 * searching from the receiver view through ViewFinder.findView, and return it as the class passed
 * with the id. All results are nullable, so each caller must handle a missing view. The functions
 * share no state and can be called in any order.
 */
package app.storage.views2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/** iv_234g_cache */
fun View.findIvCache4g(): ImageView? {
    // The Class argument decides the returned type, so the view under iv_234g_cache comes back as
    // ImageView?.
    return ViewFinder.findView(this, R.id.iv_234g_cache, ImageView::class.java)
}

/** iv_app_cache */
fun View.findIvAppCache(): ImageView? {
    return ViewFinder.findView(this, R.id.iv_app_cache, ImageView::class.java)
}

/** netsetting_titleview */
fun View.findNetsettingTitleView(): TitleView? {
    return ViewFinder.findView(this, R.id.netsetting_titleview, TitleView::class.java)
}

/** rl_234g */
fun View.findRlCache4g(): RelativeLayout? {
    return ViewFinder.findView(this, R.id.rl_234g, RelativeLayout::class.java)
}

/** rl_appcache */
fun View.findRlAppCache(): RelativeLayout? {
    return ViewFinder.findView(this, R.id.rl_appcache, RelativeLayout::class.java)
}

/** storage_location_rl */
fun View.findStorageLocationLayout(): RelativeLayout? {
    return ViewFinder.findView(this, R.id.storage_location_rl, RelativeLayout::class.java)
}

/** tv_234g */
fun View.findTvCache4g(): TextView? {
    return ViewFinder.findView(this, R.id.tv_234g, TextView::class.java)
}

/** tv_storage */
fun View.findTvStorage(): TextView? {
    return ViewFinder.findView(this, R.id.tv_storage, TextView::class.java)
}

/** tv_storage_location */
fun View.findTvStorageLocation(): TextView? {
    return ViewFinder.findView(this, R.id.tv_storage_location, TextView::class.java)
}

/** view_auto_down */
fun View.findTvViewAutoDown(): TextView? {
    // The view_auto_down id is returned as TextView, not as a generic View.
    return ViewFinder.findView(this, R.id.view_auto_down, TextView::class.java)
}
