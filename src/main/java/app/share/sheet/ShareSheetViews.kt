package app.share.sheet

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix_mock.R
import com.kanyun.kace.findViewByIdCached

/**
 * Each helper looks up its id under the receiver view and expects that view type, so a layout
 * change to either must be mirrored here.
 */
fun View.findShareMomentsLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_share_moments, LinearLayout::class.java)

fun View.findShareWeixinLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_share_weixin, LinearLayout::class.java)

fun View.findCancelText(): TextView = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

fun View.findBottomLine(): View = findViewByIdCached(this, R.id.view_bottom_line, View::class.java)
