package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarQueeText extends TextView {

	public MarQueeText(Context context) {
		super(context);
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public MarQueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MarQueeText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle); 
    }

	@Override
	public boolean isFocused() { //重写此方法，让TextView永远处于获取焦点的状态   
		return true;	
	}
	
	
}
