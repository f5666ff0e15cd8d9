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
import com.kanyun.kace.g_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each helper searches from the receiver View, so calling it on the wrong root gives a miss for
 * that id.
 */
internal fun View.findPopBackgroundView() = g_2.a(this, R.id.v_pop_bg, View::class.java)
internal fun View.findReplaceStatusBarView() = g_2.a(this, R.id.v_replace_statusbar, View::class.java)
/**
 * The four right-click views share one naming pattern. Adding a fifth means a new id and a new
 * helper.
 */
internal fun View.findRightClickView1() = g_2.a(this, R.id.v_right_click_1, View::class.java)
internal fun View.findRightClickView2() = g_2.a(this, R.id.v_right_click_2, View::class.java)
internal fun View.findRightClickView3() = g_2.a(this, R.id.v_right_click_3, View::class.java)
internal fun View.findRightClickView4() = g_2.a(this, R.id.v_right_click_4, View::class.java)
internal fun View.findSkuClickView() = g_2.a(this, R.id.v_sku_click, View::class.java)
internal fun View.findTitleRedView() = g_2.a(this, R.id.v_title_red, View::class.java)

/**
 * Constraint helpers require ConstraintLayout at each id; changing a layout root type means
 * updating the class passed here.
 */
internal fun View.findHomeRootLayout() = g_2.a(this, R.id.ctl_home_root, ConstraintLayout::class.java)
internal fun View.findNoLoginTipLayout() = g_2.a(this, R.id.ctl_nologin_tip, ConstraintLayout::class.java)
internal fun View.findRightLayout1() = g_2.a(this, R.id.ctl_right1, ConstraintLayout::class.java)
internal fun View.findTitleHomeLayout() = g_2.a(this, R.id.ctl_title_home, ConstraintLayout::class.java)
internal fun View.findZxTipLayout() = g_2.a(this, R.id.ctl_zx_tip, ConstraintLayout::class.java)
internal fun View.findZxTipAnimLayout() = g_2.a(this, R.id.ctl_zx_tip_anim, ConstraintLayout::class.java)
internal fun View.findRobotZxFrame() = g_2.a(this, R.id.fl_robot_zx, FrameLayout::class.java)
internal fun View.findIntegralFloatFrame() = g_2.a(this, R.id.integral_float_win_fl, FrameLayout::class.java)

/**
 * The four anim images are addressed separately by index, from iv_anim1 to iv_anim4.
 */
internal fun View.findAnimImage1() = g_2.a(this, R.id.iv_anim1, ImageView::class.java)
internal fun View.findAnimImage2() = g_2.a(this, R.id.iv_anim2, ImageView::class.java)
internal fun View.findAnimImage3() = g_2.a(this, R.id.iv_anim3, ImageView::class.java)
internal fun View.findAnimImage4() = g_2.a(this, R.id.iv_anim4, ImageView::class.java)
internal fun View.findRightImage1() = g_2.a(this, R.id.iv_right1, ImageView::class.java)
internal fun View.findRightImage2() = g_2.a(this, R.id.iv_right2, ImageView::class.java)
internal fun View.findRightImage3() = g_2.a(this, R.id.iv_right3, ImageView::class.java)
/**
 * iv_robot_zx is typed as LottieAnimationView, so an ImageView at this id would not satisfy the
 * lookup.
 */
internal fun View.findRobotZxAnimView() = g_2.a(this, R.id.iv_robot_zx, LottieAnimationView::class.java)
internal fun View.findSkuImage() = g_2.a(this, R.id.iv_sku, ImageView::class.java)
internal fun View.findWxBdcImage() = g_2.a(this, R.id.iv_wx_bdc, ImageView::class.java)
/**
 * iv_zx_tip comes from com.evdanix_mock.R while its neighbours use com.evdanix.lorlevia.R.
 */
internal fun View.findZxTipImage() = g_2.a(this, com.evdanix_mock.R.id.iv_zx_tip, ImageView::class.java)
internal fun View.findZxTsjyImage() = g_2.a(this, R.id.iv_zx_tsjy, ImageView::class.java)

/**
 * The state container is the custom ProgressFrameLayout, not a stock FrameLayout.
 */
internal fun View.findHomeStateView() = g_2.a(this, R.id.pfl_home_state, ProgressFrameLayout::class.java)

/**
 * The refresh container is a SmartRefreshLayout from the scwang library.
 */
internal fun View.findHomeRefreshLayout() = g_2.a(this, R.id.refreshLayout_home, SmartRefreshLayout::class.java)
internal fun View.findHomeRecyclerView() = g_2.a(this, R.id.rlv_home, RecyclerView::class.java)

internal fun View.findNoLoginButton() = g_2.a(this, R.id.tv_home_nologin_bt, TextView::class.java)
/**
 * The sku name and zx tip text ids are both resolved through com.evdanix_mock.R.
 */
internal fun View.findSkuNameText() = g_2.a(this, com.evdanix_mock.R.id.tv_sku_name, TextView::class.java)
internal fun View.findZxTipText() = g_2.a(this, com.evdanix_mock.R.id.tv_zx_tip, TextView::class.java)
