/*
 * ViewPager whose paging is switched by the scrollble flag. While it is false, both touch handling
 * and interception return false, so swipes neither change pages nor are taken from child views.
 * setScrollble(true) restores the stock ViewPager behaviour.
 */
package com.evdanix.chat.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * 是否可以左右滑动
     */
    private boolean scrollble = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also tells the parent that this view did not consume the event.
        return scrollble ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollble ? super.onInterceptTouchEvent(ev) : false;
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    float xdown = 0;

    float ydown = 0;

}
