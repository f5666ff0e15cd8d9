/*
 * Animated loading indicator. Every constructor runs init, which inflates a layout containing an
 * image and starts that image's frame animation at once, so the indicator animates from the moment
 * it is created.
 */
package com.evdanix.qbank.question_bank.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;

/**
 * 
 * (自定义的ProgressBar)
 * 
 */
public class DuiaLogoProgress extends RelativeLayout {

	public DuiaLogoProgress(Context context) {
		super(context);
		init(context);
	}

	public DuiaLogoProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DuiaLogoProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The image's drawable must be an AnimationDrawable, otherwise the cast throws
	 * ClassCastException. The layout is inflated with a null root and then added as this view's
	 * only child.
	 */
	private void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(layoutInflater.inflate(LayoutRes.lorlevia_logo_progress_item, null));
		ImageView imageView = (ImageView) findViewById(IdRes.myloading_image_id);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
		animationDrawable.start();
	}
}
