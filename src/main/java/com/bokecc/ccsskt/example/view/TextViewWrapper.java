package com.bokecc.ccsskt.example.view;

import android.widget.TextView;

public class TextViewWrapper {
	private TextView mTarget;

	public TextViewWrapper(TextView view) {
		mTarget = view;
	}

	/**
	 * getTextSize is in pixels, truncated here.
	 */
	public int getSize() {
		return (int) mTarget.getTextSize();
	}

	/**
	 * The int is taken as sp, so it differs from getSize unless the scale is 1.
	 */
	public void setSize(int size) {
		mTarget.setTextSize(size);
	}
}
