/*
 * RelativeLayout that logs each size change at error level and then passes the new and old sizes
 * to one optional listener.
 */
package com.evdanix.kj.kjb.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class SoftKeyboardHightRelativeLayout extends RelativeLayout {

	/**
	 * Only one listener is held; a new call replaces it, and null stops callbacks.
	 */
	public void setOnResizeListener(OnResizeListener listener) {
		resizeListener = listener;
	}

	public SoftKeyboardHightRelativeLayout(Context context) {
		super(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SoftKeyboardHightRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public SoftKeyboardHightRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private OnResizeListener resizeListener;

	/**
	 * Receives the values from onSizeChanged; oldw and oldh are 0 on the first layout.
	 */
	public interface OnResizeListener {
		public void onResize(int w, int h, int oldw, int oldh);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The superclass runs first, so the listener sees the view already at its new size.
		super.onSizeChanged(w, h, oldw, oldh);
		Log.e("onSizeChanged", "w = " + w + " , h = " + h + ", oldw = " + oldw
				+ ", oldh = " + oldh);
		if (resizeListener != null) {
			resizeListener.onResize(w, h, oldw, oldh);
		}
	}
}
