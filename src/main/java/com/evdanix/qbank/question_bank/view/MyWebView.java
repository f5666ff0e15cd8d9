/*
 * WebView for use inside a scrolling parent. It keeps vertical drags for itself, except when its
 * content sits at the top or bottom edge and the drag pushes past that edge. onTouchEvent
 * recomputes interceptTouch and passes it to requestDisallowInterceptTouchEvent, and
 * onInterceptTouchEvent returns the same flag.
 */
package com.evdanix.qbank.question_bank.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView
{

	private boolean interceptTouch = true;
	PointF movePoint = new PointF();
	PointF downPoint = new PointF();
	
	public MyWebView(Context context)
	{
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public MyWebView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	//是否滑动到了底部
	private boolean isAtBottom()
	{
	        // Subtracts the bottom of the visible window from the scaled content height; a gap
	        // under one pixel counts as bottom. Example: content 1000 at scale 1.5 gives 1500, and
	        // with height 800 and scrollY 700 the gap is 0.
	        return (this.getContentHeight()*this.getScale() -(this.getHeight()+this.getScrollY())) <1 ;
	}

	//是否滑动到了顶部
	private boolean isAtTop()
	{
		return this.getScrollY() == 0;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return interceptTouch;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				interceptTouch = true;
				downPoint.x = event.getX();
				downPoint.y = event.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				interceptTouch = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Uses the y of the event's last pointer.
				float y = event.getY(event.getPointerCount() - 1);
				if(isAtBottom())
				{
					interceptTouch = false;
				}
				// A finger below its touch-down point moves content back toward the top, so the
				// WebView keeps that drag even at the bottom. The top case mirrors this for a
				// finger moving upward.
				if(isAtBottom()&&(downPoint.y-y)<0)
				{
					interceptTouch = true;
				}
				if(isAtTop())
				{
					interceptTouch = false;
				}
				if(isAtTop()&&(downPoint.y-y)>0)
				{
					interceptTouch = true;
				}
				getParent().requestDisallowInterceptTouchEvent(interceptTouch);
				break;
		}
		return super.onTouchEvent(event);
	}
}
