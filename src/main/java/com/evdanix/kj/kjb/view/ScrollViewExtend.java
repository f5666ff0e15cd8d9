/*
 * Lets a ScrollView hand mostly horizontal gestures to its children while intercepting vertical
 * ones as usual.
 */
package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 解决ScrollView 与 ListView 滑动冲突问题
 */
public class ScrollViewExtend extends ScrollView implements AbsListView.OnScrollListener {
	/** 按下时的X坐标 */
	private float downX;
	/** 手指滑动的Y方向的累计距离 **/
	private float verticalDistance;
	private float horizontalDistance;
	private float downY;

	public ScrollViewExtend(Context context) {
		super(context);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reset on each down so sums never carry over between gestures.
			verticalDistance = 0.0f;
			horizontalDistance = 0;
			downX = ev.getX();
			downY = ev.getY();

			break;
		case MotionEvent.ACTION_MOVE:
			float downCurX = ev.getX();
			float downCurY = ev.getY();
			// Each move adds its absolute distance from the down point, not from the last move:
			// moving from x 100 to 130 and then to 140 adds 70 in all. Once the horizontal sum
			// exceeds the vertical one, returning false leaves the gesture to the child.
			horizontalDistance += Math.abs(downCurX - downX);
			verticalDistance += Math.abs(downCurY - downY);

			if (horizontalDistance > verticalDistance) {
                    return false;
			}

			break;

		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
