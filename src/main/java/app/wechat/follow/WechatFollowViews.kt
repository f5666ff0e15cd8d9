package app.wechat.follow

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

// 微信关注视图扩展集合，经 ViewFinder.findView 缓存查找视图

inline fun View.getFollowWechatTitleView(): TitleView =
    ViewFinder.findView(this, R.id.followwechat_titleview, TitleView::class.java)

/**
 * The receiver View is the root that ViewFinder.findView searches from. It should be an inflated layout
 * containing these ids.
 */
inline fun View.getQrCodeImage(): ImageView =
    ViewFinder.findView(this, R.id.iv_erweima, ImageView::class.java)

inline fun View.getSecondaryText(): TextView =
    ViewFinder.findView(this, R.id.tv_05, TextView::class.java)

inline fun View.getWechatNumText(): TextView =
    ViewFinder.findView(this, R.id.tv_wechat_num, TextView::class.java)

/**
 * view_attension_num is read as a TextView even though its id is prefixed "view". The class passed
 * here has to match the widget that the layout declares.
 */
inline fun View.getAttentionNumView(): TextView =
    ViewFinder.findView(this, R.id.view_attension_num, TextView::class.java)

/**
 * This id comes from com.evdanix_mock.R rather than this module's R. Changing that import or moving
 * the id means changing this reference too.
 */
inline fun View.getTopView(): LinearLayout =
    ViewFinder.findView(this, com.evdanix_mock.R.id.view_top, LinearLayout::class.java)

inline fun View.getWechatJumpGroup(): RelativeLayout =
    ViewFinder.findView(this, R.id.view_wechat_jump_group, RelativeLayout::class.java)
