/*
 * Screen for changing a password by email. onCreate sets the layout, then initData keeps this
 * activity and its intent and reads "stringValue" from the "bundle" extra; initViews and
 * initListeners have empty bodies.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.kj.kjb.R;

/**
 * 这是邮箱修改密码的界面。
 */
public class SetPwdByEmailActivity extends Activity {
	
	private Context context;

	private Intent intent;

	private String extraString;

	private void initViews() {

	}

	private void initListeners() {

	}

	private void initData() {
		context = this;
		intent = getIntent();
		// Callers must pass a "bundle" extra, or bundle is null and the next line throws.
		Bundle bundle = intent.getBundleExtra("bundle");
		extraString = bundle.getString("stringValue");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kjb_activity_setpwd_email);

		initData();
		initViews();
		initListeners();

	}

}
