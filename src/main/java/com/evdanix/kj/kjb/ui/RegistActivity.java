/*
 * Builds the registration screen. onCreate inflates the layout and binds the title bar, the three
 * input fields with their wrapping layouts, the register button, the login-now text and the
 * progress bar, then attaches listeners. Each listener object and the handler receives this
 * activity, so they can reach its package-visible fields.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;

/**
 * 注册界面
 */
public class RegistActivity extends Activity {
	private TextView barTitle,barRight ;
	EditText emailEt,usernameEt,passwdEt;
	LinearLayout emailLayout,usernameLayout,passwdLayout;
	private Button registButton;
	private TextView loginNowText;
	ProgressBar progressBar;
	Context context;
	
	/**
	 * Built during construction, before onCreate, so the handler holds the activity before any
	 * view field has been bound.
	 */
	Handler handler = new RegistHandler(this);
	
	private void initView(){
		setContentView(LayoutRes.kjb_activity_regist);
		barTitle = (TextView) findViewById(IdRes.bar_title);
		barTitle.setText(getResources().getString(StringRes.regist));
		barRight = (TextView) findViewById(IdRes.bar_right);
		// The shared title bar's right label is hidden on this screen; only the title text and the
		// back image are used.
		barRight.setVisibility(View.GONE);
		emailEt = (EditText) findViewById(IdRes.email);
		emailLayout = (LinearLayout) findViewById(IdRes.email_ll);
		usernameEt = (EditText) findViewById(IdRes.username);
		usernameLayout = (LinearLayout) findViewById(IdRes.username_ll);
		passwdEt = (EditText) findViewById(IdRes.passwd);
		passwdLayout = (LinearLayout) findViewById(IdRes.passwd_ll);
		registButton = (Button) findViewById(IdRes.regist_bt);
		loginNowText = (TextView) findViewById(IdRes.loginnow_text);
		ImageView backButton = (ImageView)findViewById(IdRes.bar_back);
		// The back image is looked up and wired here rather than in initListener, so it is not
		// kept as a field.
		backButton.setOnClickListener(new BackClickListener2(this));
		
		
		progressBar = (ProgressBar) findViewById(IdRes.regist_pb);
	}
	/**
	 * 设置监听
	 */
	private void initListener(){
		usernameEt.setOnFocusChangeListener(new UsernameFocusListener(this));
		emailEt.setOnFocusChangeListener(new EmailFocusListener(this));
		passwdEt.setOnFocusChangeListener(new PasswdFocusListener(this));
		registButton.setOnClickListener(new RegistClickListener(this));
		loginNowText.setOnClickListener(new LoginNowClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		context = this;
		// initListener dereferences the views bound in initView, so it must run after it, or it
		// throws a NullPointerException; context is assigned before any listener is attached.
		initListener();
	}
	
}
