/*
 * ScrollView meant to sit inside the ScrollView held in parentScrollView. While a finger is down,
 * it asks that parent not to intercept touches. During a move it hands the gesture back when it is
 * at its top and the finger goes down, or at its bottom and the finger goes up. With
 * parentScrollView null, it behaves as a plain ScrollView.
 */
package com.evdanix.qbank.question_bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView {
	private int scrollOffset = 0;
	int lastY, touchSlop = 10;
	public ScrollView parentScrollView;

	public InnerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getHeight() - getHeight());
		}
		return scrollRange;
	}

	
	/**
	 * Requires parentScrollView to be non-null. Passing true lets the parent intercept again;
	 * passing false blocks it.
	 */
	private void setParentScrollAble(boolean flag) {
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);// 这里的parentScrollView就是外部那个ScrollView的对象
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView == null) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// lastY is recorded on ACTION_DOWN, so the first move is compared with the touch-down
			// position.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				lastY = (int) ev.getY();
				setParentScrollAble(false);// 手指按下时，让父ScrollView不拦截该子view上的touch事件
				return super.onInterceptTouchEvent(ev);
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				setParentScrollAble(true);
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			}
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View view = getChildAt(0);
		if (parentScrollView != null) {
			switch (ev.getAction()) {

			case MotionEvent.ACTION_MOVE:
				// Example: a 1000 px child in a 400 px view gives 600. After scrolling 600 with
				// the finger moving up, false is returned and the parent scrolls instead.
				int scrollY = view.getMeasuredHeight() - getMeasuredHeight(); // 子view的测量高度 - scrollview的测量高度，即可滚动的最大距离
				int scrolledY = this.getScrollY(); // 当前已滚动的距离
				int y = (int) ev.getY();
				if (lastY < y) { // 手指向下移动
					if (scrolledY <= 0) { // 已到顶部，放弃touch事件，让父ScrollView接着滑动
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}

				} else if (lastY > y) {// 手指向上移动
					if (scrolledY >= scrollY) { // 已到底部，放开touch事件，让父ScrollView接着滑动
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}

				}
				// lastY only advances while this view keeps the gesture. After an early false
				// return, the next move is compared with the older position.
				lastY = y;
				break;
			}
		}

		return super.onTouchEvent(ev);

	}

}
