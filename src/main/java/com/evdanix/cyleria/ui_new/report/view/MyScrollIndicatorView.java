/*
 * A ScrollIndicatorView whose one behavioural change is in onInterceptTouchEvent. It remembers
 * where each gesture went down, and on each move it takes over the gesture once the finger has
 * travelled more than 10 pixels vertically. Every other override passes its arguments straight to
 * the base class and returns its result, so it behaves exactly as the library does. Because a
 * ViewGroup that returns true from onInterceptTouchEvent takes the rest of the gesture away from
 * its children, vertical drags that start on a tab go to this view instead of that tab.
 */
package com.evdanix.cyleria.ui_new.report.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.Indicator;

public class MyScrollIndicatorView extends ScrollIndicatorView {

    public MyScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards unchanged, like the other overrides in this class apart from onInterceptTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public View getItemView(int position) {
        return super.getItemView(position);
    }

    @Override
    public void setCurrentItem(int position, boolean upScroll) {
        super.setCurrentItem(position, upScroll);
    }

    @Override
    public int getCurrentItem() {
        return super.getCurrentItem();
    }

    @Override
    public Indicator.IndicatorAdapter getIndicatorAdapter() {
        return super.getIndicatorAdapter();
    }

    @Override
    public Indicator.OnIndicatorItemClickListener getOnIndicatorItemClickListener() {
        return super.getOnIndicatorItemClickListener();
    }

    @Override
    public Indicator.OnItemSelectedListener getOnItemSelectListener() {
        return super.getOnItemSelectListener();
    }

    @Override
    public Indicator.OnTransitionListener getOnTransitionListener() {
        return super.getOnTransitionListener();
    }

    @Override
    public int getPreSelectItem() {
        return super.getPreSelectItem();
    }

    @Override
    public boolean isItemClickable() {
        return super.isItemClickable();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    /**
     * Screen coordinates of the most recent ACTION_DOWN. downY is the reference point for the
     * vertical-drag test in the move case.
     */
    private int downX;
    private int downY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN and ACTION_MOVE are examined, and up and cancel fall through to the
        // base class. The down case only records the starting point and never intercepts by
        // itself, so taps still reach the tab views.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                // getRawX and getRawY are relative to the screen, so the distance is not skewed if
                // this view moves or scrolls during the gesture.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                int moveY = (int) ev.getRawY();
                Log.e("MyScrollIndicator","moveY:"+moveY+" downY "+downY);
                // Worked example: a down at rawY 400 and a move to 412 gives 12, which is more
                // than 10, so the gesture is intercepted. A move to 405 gives 5 and is passed on.
                // Horizontal travel is never compared here.
                if (Math.abs(moveY -downY)>10){
                    return true;
                }
                break;
            }
        }
        // Any event not claimed above, including horizontal drags within the vertical threshold,
        // is handled by the library's own intercept logic.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean p() {
        return super.p();
    }

    @Override
    public void q(int position, int offset) {
        super.q(position, offset);
    }

    @Override
    public void r(Drawable drawable, int pinnedTabIndex) {
        super.r(drawable, pinnedTabIndex);
    }

    @Override
    public void setAdapter(Indicator.IndicatorAdapter pagerAdapter) {
        super.setAdapter(pagerAdapter);
    }

    @Override
    public void setCurrentItem(int position) {
        super.setCurrentItem(position);
    }

    @Override
    public void setItemClickable(boolean itemClickable) {
        super.setItemClickable(itemClickable);
    }

    @Override
    public void setOnIndicatorItemClickListener(Indicator.OnIndicatorItemClickListener onIndicatorItemClickListener) {
        super.setOnIndicatorItemClickListener(onIndicatorItemClickListener);
    }

    @Override
    public void setOnItemSelectListener(Indicator.OnItemSelectedListener onItemSelectListener) {
        super.setOnItemSelectListener(onItemSelectListener);
    }

    @Override
    public void setOnTransitionListener(Indicator.OnTransitionListener onTransitionListener) {
        super.setOnTransitionListener(onTransitionListener);
    }

    @Override
    public void setPinnedTabBg(Drawable pinnedTabBg) {
        super.setPinnedTabBg(pinnedTabBg);
    }

    @Override
    public void setPinnedTabBgColor(int resId) {
        super.setPinnedTabBgColor(resId);
    }

    @Override
    public void setPinnedTabBgId(int resid) {
        super.setPinnedTabBgId(resid);
    }

    @Override
    public void setPinnedTabView(boolean isPinnedTabView) {
        super.setPinnedTabView(isPinnedTabView);
    }

    @Override
    public void setScrollBar(com.shizhefei.view.indicator.slidebar.ScrollBar scrollBar) {
        super.setScrollBar(scrollBar);
    }

    @Override
    public void setSplitAuto(boolean isSplitAuto) {
        super.setSplitAuto(isSplitAuto);
    }
}
