package app.popup.views

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evdanix.lorlevia.R.id as AppIds
import com.evdanix_mock.R.id as MockIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import pay.clientZfb.R.id as Id

/**
 * iv_close is looked up from the pay.clientZfb resource ids, not this app's ids. A layout that
 * uses this property must declare the id in that module.
 */
val View.ivClose: ImageView
        get() = ViewFinder.findView(this, Id.iv_close, ImageView::class.java)
/**
 * rl_top and v_line come from the com.evdanix_mock ids, imported as MockIds. Mixing modules here
 * means each id must exist in the module it is imported from.
 */
val View.rlTop: RelativeLayout
        get() = ViewFinder.findView(this, MockIds.rl_top, RelativeLayout::class.java)
/**
 * The two SimpleDraweeView ids belong to the com.evdanix.lorlevia module, imported as AppIds.
 */
val View.sdvNewFollowWeixinBg: SimpleDraweeView
        get() = ViewFinder.findView(this, AppIds.sdv_new_follow_weixin_bg, SimpleDraweeView::class.java)
val View.sdvSubscribe: SimpleDraweeView
        get() = ViewFinder.findView(this, AppIds.sdv_subscribe, SimpleDraweeView::class.java)
val View.vLine: View
        get() = ViewFinder.findView(this, MockIds.v_line, View::class.java)
