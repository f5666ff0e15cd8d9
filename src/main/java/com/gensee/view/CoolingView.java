/*
 * Inflates a gift item layout holding an image and a PercentLemon overlay, and tracks a STATE flag
 * for it. startCount shows the hidden overlay, calls animatToPercent(100) on it and marks the view
 * bussy. The flag returns to idle only through resetViewState.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;

public class CoolingView extends FrameLayout {

	private ImageView iv_coolingview;
	private PercentLemon iv_cooling;
	private STATE viewState;
	public static PercentLemon.IdleCallBack callBack;
    public STATE getViewState()
    {
    return viewState;
    }
    
    public  void resetViewState()
    {
    	viewState = STATE.idle;
    }

	public CoolingView(Context context) {
		super(context);
		init(context);
	}

	public CoolingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CoolingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.living_gift_item, this);
		iv_coolingview = (ImageView) findViewById(R.id.imgGift);
		iv_cooling = (PercentLemon) findViewById(R.id.iv_cooling);
		viewState = STATE.idle;
	}
	
	public PercentLemon getIv_Cooling()
	{
	    return iv_cooling;	
	}
	
	
	
	public void setCoolingViewBackGround(Drawable drawble)
	{
		// A null drawable leaves the current image unchanged rather than clearing it.
		if (drawble != null&&null!=iv_coolingview) {
			iv_coolingview.setImageDrawable(drawble);
		}
	}

	/**
	 * 开始倒计时
	 */
	public void startCount() {
		
		// Runs only while the overlay is GONE, so repeated calls during a countdown do nothing and
		// the state stays bussy.
		if (null == iv_coolingview ||
			View.GONE != iv_cooling.getVisibility()) {
			return;
		}

		iv_cooling.setVisibility(View.VISIBLE);

		iv_cooling.animatToPercent(100);

		viewState = STATE.bussy;

	}

	public enum STATE {
		idle, bussy
	}

}
