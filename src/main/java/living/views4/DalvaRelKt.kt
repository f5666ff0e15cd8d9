/*
 * Gives any View typed access to the children of a living-module layout that has separate
 * landscape and portrait containers. The children include close, confirm and register icons,
 * Fresco image views, texts and a divider. Every getter calls ViewFinder.findView with the
 * receiver as root and takes its ids from the living SDK's R, imported as LivingR.
 */
package living.views4

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R as LivingR

/**
 * The receiver is the search root, so these getters only find views inside the View they are
 * called on.
 */
@get:JvmName("getCloseImageView")
val View.closeImageView: ImageView get() = ViewFinder.findView(this, LivingR.id.iv_close, ImageView::class.java)

@get:JvmName("getCommingLandscapeCloseView")
val View.commingLandscapeCloseView: ImageView get() = ViewFinder.findView(this, LivingR.id.iv_comming_l_close, ImageView::class.java)

@get:JvmName("getLandscapeCommingOkView")
val View.landscapeCommingOkView: ImageView get() = ViewFinder.findView(this, LivingR.id.iv_l_comming_ok, ImageView::class.java)

@get:JvmName("getLandscapeCommingRegisterView")
val View.landscapeCommingRegisterView: ImageView get() = ViewFinder.findView(this, LivingR.id.iv_l_comming_registe, ImageView::class.java)

@get:JvmName("getLandscapeCommingGuidanceBgView")
val View.landscapeCommingGuidanceBgView: ImageView get() = ViewFinder.findView(this, LivingR.id.iv_l_commingguidence_bg, ImageView::class.java)

/**
 * The landscape container is a RelativeLayout; its portrait counterpart below is a different
 * layout type.
 */
@get:JvmName("getLandscapeLayout")
val View.landscapeLayout: RelativeLayout get() = ViewFinder.findView(this, LivingR.id.rl_l_layout, RelativeLayout::class.java)

/**
 * Typed LinearLayout although its id has an rl_ prefix; the class argument, not the id, sets the
 * returned type.
 */
@get:JvmName("getPortraitLayout")
val View.portraitLayout: LinearLayout get() = ViewFinder.findView(this, LivingR.id.rl_p_layout, LinearLayout::class.java)

@get:JvmName("getTopLayout")
val View.topLayout: RelativeLayout get() = ViewFinder.findView(this, LivingR.id.rl_top, RelativeLayout::class.java)

/**
 * SimpleDraweeView is Fresco's image view; this getter and the next two return that type, not
 * ImageView.
 */
@get:JvmName("getNewFollowBgView")
val View.newFollowBgView: SimpleDraweeView get() = ViewFinder.findView(this, LivingR.id.sdv_new_follow_bg, SimpleDraweeView::class.java)

@get:JvmName("getSubscribeView")
val View.subscribeView: SimpleDraweeView get() = ViewFinder.findView(this, LivingR.id.sdv_subscribe, SimpleDraweeView::class.java)

@get:JvmName("getSubscribeOkView")
val View.subscribeOkView: SimpleDraweeView get() = ViewFinder.findView(this, LivingR.id.sdv_subscribe_ok, SimpleDraweeView::class.java)

@get:JvmName("getCommingContentView")
val View.commingContentView: TextView get() = ViewFinder.findView(this, LivingR.id.tv_comming_content, TextView::class.java)

@get:JvmName("getCommingLandscapeContentView")
val View.commingLandscapeContentView: TextView get() = ViewFinder.findView(this, LivingR.id.tv_comming_l_content, TextView::class.java)

/**
 * Typed as plain View, so only View methods are available without a cast.
 */
@get:JvmName("getLineView")
val View.lineView: View get() = ViewFinder.findView(this, LivingR.id.v_line, View::class.java)
