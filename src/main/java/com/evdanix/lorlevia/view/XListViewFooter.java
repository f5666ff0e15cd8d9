/*
 * Footer row for the pull-up list: the content view's bottom margin holds the pull distance, and a
 * state value picks between a hint text and a progress view. XListView changes the margin during a
 * drag and animates it back to 0.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.util.CourseSkuUtil;

public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	/**
	 * Bottom margin in pixels beyond which a release starts loading.
	 */
	public final static int THREHOLD=50;
	private Context context;
	
	private View contentView;
	private View progressView;
	private TextView hintView;
	
	
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public void setState(int state) {
		// Both views start hidden so each state shows only its own view; any value other than
		// ready or loading falls to the normal hint.
		hintView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		if(state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		}else if(state == STATE_LOADING) {
			progressView.setVisibility(View.VISIBLE);
		}else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public void setBottomMargin(int height) {
		// Clamps the margin between 0 and the dpToPx value for 100, so pulling further than that
		// stops growing the footer.
		if(height < 0) height = 0;
		if(height > CourseSkuUtil.dpToPx(getContext(), 100)) height = CourseSkuUtil.dpToPx(getContext(), 100);
		LayoutParams lp= (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	public void hideContent() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		// Collapses only the content height to 0; the bottom margin is left as it is.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}	
	
	public void showContent(){
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	
	private void initView(Context context) {
		this.context = context;
		// Inflated with no parent, so its layout params are set after it is added.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.lorlevia_kjb_xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
}
