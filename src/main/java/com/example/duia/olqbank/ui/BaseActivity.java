/*
 * Supplies shared behaviour for activities. onCreate applies the theme id loaded by ThemeHelper
 * before the superclass sets up the window. onResume and onPause report page start and end, plus
 * session resume and pause, to MobclickAgent. Subclasses also get helpers to tint the status bar,
 * show and dismiss a single loading dialog, show short toasts and drop the title bar. The dialog
 * field is the only private state, and showProgressDialog replaces any dialog that is still
 * showing, so only one is tracked at a time.
 */
package com.example.duia.olqbank.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.resources.AppResources;
import com.example.duia.olqbank.utils.StatusBarTint;
import com.example.duia.olqbank.utils.ThemeHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * 这是所有Activity的基类Activity
 */
public abstract class BaseActivity extends FragmentActivity {

	// 当前使用的主题
	public int themes;
	private ProgressDialog progressDialog;
	private InputMethodManager inputMethodManager;

	/**
	 * Parses the colour string with Color.parseColor, for example "#FF6600", and tints the status
	 * bar with it. Nothing happens on the excluded device brand or when the string is null or
	 * empty. A string parseColor cannot read makes it throw IllegalArgumentException.
	 */
	protected void setStateBarBac(String color){
		if(!(Build.BRAND.equals("Meizu"))){// 魅族系统不设置状态栏颜色
			//region 蒙版状态栏
			if (!TextUtils.isEmpty(color))
			{
				StatusBarTint tintManager = new StatusBarTint(this);
				tintManager.setStatusBarEnabled(true);
				tintManager.setTranslucentEnabled(true);
				String homeColor = color;
				tintManager.setStatusBarColor(Color.parseColor(homeColor));
			}
			//endregion
		}

	}
	/**
	 * 展示正在加载对话框
	 */
	protected void showProgressDialog() {
		ProgressDialogKeyListener keyListener = new ProgressDialogKeyListener(
				this);
		// A dialog that is still showing is dismissed and dropped first, so the field never loses
		// track of a visible dialog.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		this.progressDialog = new ProgressDialog(this,
				AppResources.StyleRes.ActionSheetDialogStyle);
		progressDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
		progressDialog.setIndeterminate(false);// 设置进度条是否不明确
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.setCancelable(true);// 点击返回键可取消
		VdsAgent.showDialog(progressDialog);
		// The custom layout is set after the dialog is shown, so it replaces the content the
		// dialog installs while it is created.
		this.progressDialog
				.setContentView(AppResources.LayoutIds.olqbank_progress_dialog);
	}

	/**
	 * 关闭正在加载对话框
	 */
	public void dismissProgressDialog() {
		// Does nothing when no dialog was created. The field is cleared only when the dialog was
		// still showing.
		if (null != progressDialog) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

	}

	/**
	 * 展示吐司
	 * 
	 * @param toast
	 */
	public void showToast(String toast) {
		VdsAgent.showToast(Toast.makeText(BaseActivity.this, toast,
				Toast.LENGTH_SHORT));
	}

	/**
	 * 不全屏时隐藏标题栏
	 * 
	 * @param openFullScreen
	 */
	protected void setFullScreen(boolean openFullScreen) {
		// requestWindowFeature has to run before any content view is set, so subclasses must call
		// this before setContentView. Passing true leaves the window as it is.
		if (openFullScreen == false) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so that views inflated afterwards use it. The
		// id is also kept in themes for subclasses to read.
		ThemeHelper helper = new ThemeHelper(this);
		themes = helper.loadTheme();
		this.setTheme(themes);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Pages are keyed by getLocalClassName, so each subclass is counted as its own page, and
		// onPause ends the same name.
		super.onResume();
		// 友盟页面统计
		MobclickAgent.onPageStart(this.getLocalClassName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟页面统计结束
		MobclickAgent.onPageEnd(this.getLocalClassName());
		MobclickAgent.onPause(this);
	}
}
