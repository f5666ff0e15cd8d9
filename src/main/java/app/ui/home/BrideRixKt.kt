/*
 * Typed view lookups for the home screen, grouped by widget kind: plain Views, ConstraintLayouts
 * and FrameLayouts, images and a Lottie view, the state, refresh and list containers, then texts.
 * Each extension forwards the receiver View, a resource id and the expected class to
 * ViewFinder.findView, so every search is scoped to whichever root the caller passes. Most ids
 * come from com.evdanix.lorlevia.R, and the exceptions are marked where they occur.
 */
package app.ui.home

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The v_ ids are requested as plain View, so callers get only base View members such as visibility
 * and click listeners.
 */
internal fun View.findPopBackgroundView() = ViewFinder.findView(this, R.id.v_pop_bg, View::class.java)
internal fun View.findReplaceStatusBarView() = ViewFinder.findView(this, R.id.v_replace_statusbar, View::class.java)
/**
 * Each number maps one to one to the id suffix; for example, findRightClickView3 reads
 * v_right_click_3. There is no indexed variant, so another slot needs its own function.
 */
internal fun View.findRightClickView1() = ViewFinder.findView(this, R.id.v_right_click_1, View::class.java)
internal fun View.findRightClickView2() = ViewFinder.findView(this, R.id.v_right_click_2, View::class.java)
internal fun View.findRightClickView3() = ViewFinder.findView(this, R.id.v_right_click_3, View::class.java)
internal fun View.findRightClickView4() = ViewFinder.findView(this, R.id.v_right_click_4, View::class.java)
internal fun View.findSkuClickView() = ViewFinder.findView(this, R.id.v_sku_click, View::class.java)
internal fun View.findTitleRedView() = ViewFinder.findView(this, R.id.v_title_red, View::class.java)

/**
 * Every ctl_ id is requested as ConstraintLayout, so each must be declared with that class for the
 * typed lookup to match.
 */
internal fun View.findHomeRootLayout() = ViewFinder.findView(this, R.id.ctl_home_root, ConstraintLayout::class.java)
internal fun View.findNoLoginTipLayout() = ViewFinder.findView(this, R.id.ctl_nologin_tip, ConstraintLayout::class.java)
internal fun View.findRightLayout1() = ViewFinder.findView(this, R.id.ctl_right1, ConstraintLayout::class.java)
internal fun View.findTitleHomeLayout() = ViewFinder.findView(this, R.id.ctl_title_home, ConstraintLayout::class.java)
internal fun View.findZxTipLayout() = ViewFinder.findView(this, R.id.ctl_zx_tip, ConstraintLayout::class.java)
internal fun View.findZxTipAnimLayout() = ViewFinder.findView(this, R.id.ctl_zx_tip_anim, ConstraintLayout::class.java)
/**
 * Both frames are typed FrameLayout, even though their ids use different naming, fl_ prefix versus
 * _fl suffix.
 */
internal fun View.findRobotZxFrame() = ViewFinder.findView(this, R.id.fl_robot_zx, FrameLayout::class.java)
internal fun View.findIntegralFloatFrame() = ViewFinder.findView(this, R.id.integral_float_win_fl, FrameLayout::class.java)

/**
 * The anim images run from 1 to 4 and the right images from 1 to 3, each number matching the id
 * suffix.
 */
internal fun View.findAnimImage1() = ViewFinder.findView(this, R.id.iv_anim1, ImageView::class.java)
internal fun View.findAnimImage2() = ViewFinder.findView(this, R.id.iv_anim2, ImageView::class.java)
internal fun View.findAnimImage3() = ViewFinder.findView(this, R.id.iv_anim3, ImageView::class.java)
internal fun View.findAnimImage4() = ViewFinder.findView(this, R.id.iv_anim4, ImageView::class.java)
internal fun View.findRightImage1() = ViewFinder.findView(this, R.id.iv_right1, ImageView::class.java)
internal fun View.findRightImage2() = ViewFinder.findView(this, R.id.iv_right2, ImageView::class.java)
internal fun View.findRightImage3() = ViewFinder.findView(this, R.id.iv_right3, ImageView::class.java)
/**
 * iv_robot_zx keeps the iv_ prefix but is requested as LottieAnimationView, so callers can drive
 * its animation without a cast.
 */
internal fun View.findRobotZxAnimView() = ViewFinder.findView(this, R.id.iv_robot_zx, LottieAnimationView::class.java)
internal fun View.findSkuImage() = ViewFinder.findView(this, R.id.iv_sku, ImageView::class.java)
internal fun View.findWxBdcImage() = ViewFinder.findView(this, R.id.iv_wx_bdc, ImageView::class.java)
/**
 * iv_zx_tip comes from com.evdanix_mock.R while its neighbours use com.evdanix.lorlevia.R.
 */
internal fun View.findZxTipImage() = ViewFinder.findView(this, com.evdanix_mock.R.id.iv_zx_tip, ImageView::class.java)
/**
 * iv_zx_tsjy goes back to com.evdanix.lorlevia.R, unlike the tip image just above.
 */
internal fun View.findZxTsjyImage() = ViewFinder.findView(this, R.id.iv_zx_tsjy, ImageView::class.java)

/**
 * pfl_home_state is typed as ProgressFrameLayout from com.evdanix.tool_core.view.
 */
internal fun View.findHomeStateView() = ViewFinder.findView(this, R.id.pfl_home_state, ProgressFrameLayout::class.java)

/**
 * The refresh layout and the home list are independent lookups, each searching from the same
 * receiver.
 */
internal fun View.findHomeRefreshLayout() = ViewFinder.findView(this, R.id.refreshLayout_home, SmartRefreshLayout::class.java)
internal fun View.findHomeRecyclerView() = ViewFinder.findView(this, R.id.rlv_home, RecyclerView::class.java)

/**
 * Despite the button-style id, this lookup asks for TextView.
 */
internal fun View.findNoLoginButton() = ViewFinder.findView(this, R.id.tv_home_nologin_bt, TextView::class.java)
/**
 * The sku name and zx tip text ids are both resolved through com.evdanix_mock.R.
 */
internal fun View.findSkuNameText() = ViewFinder.findView(this, com.evdanix_mock.R.id.tv_sku_name, TextView::class.java)
internal fun View.findZxTipText() = ViewFinder.findView(this, com.evdanix_mock.R.id.tv_zx_tip, TextView::class.java)
