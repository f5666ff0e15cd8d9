/*
 * Extension functions that find the header's title bar, ViewPager and page indicator under a root
 * view by resource id. Each returns the view cast to its type, and the caller wires them together.
 */
package app.ui.header

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdanix.community.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder
import com.shizhefei.view.indicator.FixedIndicatorView

/**
 * 头部视图：标题、ViewPager、指示器。
 */
fun View.titleView(): TitleView = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

fun View.viewPager(): ViewPager = ViewFinder.findView(this, R.id.viewPager, ViewPager::class.java)

fun View.indicatorView(): FixedIndicatorView = ViewFinder.findView(this, R.id.view_indicator, FixedIndicatorView::class.java)
