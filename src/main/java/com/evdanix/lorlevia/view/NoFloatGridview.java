/*
 * Grid view that measures to the full height of all its rows rather than a scrolling window; touch
 * handling is GridView's own.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 按全部内容高度测量的gridview
 * **/
public class NoFloatGridview extends GridView{

	public NoFloatGridview(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	public NoFloatGridview(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public NoFloatGridview(Context context){
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
		// bits carry the mode; AT_MOST with it lets GridView size to every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
				return super.onInterceptTouchEvent(event);
	}
}
