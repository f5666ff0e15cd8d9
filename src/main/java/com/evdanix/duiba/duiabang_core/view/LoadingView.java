/*
 * Shows a looping frame animation inside a view inflated from a layout. startLoading sets the
 * animation as the image's background, starts it and makes the view visible. stopLoading stops it
 * and hides the view, so it needs the animation from an earlier successful startLoading.
 * recycleImage passes the image to a utility.
 */
package com.evdanix.duiba.duiabang_core.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdanix.duiba.duiabang_core.R;
import com.evdanix.library.duia_utils.ImageUtils;

public class LoadingView extends LinearLayout {
	private ImageView loadingImage;
	private Context context;
	private AnimationDrawable loadingAnimation;

	public LoadingView(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}
	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
		initView();
	}

	public void initView(){
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.duiabang_loading_layout,this);
		loadingImage =(ImageView)this.findViewById(R.id.loading_imgv);
	}
	public void recycleImage(){
		ImageUtils.recycleImageView(loadingImage);
	}
	//开始动画
	public void startLoading(){
		// Any exception here, including a failed cast, is printed and leaves the view's visibility
		// unchanged.
		try {
			loadingImage.setBackgroundResource(R.drawable.duiabang_loading_anim);
			// The cast requires the background resource to be an animation-list.
			loadingAnimation =(AnimationDrawable)loadingImage.getBackground();
			loadingAnimation.start();
			this.setVisibility(VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void stopLoading(){

		loadingAnimation.stop();
		// GONE also removes the view from layout, so it takes no space while hidden.
		this.setVisibility(GONE);

	}

}
