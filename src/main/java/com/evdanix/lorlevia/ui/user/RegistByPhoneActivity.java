/*
 * Phone-number counterpart of the email registration screen. On submit only AppUtils.isPhone is
 * checked on the number field; then the progress view is shown and CourseApi.register is called
 * with username, number, password, the fixed string "111" and a RegistPhoneHandler built with this
 * activity. The switch link finishes this screen and opens RegistByEmailActivity, so the two
 * screens replace each other instead of stacking. Every resume finishes the screen if LorleVia
 * reports a logged-in user. initTitle also builds a transparent Dialog holding the loading layout.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 手机号注册
 * 
 */
@ContentView(R.layout.lorlevia_activity_regist_by_phone)
public class RegistByPhoneActivity extends Activity {

	@ViewInject(R.id.title_com_tv)
	private TextView titleTv;
	@ViewInject(R.id.act_regist_username)
	private EditText usernameEt;
	/**
	 * The phone number is read from the view whose id is act_regist_email in this layout.
	 */
	@ViewInject(R.id.act_regist_email)
	private EditText phoneEt;
	@ViewInject(R.id.act_regist_password)
	private EditText passwordEt;

	Context context;
	private Dialog loadingDialog;

	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progressBar;

	/**
	 * Created at construction time with a reference to this activity, and passed to register to
	 * receive its result.
	 */
	private Handler handler = new RegistPhoneHandler(RegistByPhoneActivity.this);

	private void initViews() {

	}

	private void initTitle() {
		titleTv.setText(getString(R.string.regist_by_phone));
		showLoading();
	}

	private void showLoading() {
		// Requires context, which onCreate sets before initTitle runs.
		loadingDialog = new Dialog(context, R.style.Transparent);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so full-width, full-height params are supplied
		// when it is added to the dialog.
		View viewDialog = inflater.inflate(R.layout.lorlevia_loading, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		loadingDialog.addContentView(viewDialog, layoutParams);
	}

	private void initData() {
	}

	@OnClick(R.id.act_regist_affair)
	public void clickAffair(View v) {
		startActivity(new Intent(RegistByPhoneActivity.this,
				UserAffairActivity.class));
	}

	@OnClick(R.id.title_com_back_iv)
	public void clickBackComIv(View v) {
		onBackPressed();
	}

	@OnClick(R.id.header_close)
	public void clickHeaderClose(View v) {
		onBackPressed();
	}

	@OnClick(R.id.subbmit)
	public void clickRegistSbbmit(View btn) {
		// Only the number's format is checked; username and password go out exactly as typed.
		if (!AppUtils.isPhone(phoneEt.getText().toString())) {
			ToastUtils
					.show(context, "\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef",
							0);
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		// The number goes in the same argument position the email screen uses for the email.
		new CourseApi().register(usernameEt.getText().toString(),
				phoneEt.getText().toString(), passwordEt.getText().toString(),
				"111", handler);
	}

	@OnClick(R.id.to_email)
	public void clickToEmail(View v) {
		// Finishing first removes this screen from the back stack before the email screen opens.
		RegistByPhoneActivity.this.finish();
		startActivity(new Intent(context, RegistByEmailActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		context = RegistByPhoneActivity.this;
		initData();
		initTitle();
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegistByPhoneActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegistByPhoneActivity");
		MobclickAgent.onResume(this);
		// Runs on every resume, including the first one after onCreate.
		if (LorleVia.getInstance().isLogin()) {
			RegistByPhoneActivity.this.finish();
		}
	}

}
