/*
 * A ViewPager whose paging can be switched off at runtime: while scrolling is disabled it never
 * intercepts touches from its children and never pages on its own touches.
 */
package com.evdanix.duiba.duiabang_core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** 不可以滚动的ViewPager */

class NoScrollViewPager : ViewPager {
    private var scrollEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)



    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While disabled, returning true consumes the gesture, so it is not passed up to parent
        // views.
        return if (scrollEnabled) super.onTouchEvent(ev) else true
    }

    fun setScroll(scroll: Boolean): Unit {
        scrollEnabled = scroll
    }
}
