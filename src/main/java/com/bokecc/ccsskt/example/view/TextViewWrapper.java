/*
 * Wraps a TextView so its text size can be read and set as whole pixels; getSize truncates the
 * float size toward zero.
 */
package com.bokecc.ccsskt.example.view;

import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper {
	private TextView mTarget;

	public TextViewWrapper(TextView view) {
		mTarget = view;
	}

	public int getSize() {
		return (int) mTarget.getTextSize();
	}

	/**
	 * The int is taken as pixels, matching getSize.
	 */
	public void setSize(int size) {
		mTarget.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
