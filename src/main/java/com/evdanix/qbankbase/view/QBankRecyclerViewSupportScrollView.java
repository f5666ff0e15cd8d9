/*
 * A ScrollView meant to host scrolling children such as a RecyclerView. It keeps its parent from
 * intercepting touches, and it takes a gesture over from its children only once the finger has
 * moved vertically past the system touch slop. Scroll and over-scroll callbacks are passed on to
 * an optional ScrollListener after the ScrollView has handled them.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class QBankRecyclerViewSupportScrollView extends ScrollView {


    private int measureCount = 1;
    private int downX;
    private int downY;
    private int touchSlop;
    private ScrollListener scrollListener;


    public QBankRecyclerViewSupportScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Touch slop is the distance in pixels, scaled for the device density, that a finger may
        // move before the movement counts as a drag.
        touchSlop = configuration.getScaledTouchSlop();
    }

    public QBankRecyclerViewSupportScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * 事件分发。
     * 始终请求父控件不拦截事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent on every event, not only on ACTION_DOWN, so an ancestor cannot take the gesture
        // part-way through.
        getParent().requestDisallowInterceptTouchEvent(true);
        super.dispatchTouchEvent(ev);
        // Returns true whatever super returned, so this view claims every event it receives,
        // including a down that nothing inside handled.
        return true;
    }

    /**
     * 事件拦截
     * <p>
     * 按下时记录点，当用户滑动时判断y方向的距离。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so the start point stays valid while
                // this view's content scrolls.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Only vertical distance is checked: a move of more than touchSlop pixels up or
                // down from the down point takes the gesture from the child, while horizontal
                // movement is left to the child.
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Receives the ScrollView's scroll-change and over-scroll callbacks after the ScrollView has
     * handled them itself.
     */
    public interface ScrollListener {
        void onScrollChange(int x, int y, int oldX, int oldY);

        void onOverScroll(int l, int t, boolean changed, boolean clamped);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (null != scrollListener) {
            scrollListener.onScrollChange(x, y, oldX, oldY);
        }
    }

    @Override
    protected void onOverScrolled(int l, int t, boolean changed, boolean clamped) {
        super.onOverScrolled(l, t, changed, clamped);
        if (null != scrollListener) {
            scrollListener.onOverScroll(l, t, changed, clamped);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureCount++;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


}
