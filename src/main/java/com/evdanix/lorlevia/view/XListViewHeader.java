/*
 * Pull-down header whose visible size is the height of its inner container, which XListView grows
 * during a drag and animates back. The header is bottom-aligned, so the content stays at the
 * bottom edge as the container grows.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.util.CourseSkuUtil;

public class XListViewHeader extends LinearLayout{

	private LinearLayout container;
	private TextView hintView;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	
	private int state = 0;
	private final int ROTATE_ANGLE = 180;
	public final static int STATE_NORMAL = 0;

	public final static int STATE_READY = 1;
	
	
	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		// The container starts at height 0, so the header is hidden until pulled.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lorlevia_kjb_xlistview_header, null); 
		addView(container, lp);
		setGravity(Gravity.BOTTOM);
		hintView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		rotateUpAnimation = new RotateAnimation(0.0f, -ROTATE_ANGLE, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		// Both rotations take 180 ms, reusing the angle constant as the duration, and keep their
		// final angle.
		rotateUpAnimation.setDuration(ROTATE_ANGLE);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation= new RotateAnimation(-ROTATE_ANGLE, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(ROTATE_ANGLE);
		rotateDownAnimation.setFillAfter(true);
	}
	
	public void setState(int state) {
		// A call with the current state returns at once; otherwise only the new value is recorded.
		if(state == this.state) {return;}
		switch(state) {
		case STATE_NORMAL:
			if(this.state == STATE_READY) {
			}
			if(this.state == 2) {
			}
			break;

		case STATE_READY:
			if(this.state != STATE_READY) {
			}
			break;

		default:

		}

		this.state = state;
	
	}
	
	public void setVisiableHeight(int height) {
		if(height < 0) height = 0;
		// Clamped to the range from 0 to the dpToPx value for 100.
		if(height > CourseSkuUtil.dpToPx(getContext(), 100))height=CourseSkuUtil.dpToPx(getContext(), 100);
		LayoutParams lp = (LayoutParams)container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
	
	public int getVisiableHeight() {
		// Reports the laid-out height, so a value just passed to setVisiableHeight shows up here
		// only after the next layout pass.
		return container.getHeight();
	}

}
