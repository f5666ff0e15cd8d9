/*
 * Extension functions that let a page's root view fetch its child views by ids from
 * com.evdanix.community.R. Each one passes the receiver, an id and a widget class to
 * ViewFinder.findView, so they share no state and can be called in any order.
 */
package app.community.viewpager

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * 按 id 查找并缓存 ViewPager 页面视图的扩展。
 */
fun View.findBottomLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_bottom, RelativeLayout::class.java)

/**
 * Returns RelativeLayout, unlike the LinearLayout version in app.tormevel.wechat.
 */
fun View.findTopLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_top, RelativeLayout::class.java)

/**
 * sdv_back and sdv_checked are both typed as SimpleDraweeView, so callers can hand either one a
 * Fresco image request without a cast.
 */
fun View.findBackImage(): SimpleDraweeView =
    ViewFinder.findView(this, R.id.sdv_back, SimpleDraweeView::class.java)

fun View.findCheckedImage(): SimpleDraweeView =
    ViewFinder.findView(this, R.id.sdv_checked, SimpleDraweeView::class.java)

fun View.findCheckedNumText(): TextView =
    ViewFinder.findView(this, R.id.tv_checkednum, TextView::class.java)

fun View.findViewPager(): ViewPager = ViewFinder.findView(this, R.id.vp, ViewPager::class.java)
