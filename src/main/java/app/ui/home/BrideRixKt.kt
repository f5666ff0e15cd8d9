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
import com.kanyun.kace.findViewByIdCached
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each helper searches from the receiver View, so calling it on the wrong root gives a miss for
 * that id.
 */
internal fun View.findPopBackgroundView() = findViewByIdCached(this, R.id.v_pop_bg, View::class.java)
internal fun View.findReplaceStatusBarView() = findViewByIdCached(this, R.id.v_replace_statusbar, View::class.java)
/**
 * The four right-click views share one naming pattern. Adding a fifth means a new id and a new
 * helper.
 */
internal fun View.findRightClickView1() = findViewByIdCached(this, R.id.v_right_click_1, View::class.java)
internal fun View.findRightClickView2() = findViewByIdCached(this, R.id.v_right_click_2, View::class.java)
internal fun View.findRightClickView3() = findViewByIdCached(this, R.id.v_right_click_3, View::class.java)
internal fun View.findRightClickView4() = findViewByIdCached(this, R.id.v_right_click_4, View::class.java)
internal fun View.findSkuClickView() = findViewByIdCached(this, R.id.v_sku_click, View::class.java)
internal fun View.findTitleRedView() = findViewByIdCached(this, R.id.v_title_red, View::class.java)

/**
 * Constraint helpers require ConstraintLayout at each id; changing a layout root type means
 * updating the class passed here.
 */
internal fun View.findHomeRootLayout() = findViewByIdCached(this, R.id.ctl_home_root, ConstraintLayout::class.java)
internal fun View.findNoLoginTipLayout() = findViewByIdCached(this, R.id.ctl_nologin_tip, ConstraintLayout::class.java)
internal fun View.findRightLayout1() = findViewByIdCached(this, R.id.ctl_right1, ConstraintLayout::class.java)
internal fun View.findTitleHomeLayout() = findViewByIdCached(this, R.id.ctl_title_home, ConstraintLayout::class.java)
internal fun View.findZxTipLayout() = findViewByIdCached(this, R.id.ctl_zx_tip, ConstraintLayout::class.java)
internal fun View.findZxTipAnimLayout() = findViewByIdCached(this, R.id.ctl_zx_tip_anim, ConstraintLayout::class.java)
internal fun View.findRobotZxFrame() = findViewByIdCached(this, R.id.fl_robot_zx, FrameLayout::class.java)
internal fun View.findIntegralFloatFrame() = findViewByIdCached(this, R.id.integral_float_win_fl, FrameLayout::class.java)

/**
 * The four anim images are addressed separately by index, from iv_anim1 to iv_anim4.
 */
internal fun View.findAnimImage1() = findViewByIdCached(this, R.id.iv_anim1, ImageView::class.java)
internal fun View.findAnimImage2() = findViewByIdCached(this, R.id.iv_anim2, ImageView::class.java)
internal fun View.findAnimImage3() = findViewByIdCached(this, R.id.iv_anim3, ImageView::class.java)
internal fun View.findAnimImage4() = findViewByIdCached(this, R.id.iv_anim4, ImageView::class.java)
internal fun View.findRightImage1() = findViewByIdCached(this, R.id.iv_right1, ImageView::class.java)
internal fun View.findRightImage2() = findViewByIdCached(this, R.id.iv_right2, ImageView::class.java)
internal fun View.findRightImage3() = findViewByIdCached(this, R.id.iv_right3, ImageView::class.java)
/**
 * iv_robot_zx is typed as LottieAnimationView, so an ImageView at this id would not satisfy the
 * lookup.
 */
internal fun View.findRobotZxAnimView() = findViewByIdCached(this, R.id.iv_robot_zx, LottieAnimationView::class.java)
internal fun View.findSkuImage() = findViewByIdCached(this, R.id.iv_sku, ImageView::class.java)
internal fun View.findWxBdcImage() = findViewByIdCached(this, R.id.iv_wx_bdc, ImageView::class.java)
/**
 * iv_zx_tip comes from com.evdanix_mock.R while its neighbours use com.evdanix.lorlevia.R.
 */
internal fun View.findZxTipImage() = findViewByIdCached(this, com.evdanix_mock.R.id.iv_zx_tip, ImageView::class.java)
internal fun View.findZxTsjyImage() = findViewByIdCached(this, R.id.iv_zx_tsjy, ImageView::class.java)

/**
 * The state container is the custom ProgressFrameLayout, not a stock FrameLayout.
 */
internal fun View.findHomeStateView() = findViewByIdCached(this, R.id.pfl_home_state, ProgressFrameLayout::class.java)

/**
 * The refresh container is a SmartRefreshLayout from the scwang library.
 */
internal fun View.findHomeRefreshLayout() = findViewByIdCached(this, R.id.refreshLayout_home, SmartRefreshLayout::class.java)
internal fun View.findHomeRecyclerView() = findViewByIdCached(this, R.id.rlv_home, RecyclerView::class.java)

internal fun View.findNoLoginButton() = findViewByIdCached(this, R.id.tv_home_nologin_bt, TextView::class.java)
/**
 * The sku name and zx tip text ids are both resolved through com.evdanix_mock.R.
 */
internal fun View.findSkuNameText() = findViewByIdCached(this, com.evdanix_mock.R.id.tv_sku_name, TextView::class.java)
internal fun View.findZxTipText() = findViewByIdCached(this, com.evdanix_mock.R.id.tv_zx_tip, TextView::class.java)
