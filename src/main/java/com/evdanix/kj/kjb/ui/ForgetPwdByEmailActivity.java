/*
 * Screen for recovering a password by email. onCreate sets the layout and then runs initContext,
 * initViews and bindListeners in that order. The back, clear and next views all share one
 * ForgetPwdClickListener, and server replies go to a ForgetPwdHandler. Both the listener and the
 * handler are built in the constructor and receive this activity.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.view.IconTextView;

public class ForgetPwdByEmailActivity extends Activity {
	private IconTextView backView;
	private TextView titleView;
	private TextView rightView;
	EditText emailEdit;
	private IconTextView clearView;
	private TextView nextView;
	Context context;
	ProgressBar progressBar;
	Intent intent;
	Handler handler;
	View.OnClickListener clickListener;

	/**
	 * Built before onCreate so that bindListeners can attach clickListener right away.
	 */
	public ForgetPwdByEmailActivity() {
		handler = new ForgetPwdHandler(this);
		this.clickListener = new ForgetPwdClickListener(this);
	}

	private void initContext() {
		context = this;
	}

	private void initViews() {
		backView = (IconTextView) findViewById(IdRes.bar_back);
		titleView = (TextView) findViewById(IdRes.bar_title);
		rightView = (TextView) findViewById(IdRes.bar_right);
		emailEdit = (EditText) findViewById(IdRes.fergetpwd_email_ed);
		clearView = (IconTextView) findViewById(IdRes.forgetpwd_email_clear_tv);
		nextView = (TextView) findViewById(IdRes.fergetpwd_email_next_tv);

		progressBar = (ProgressBar) findViewById(IdRes.forgepwd_email_pb);

	}

	/**
	 * Besides wiring the three clickable views, it sets the title text and hides the right-hand
	 * bar item.
	 */
	private void bindListeners() {
		backView.setOnClickListener(this.clickListener);
		titleView.setText(getString(StringRes.forget_pwd));
		rightView.setVisibility(View.GONE);
		clearView.setOnClickListener(this.clickListener);
		nextView.setOnClickListener(this.clickListener);

	}

	/**
	 * Clears the field only when it holds text, so an empty field is left untouched.
	 */
	final void clearEmail() {
		if (!TextUtils.isEmpty(this.emailEdit.getText().toString()))
			this.emailEdit.setText("");
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The layout must be set before initViews, because findViewById returns null when no
		// content view is set.
		setContentView(LayoutRes.kjb_activity_forgetpw_email);
		initContext();
		initViews();
		bindListeners();
	}

}
