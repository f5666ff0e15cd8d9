/*
 * WebView that turns on built-in pinch zoom but hides the on-screen zoom buttons; every
 * constructor calls configureZoom. onTouchEvent hides zoomButtonsController when it is non-null.
 * getControlls is the only code that sets that field: it looks up getZoomButtonsController on
 * WebView by reflection, and any reflective failure is printed and leaves the field null.
 */
package com.evdanix.kj.kjb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 隐藏WebView 缩放按钮
 */
public class NoZoomControllWebView extends WebView {

	public NoZoomControllWebView(Context context) {
		super(context);
		configureZoom();
	}

	public NoZoomControllWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		configureZoom();
	}

	public NoZoomControllWebView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		configureZoom();
	}

	private ZoomButtonsController zoomButtonsController = null;

	/**
	 * setDisplayZoomControls exists only from API level 11, hence the suppressed lint check.
	 */
	@SuppressLint("NewApi")
	private void configureZoom() {
		getSettings().setBuiltInZoomControls(true);
		getSettings().setDisplayZoomControls(false);
	}

	@SuppressWarnings("unchecked")
	private void getControlls() {
		try {
			Class webview = Class.forName("android.webkit.WebView");
			Method method = webview.getMethod("getZoomButtonsController");
			zoomButtonsController = (ZoomButtonsController) method.invoke(this,
					new Object[] {});
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (zoomButtonsController != null) {
			zoomButtonsController.setVisible(false);
		}
		// Reports every touch as consumed, whatever WebView's own handler returned.
		return true;
	}
}
