/*
 * Each function finds one view by id through ViewFinder.findView, starting from the view it is
 * called on. The functions keep no state and do not depend on each other, so callers may use them
 * in any order. Most setting entries appear as a RelativeLayout getter followed by a TextView
 * getter, and each of these is a separate lookup.
 */
package app.views.usersetting

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * Each helper here declares a non-null return type and passes its own class token, so the token
 * must match the declared return type of that helper. The ids come from the R class imported from
 * com.evdanix.lorlevia, so they must exist in that module's resources.
 */
fun View.findMesettingTitleView(): TitleView = ViewFinder.findView(this, R.id.mesetting_title_view, TitleView::class.java)

/**
 * The name has an Act prefix but the id is user_setting_log_rl, without act_. The lookup uses only
 * the id, so renaming the function changes nothing at runtime.
 */
fun View.findActUserSettingLogRl(): RelativeLayout = ViewFinder.findView(this, R.id.user_setting_log_rl, RelativeLayout::class.java)

fun View.findViewLogDuia(): TextView = ViewFinder.findView(this, R.id.view_log_duia, TextView::class.java)

fun View.findActUserSettingMsgRl(): RelativeLayout = ViewFinder.findView(this, R.id.act_user_setting_msg_rl, RelativeLayout::class.java)

fun View.findViewMsgObtain(): TextView = ViewFinder.findView(this, R.id.view_msg_obtain, TextView::class.java)

fun View.findActUserSettingNetRl(): RelativeLayout = ViewFinder.findView(this, R.id.act_user_setting_net_rl, RelativeLayout::class.java)

fun View.findViewNetSet(): TextView = ViewFinder.findView(this, R.id.view_net_set, TextView::class.java)

fun View.findAptitudeRl(): RelativeLayout = ViewFinder.findView(this, R.id.aptitude_rl, RelativeLayout::class.java)

fun View.findViewAptitudeTitle(): TextView = ViewFinder.findView(this, R.id.view_aptitude_title, TextView::class.java)

/**
 * The wechat bind entry has four getters: the RelativeLayout, its TextView, an ImageView and the
 * tv_wechat_bind_status TextView.
 */
fun View.findActUserSettingWechatBindRl(): RelativeLayout = ViewFinder.findView(this, R.id.act_user_setting_wechat_bind_rl, RelativeLayout::class.java)

fun View.findViewWechatBind(): TextView = ViewFinder.findView(this, R.id.view_wechat_bind, TextView::class.java)

fun View.findIvWechatBindNext(): ImageView = ViewFinder.findView(this, R.id.iv_wechat_bind_next, ImageView::class.java)

fun View.findTvWechatBindStatus(): TextView = ViewFinder.findView(this, R.id.tv_wechat_bind_status, TextView::class.java)

/**
 * Android resource names are case-sensitive, so mixed-case ids such as rl_infoCollection must keep
 * exactly this spelling in the R.id reference.
 */
fun View.findRlInfoCollection(): RelativeLayout = ViewFinder.findView(this, R.id.rl_infoCollection, RelativeLayout::class.java)

fun View.findViewInfoCollectionTitle(): TextView = ViewFinder.findView(this, R.id.view_infoCollection_title, TextView::class.java)

fun View.findRlSdkCollection(): RelativeLayout = ViewFinder.findView(this, R.id.rl_sdkCollection, RelativeLayout::class.java)

fun View.findViewSdkCollectionTitle(): TextView = ViewFinder.findView(this, R.id.view_sdkCollection_title, TextView::class.java)

fun View.findPermissonRl(): RelativeLayout = ViewFinder.findView(this, R.id.permisson_rl, RelativeLayout::class.java)

fun View.findViewPermissonTitle(): TextView = ViewFinder.findView(this, R.id.view_permisson_title, TextView::class.java)

/**
 * The cache getters break the container-then-title order. Two TextViews come first, then the
 * rl_cache_delete RelativeLayout and an ImageView.
 */
fun View.findTvCache(): TextView = ViewFinder.findView(this, R.id.tv_cache, TextView::class.java)

fun View.findTvCacheSize(): TextView = ViewFinder.findView(this, R.id.tv_cache_size, TextView::class.java)

fun View.findRlCacheDelete(): RelativeLayout = ViewFinder.findView(this, R.id.rl_cache_delete, RelativeLayout::class.java)

fun View.findIvCacheNext(): ImageView = ViewFinder.findView(this, R.id.iv_cache_next, ImageView::class.java)

/**
 * The function name says About but the id is user_setting_about_rl. Search for the id, not the
 * name, to find its layout entry.
 */
fun View.findRlAboutDuia(): RelativeLayout = ViewFinder.findView(this, R.id.user_setting_about_rl, RelativeLayout::class.java)

fun View.findViewAboutDuia(): TextView = ViewFinder.findView(this, R.id.view_about_duia, TextView::class.java)

fun View.findUserSettingWeichatRl(): RelativeLayout = ViewFinder.findView(this, R.id.user_setting_weichat_rl, RelativeLayout::class.java)

fun View.findViewWeichatDuia(): TextView = ViewFinder.findView(this, R.id.view_weichat_duia, TextView::class.java)

fun View.findActUserCenterNewReplay(): RelativeLayout = ViewFinder.findView(this, R.id.act_user_center_new_replay, RelativeLayout::class.java)

fun View.findViewRecommend(): TextView = ViewFinder.findView(this, R.id.view_Recommend, TextView::class.java)

/**
 * act_Recommend_rl and act_Recommend are different ids, requested as RelativeLayout and ImageView.
 * Swapping the two ids would ask for a view under the wrong class token.
 */
fun View.findActRecommendRl(): RelativeLayout = ViewFinder.findView(this, R.id.act_Recommend_rl, RelativeLayout::class.java)

fun View.findActRecommend(): ImageView = ViewFinder.findView(this, R.id.act_Recommend, ImageView::class.java)

fun View.findUserSettingZanRl(): RelativeLayout = ViewFinder.findView(this, R.id.user_setting_zan_rl, RelativeLayout::class.java)

fun View.findViewZanDuia(): TextView = ViewFinder.findView(this, R.id.view_zan_duia, TextView::class.java)

fun View.findUmengRes(): ImageView = ViewFinder.findView(this, R.id.umeng_res, ImageView::class.java)

/**
 * The verson and beianhao entries each have three getters: a RelativeLayout, a title TextView and
 * a second TextView.
 */
fun View.findUserSettingVersonRl(): RelativeLayout = ViewFinder.findView(this, R.id.user_setting_verson_rl, RelativeLayout::class.java)

fun View.findViewVersonCodeTitle(): TextView = ViewFinder.findView(this, R.id.view_verson_code_title, TextView::class.java)

fun View.findUserSettingVersonTv(): TextView = ViewFinder.findView(this, R.id.user_setting_verson_tv, TextView::class.java)

fun View.findUserSettingBeianhaoRl(): RelativeLayout = ViewFinder.findView(this, R.id.user_setting_beianhao_rl, RelativeLayout::class.java)

fun View.findViewVersonBeianTitle(): TextView = ViewFinder.findView(this, R.id.view_verson_beian_title, TextView::class.java)

fun View.findUserSettingBeianhaoTv(): TextView = ViewFinder.findView(this, R.id.user_setting_beianhao_tv, TextView::class.java)

/**
 * act_setting_login_out is the only id in this file requested as a LinearLayout. Every other
 * container getter returns a RelativeLayout.
 */
fun View.findActSettingLoginOut(): LinearLayout = ViewFinder.findView(this, R.id.act_setting_login_out, LinearLayout::class.java)

fun View.findUserSettingLogoutRl(): RelativeLayout = ViewFinder.findView(this, R.id.user_setting_logout_rl, RelativeLayout::class.java)

fun View.findViewLogoutDuia(): TextView = ViewFinder.findView(this, R.id.view_logout_duia, TextView::class.java)
