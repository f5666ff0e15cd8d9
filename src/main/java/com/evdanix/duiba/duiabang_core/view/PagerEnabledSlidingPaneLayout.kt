package com.evdanix.duiba.duiabang_core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.viewpager.widget.ViewPager

/**
 * The swipe-back pane of the forum's BaseActivity: a SlidingPaneLayout that leaves a drag to a ViewPager
 * under the finger when that pager can still scroll to the left, so pages swipe and the screen swipes back
 * only from the first page.
 */
class PagerEnabledSlidingPaneLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SlidingPaneLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isOpen && pagerCanScrollLeft(this, ev.x.toInt(), ev.y.toInt())) return false
        return super.onInterceptTouchEvent(ev)
    }

    private fun pagerCanScrollLeft(view: View, x: Int, y: Int): Boolean {
        if (view is ViewPager && view.canScrollHorizontally(-1)) return true
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                if (child.visibility == View.VISIBLE && x >= child.left && x < child.right && y >= child.top && y < child.bottom
                    && pagerCanScrollLeft(child, x - child.left + child.scrollX, y - child.top + child.scrollY)) return true
            }
        }
        return false
    }
}
