/*
 * Shows a single web page inside a WebView, under a fixed title, with the QQ image hidden and the
 * progress view made visible. onCreate injects the views through xUtils and only then calls
 * setupWebView, which reads those fields. The back button finishes the activity. onResume and
 * onPause report the page start and end to the analytics agent, and onDestroy releases the
 * WebView.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.lorlevia_activity_public_play)
public class UserAffairActivity extends Activity {

	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progress;
	@ViewInject(R.id.live_play_webview)
	private WebView webView;
	@ViewInject(R.id.title_com_tv1)
	private TextView titleTv;
	@ViewInject(R.id.jump_qq_iv_lv1)
	private ImageView qqImage;
	
	private Context context;
	
	/**
	 * 设置WebView
	 */
	public void setupWebView() {
		qqImage.setVisibility(View.GONE);
		titleTv.setText(getString(R.string.regist_text2));
		// JavaScript is turned on before loadUrl so that scripts on the first page load already
		// run.
		webView.getSettings().setJavaScriptEnabled(true);   
		
		progress.setVisibility(View.VISIBLE);

		webView.loadUrl("https://www.edu-portal.example/eduApp/showYs");
		webView.setWebViewClient(new AffairWebViewClient(this));
	}
	@OnClick(R.id.btnCePingBack)
	public void back(View v) {
		// Finishing returns to whichever screen started this one.
		UserAffairActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		// The @ViewInject fields are null until this call, so it must come before setupWebView.
		ViewUtils.inject(this);
		setupWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView's native resources once the activity is gone; after this, webView
		// must not be used.
		webView.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserAffairActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserAffairActivity");
		MobclickAgent.onResume(this);
	}
}
