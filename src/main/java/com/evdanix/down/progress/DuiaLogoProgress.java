/*
 * A RelativeLayout that, from any of its three constructors, inflates a fixed progress layout into
 * itself and starts the frame animation of that layout's image view, so the animation runs as soon
 * as the view is built and the owner does not need to start it.
 */
package com.evdanix.down.progress;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.down.DownResources;

public class DuiaLogoProgress extends RelativeLayout {
	public DuiaLogoProgress(Context context) {
		super(context);
		initView(context);
	}

	public DuiaLogoProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DuiaLogoProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(li.inflate(DownResources.LayoutRes.lorlevia_logo_progress_item, null));
		ImageView imageView = (ImageView)findViewById(DownResources.IdRes2.myloading_image_id);
		/**
		 * duia的LOGO动画
		 */
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
		animationDrawable.start();
	}
}
