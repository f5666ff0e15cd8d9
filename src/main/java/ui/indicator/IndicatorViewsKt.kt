/*
 * Two View extensions fetch a ViewPager and a FixedIndicatorView under one root through
 * ViewFinder.findView, each typed as its widget class.
 */
package ui.indicator

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder
import com.shizhefei.view.indicator.FixedIndicatorView

/**
 * Ids come from com.evdanix.community.R.
 */
fun View.findViewPager() = ViewFinder.findView(this, R.id.viewPager,ViewPager::class.java)

fun View.findIndicatorView() = ViewFinder.findView(this, R.id.view_indicator,FixedIndicatorView::class.java)
