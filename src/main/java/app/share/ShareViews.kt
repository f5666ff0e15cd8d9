/*
 * Exposes the share panel's widgets as typed getters on any View. Each read calls
 * ViewFinder.findView on the receiver with an id from this module's R class and the expected
 * widget class. The receiver must be the inflated share layout or an ancestor of it.
 */
package app.share

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

/**
 * Getters ending in P pair with ids ending in _p, for example shareQqText with tv_share_qq and
 * shareQqPText with tv_share_qq_p. This keeps two parallel sets of targets apart.
 */
val View.layoutPLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_layout_p, LinearLayout::class.java)

/**
 * The id ends in _l rather than _p, so this is the non-P counterpart of sharePLayout.
 */
val View.shareLLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_share_l, LinearLayout::class.java)

val View.sharePLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_share_p, LinearLayout::class.java)

val View.cancelPText: TextView
    get() = ViewFinder.findView(this, R.id.tv_cancel_p, TextView::class.java)

val View.shareText: TextView
    get() = ViewFinder.findView(this, R.id.tv_share, TextView::class.java)

val View.shareMomentsText: TextView
    get() = ViewFinder.findView(this, R.id.tv_share_moments, TextView::class.java)

val View.shareMomentsPText: TextView
    get() = ViewFinder.findView(this, R.id.tv_share_moments_p, TextView::class.java)

val View.shareQqText: TextView
    get() = ViewFinder.findView(this, R.id.tv_share_qq, TextView::class.java)

val View.shareQqPText: TextView
    get() = ViewFinder.findView(this, R.id.tv_share_qq_p, TextView::class.java)

val View.shareSinaText: TextView
    get() = ViewFinder.findView(this, R.id.tv_share_sina, TextView::class.java)

val View.shareSinaPText: TextView
    get() = ViewFinder.findView(this, R.id.tv_share_sina_p, TextView::class.java)

val View.shareWeixinText: TextView
    get() = ViewFinder.findView(this, R.id.tv_share_weixin, TextView::class.java)

val View.shareWeixinPText: TextView
    get() = ViewFinder.findView(this, R.id.tv_share_weixin_p, TextView::class.java)

/**
 * Declared as a plain View, so callers get only the base View members.
 */
val View.linePView: View
    get() = ViewFinder.findView(this, R.id.view_line_p, View::class.java)
