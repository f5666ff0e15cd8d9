/*
 * Shows one open class in a WebView and offers a button to contact a teacher. The page address
 * comes from the int extra "url" through ImageUrlHelper.getLiveUrl. The contact button passes the
 * string extra "teacherType" to contactTeacher, which opens a chat link only when the package it
 * checks for is installed. The lifecycle methods forward pause, resume and destroy to the WebView
 * and report page events to analytics.
 */
package com.evdanix.lorlevia.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.lorlevia_activity_public_play)
public class PublicPlay extends Activity {
	@ViewInject(R.id.live_play_webview)
	private WebView webView;
	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progressBar;
	@ViewInject(R.id.title_com_tv1)
	private TextView titleView;
	private Context context;

	public void initWebView() {
		titleView.setText("公开课详情");
		// JavaScript has to be on for the page's own scripts to run.
		webView.getSettings().setJavaScriptEnabled(true);

		// 启用支持Flash
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Without a WebChromeClient the WebView drops page dialogs, title and progress events.
		webView.setWebChromeClient(new WebChromeClient());
		// Shown before the load starts; this class never hides it, and PublicPlayWebViewClient
		// gets a reference to this activity.
		progressBar.setVisibility(View.VISIBLE);
		// getIntExtra gives 0 when "url" is missing, so an intent without it still loads the
		// address built for 0.
		webView.loadUrl(ImageUrlHelper.getLiveUrl(getIntent().getIntExtra(
				"url", 0)));
		LogUtils.e("URL:"
				+ ImageUrlHelper.getLiveUrl(getIntent().getIntExtra(
						"url", 0)));
		webView.setWebViewClient(new PublicPlayWebViewClient(this));

	}

	/**
	 * Maps exactly three course-type strings to fixed chat links. Any other value, including null,
	 * leaves uri null and returns without any message.
	 */
	public void contactTeacher(String type) {
		if (isAppInstalled(context, "com.tencent.mobileqq")) {

			Uri uri = null;
			
			if ("教师资格证".equals(type)) {
				uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000001&version=2");
			}
			if ("会计从业资格".equals(type)) {
				uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000002&version=2");
			}
			if ("会计初级职称".equals(type)) {
				uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000003&version=2");
			}
			if (uri == null) {
				return;
			}
			
			// If no activity can handle the link, startActivity throws, and the catch shows the
			// qq_version_old message instead of crashing.
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(uri);
				startActivity(intent);
			} catch (Exception e) {
				ToastUtils
				.show(context, getString(R.string.qq_version_old), 0);
			}
			
		} else {
			// When the package is not installed, the qq_un_install message is shown.
			ToastUtils.show(context, getString(R.string.qq_un_install), 0);
		}
	}

	public boolean isAppInstalled(Context context, String packagename) {
		// Lists every installed package and searches the names for an exact match; a null package
		// list gives false.
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packinfos = pm.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<String>();
		if (packinfos != null) {
			for (int i = 0; i < packinfos.size(); i++) {
				String packName = packinfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		return packageNames.contains(packagename);
	}

	@OnClick(R.id.back_com_ima)
	public void back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;

		ViewUtils.inject(this);
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
		MobclickAgent.onPageEnd("PublicPlay"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		MobclickAgent.onPageStart("PublicPlay"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@OnClick(R.id.que)
	public void que(View v) {
		// getStringExtra gives null when "teacherType" is absent, which contactTeacher treats like
		// an unknown type.
		contactTeacher(getIntent().getStringExtra("teacherType"));
	}
}
