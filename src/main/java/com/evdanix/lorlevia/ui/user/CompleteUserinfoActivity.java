/*
 * Lets the user edit a nickname, email and password and submit them, using the first locally
 * stored Users row whose is_live column equals "0". On create the fields are pre-filled from that
 * row. On submit the input is checked, the row is looked up again, and its id and mid-size picture
 * URL are sent with the edited values through CourseApi.completeUserInfo, passing the handler.
 * ViewUtils.inject must run before loadUserInfo, because it binds the @ContentView layout, the
 * @ViewInject fields and the @OnClick methods. ShareSDK is started in onCreate and stopped in
 * onDestroy, and Umeng page timing is paired across onResume and onPause.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 完善用户信息-昵称email密码
 * 
 */
@ContentView(R.layout.lorlevia_activity_complete_userinfo)
public class CompleteUserinfoActivity extends Activity {

	@ViewInject(R.id.title_com_tv)
	private TextView titleTv;
	@ViewInject(R.id.act_regist_username)
	private EditText usernameEt;
	@ViewInject(R.id.act_regist_email)
	private EditText emailEt;
	@ViewInject(R.id.act_regist_password)
	private EditText passwordEt;

	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progressBar;

	Context context;
	/**
	 * Built when the activity is constructed, before onCreate, and holds a reference to this
	 * activity; completeUserInfo receives it to deliver its result.
	 */
	private Handler handler = new UserinfoHandler(CompleteUserinfoActivity.this);

	private void initViews() {
	}

	private void loadUserInfo() {
		titleTv.setText(getString(R.string.act_complete_user_info));
		Users u = null;
		// A DbException is swallowed and leaves u null, so the fields keep the text they have in
		// the layout.
		try {
			u = DB.getDB().findFirst(
					Selector.from(Users.class).where("is_live", "=", "0"));
		} catch (DbException e) {
		}
		if (u != null) {
			// The stored password is written back into the field, so a user who leaves it
			// unchanged resubmits the same value.
			usernameEt.setText(u.getUsername());
			emailEt.setText(u.getEmail());
			passwordEt.setText(u.getPassword());
		}
	}

	@OnClick(R.id.title_com_back_iv)
	public void clickBackComIv(View v) {
		onBackPressed();
	}

	@OnClick(R.id.subbmit)
	public void clickSubmit(View btn) {
		// The network check comes first, so offline taps show one toast without reading or
		// validating any field.
		if (!AppUtils.isNetworkAvailable()) {
			ToastUtils
					.show(context,
							getString(R.string.no_network),
							0);
			return;
		}
		String mail = emailEt.getText().toString();
		String username = usernameEt.getText().toString();
		String password = passwordEt.getText().toString();
		// The checks run in order (empty nickname, email format, password length), and the first
		// one that fails shows its toast and stops. For example, a five-character password fails
		// at the third check, while a six-character one passes.
		if (username.equals("")) {
			ToastUtils.show(context, "\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a", 0);
			return;
		}
		if (!AppUtils.isEmail(mail)) {
			ToastUtils.show(context, "\u90ae\u7bb1\u683c\u5f0f\u9519\u8bef", 0);
			return;
		}
		if (password.length() < 6) {
			ToastUtils.show(context, "\u8bf7\u8f93\u51656\u4f4d\u4ee5\u4e0a\u5bc6\u7801", 0);
			return;
		}
		// The row is queried again at submit time rather than kept from loadUserInfo, so its id
		// and picture URL come from the database as it is now.
		Users u = null;
		try {
			u = DB.getDB().findFirst(
					Selector.from(Users.class).where("is_live", "=", "0"));
		} catch (DbException e) {
		}
		// With no matching row, no request is sent.
		if (u != null) {
			new CourseApi().completeUserInfo(u.getId(), username, mail,
					password, u.getPicUrlMid(), handler);
		}
		// Reached only after all three checks pass.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before injection so the toasts in clickSubmit have a context.
		context = this;
		ViewUtils.inject(this);
		ShareSDK.initSDK(this);
		// Runs after ViewUtils.inject because it writes into the injected views.
		loadUserInfo();// 加载信息
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Pairs with ShareSDK.initSDK in onCreate and runs before super.onDestroy.
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CompleteUserinfoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.e("-----------------------------Resume......");
		MobclickAgent.onPageStart("CompleteUserinfoActivity");
		MobclickAgent.onResume(this);
	}

}
