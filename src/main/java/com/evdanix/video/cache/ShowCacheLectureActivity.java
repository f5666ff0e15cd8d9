/*
 * Shows a cached lecture page in a WebView, under a title bar, with a tap-to-retry layout for
 * failed loads. initResources reads the lecture name and path from the launching Intent, and
 * initOpration then sets the title and passes the path to initWebView. The WebView's cache mode is
 * chosen from connectivity at setup time. Its client shows a progress dialog while a page loads
 * and swaps in the retry layout on an error. Lifecycle overrides report page and activity events
 * to analytics and tracing hooks.
 */
package com.evdanix.video.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.video.utils.NetworkUtils2;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.umeng.analytics.MobclickAgent;

/**
 * 展示缓存课程概念webview
 */
@NBSInstrumented
public class ShowCacheLectureActivity extends BaseActivity implements TraceFieldInterface {

	private TextView bar_title;
	private TextView back_title;
	private TextView tv_bar_right;
	private ImageView iv_bar_right;
	private LinearLayout action_bar_back;
	private WebView cache_webview;
	/**
	 * Both come from Intent extras and stay null if the launcher did not supply them.
	 */
	private String lectureName;
	private String lecturePath;
	/**
	 * Hidden at first, shown in place of the WebView after a load error, and used as the retry
	 * button.
	 */
	private RelativeLayout nonetworkLayout;

	@Override
	public void setContentLayout() {
		this.setContentView(R.layout.activity_show_cache_lecture);
	}

	@Override
	public void initResources() {
		Intent intent = getIntent();
		lectureName = intent.getStringExtra("lectureName");
		lecturePath = intent.getStringExtra("lecturePath");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired across onResume and onPause, so analytics times each
		// visible stretch of this screen.
		MobclickAgent.onPageStart("ShowCacheLectureActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShowCacheLectureActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	public void initView() {
		bar_title = (TextView) findViewById(R.id.bar_title);
		back_title = (TextView) findViewById(R.id.back_title);
		tv_bar_right = (TextView) findViewById(R.id.tv_bar_right);
		iv_bar_right = (ImageView) findViewById(R.id.iv_bar_right);
		action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);
		cache_webview = (WebView) findViewById(R.id.cache_webview);
		iv_bar_right.setVisibility(View.GONE);
		nonetworkLayout=(RelativeLayout) findViewById(R.id.nonetwork_layout);
	}

	@Override
	public void initOpration() {
		iv_bar_right.setVisibility(View.INVISIBLE);
		back_title.setText("返回");
		bar_title.setText(lectureName);
		tv_bar_right.setVisibility(View.INVISIBLE);
		// lecturePath is used as the URL as given, so a null extra reaches loadUrl unchanged.
		initWebView(lecturePath);
	}

	/**
	 * Applies settings first, then starts the load, then installs the client that drives the
	 * progress dialog and the error layout.
	 */
	private void initWebView(String url) {
		cache_webview.setWebChromeClient(new WebChromeClient());
		cache_webview.getSettings().setJavaScriptEnabled(true);//设置支持javascript脚本
		cache_webview.getSettings().setAllowFileAccess(true);
		cache_webview.getSettings().setDefaultTextEncodingName("UTF-8");
		cache_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		cache_webview.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
		cache_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		// Connectivity is checked only once, here: offline, the WebView serves any cached copy,
		// even a stale one, before trying the network; online, it uses normal cache rules.
		if (NetworkUtils2.isNetworkConnected((Context) this)) {
			cache_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			cache_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		cache_webview.loadUrl(url);
		// The client is installed through the tracing wrapper so that page loads are also recorded
		// by the agent.
		NBSWebLoadInstrument.setWebViewClient(cache_webview, new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LogUtils.e("ShowCacheLectureActivity-----onPageFinished");
				dismissProgressDialog();
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				LogUtils.e("ShowCacheLectureActivity-----onPageStarted");
				// Each page start shows the dialog and onPageFinished dismisses it, so the two
				// callbacks must stay paired.
				showProgressDialog();
				cache_webview.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				LogUtils.e("ShowCacheLectureActivity-----onReceivedError:" + description + "," + failingUrl);
				nonetworkLayout.setVisibility(View.VISIBLE);
				cache_webview.setVisibility(View.GONE);
				// Loads a blank bundled page in place of the WebView's own error page, which is
				// hidden behind the retry layout.
				cache_webview.loadUrl("file:///android_asset/empty_html.html");
			}
		});
	}

	@Override
	public void initListener() {
		action_bar_back.setOnClickListener(this);
		nonetworkLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket all click handling for the tracing agent, and every
		// branch falls through to the exit call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == R.id.action_bar_back) {
			finish();
		}else if(v.getId()==R.id.nonetwork_layout){
			// A retry happens only with a live connection; otherwise a toast is shown and the
			// retry layout stays visible.
			if(NetworkUtils2.isNetworkConnected((Context) this)){
				// Reloads the original lecture path rather than the blank page left by the error
				// handler.
				cache_webview.loadUrl(lecturePath);
				nonetworkLayout.setVisibility(View.GONE);
				cache_webview.setVisibility(View.VISIBLE);
			}else{
				ToastUtils.showToast(this, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// The tracing hooks are notified before the superclass call in each of these lifecycle
		// overrides.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
