package app.share

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R

/**
 * The P-suffixed views are a second set of share controls alongside the L and unsuffixed ones;
 * both sets live in one layout.
 */
val View.layoutPLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_layout_p, LinearLayout::class.java)

val View.shareLLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_share_l, LinearLayout::class.java)

val View.sharePLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_share_p, LinearLayout::class.java)

/**
 * Cancel exists only in the P set, so there is no unsuffixed counterpart to bind.
 */
val View.cancelPText: TextView
    get() = findViewByIdCached(this, R.id.tv_cancel_p, TextView::class.java)

val View.shareText: TextView
    get() = findViewByIdCached(this, R.id.tv_share, TextView::class.java)

val View.shareMomentsText: TextView
    get() = findViewByIdCached(this, R.id.tv_share_moments, TextView::class.java)

/**
 * Each share target has a plain and a P getter with distinct ids; wiring a click means binding
 * both if both can show.
 */
val View.shareMomentsPText: TextView
    get() = findViewByIdCached(this, R.id.tv_share_moments_p, TextView::class.java)

val View.shareQqText: TextView
    get() = findViewByIdCached(this, R.id.tv_share_qq, TextView::class.java)

val View.shareQqPText: TextView
    get() = findViewByIdCached(this, R.id.tv_share_qq_p, TextView::class.java)

val View.shareSinaText: TextView
    get() = findViewByIdCached(this, R.id.tv_share_sina, TextView::class.java)

val View.shareSinaPText: TextView
    get() = findViewByIdCached(this, R.id.tv_share_sina_p, TextView::class.java)

val View.shareWeixinText: TextView
    get() = findViewByIdCached(this, R.id.tv_share_weixin, TextView::class.java)

val View.shareWeixinPText: TextView
    get() = findViewByIdCached(this, R.id.tv_share_weixin_p, TextView::class.java)

/**
 * Typed as plain View because this id is a divider line, not text.
 */
val View.linePView: View
    get() = findViewByIdCached(this, R.id.view_line_p, View::class.java)
