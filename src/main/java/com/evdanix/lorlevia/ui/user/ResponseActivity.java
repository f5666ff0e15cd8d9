/*
 * Feedback screen. On send, if LorleVia reports a logged-in user, it passes that user's id, the
 * feedback text and the contact text to CourseApi.sendFeedback with a ResponseHandler built with
 * this activity, then shows the progress view. When no one is logged in, the send tap does
 * nothing. The header's right-hand item opens the app market page for this package through
 * AppUtils.openMarket.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 提交意见
 * 
 */
@ContentView(R.layout.lorlevia_activity_respnse)
public class ResponseActivity extends Activity {

	@ViewInject(R.id.title_com_tv)
	private TextView titleTv;
	@ViewInject(R.id.title_com_hp)
	private TextView titleHpTv;
	@ViewInject(R.id.res)
	private EditText ideaEt;
	@ViewInject(R.id.link)
	private EditText linkEt;
	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progressBar;
	Context context;
	/**
	 * Created at construction time with a reference to this activity, and passed to sendFeedback
	 * to receive its result.
	 */
	private Handler handler = new ResponseHandler(ResponseActivity.this);

	private void initTexts() {
		titleTv.setText(getString(R.string.act_respnse_title));
		titleHpTv.setText("\u7ed9\u597d\u8bc4");
	}

	@OnClick(R.id.title_com_back_iv)
	public void clickBackComIv(View v) {
		onBackPressed();
	}

	@OnClick(R.id.send)
	public void clickSendIdea(View btn) {
		// Without a login the click returns silently: nothing is sent and no progress is shown.
		if (LorleVia.getInstance().isLogin()) {
			// The user id comes from queryCurrentUser at the moment of sending; both text fields
			// are sent as typed, even when empty.
			new CourseApi().sendFeedback(LorleVia.getInstance()
					.queryCurrentUser().getId(), ideaEt.getText().toString(), linkEt
					.getText().toString(), handler);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.title_com_hp_rl)
	public void haoping(View v) {
		// Uses this app's own package name, so the market opens on this app's page.
		AppUtils.openMarket(getPackageName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = ResponseActivity.this;
		ViewUtils.inject(this);
		// Runs after ViewUtils.inject because it writes into the injected title views.
		initTexts();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ResponseActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ResponseActivity");
		MobclickAgent.onResume(this);
	}

}
