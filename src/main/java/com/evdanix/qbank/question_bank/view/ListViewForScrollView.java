/*
 * ListView that measures to its full content height so it can sit inside a scrolling parent. It
 * can also be switched to ignore all touches through setCanTouch.
 */
package com.evdanix.qbank.question_bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {

	public ListViewForScrollView(Context context) {
		super(context);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 防止重新计算 listView 的高度
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	private boolean canTouch = true;

	/** A list that cannot be touched (a paper shown for its analysis) takes no taps. */
	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With canTouch false, the short-circuit skips super entirely. No event reaches the list
		// or its rows, and false tells the parent the event was not handled.
		return canTouch && super.dispatchTouchEvent(ev);
	}
}
