/*
 * Shows a web page in a WebView with JavaScript enabled, under the shared title bar with its right
 * button hidden. A progress bar is made visible before loading and handed to SollezoWebViewClient.
 * The back key first steps back through the WebView history and uses the activity's default
 * handling only when there is none. onResume and onPause report the start and end of one named
 * page to MobclickAgent.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.umeng.analytics.MobclickAgent;

public class SollezoActivity extends Activity {
	private Context context;
	private TextView titleView;
	private TextView rightView;
	private WebView webView;
	ProgressBar progressBar;
	
	/**
	 * 找到所有的控件
	 */
	private void initViews(){
		// Sets the content view, so it must run before onCreate's own findViewById calls.
		setContentView(LayoutRes.kjb_activity_sollezo);
		context=this;
		titleView=(TextView)findViewById(IdRes.bar_title);
		rightView=(TextView)findViewById(IdRes.bar_right);
		progressBar=(ProgressBar)findViewById(IdRes.progressBar2);
		((ImageView)findViewById(IdRes.bar_back)).setOnClickListener(new BackClickListener3(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		rightView.setVisibility(View.GONE);
		titleView.setText(getString(StringRes.sollezo));
		webView=(WebView)findViewById(IdRes.web);
		webView.getSettings().setJavaScriptEnabled(true);
		progressBar.setVisibility(View.VISIBLE);
		webView.loadUrl("http://www.school.example/portal/join");
		webView.setWebViewClient(new SollezoWebViewClient(progressBar));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if((keyCode == KeyEvent.KEYCODE_BACK)){
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				super.onKeyDown(keyCode, event);
			}
			// Every back press is reported as handled.
			return true;
		}
		// Other keys are not consumed here.
		return false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("sollezo_报班");
	    MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("sollezo_报班");
	    MobclickAgent.onResume(this);
	}
	
}
