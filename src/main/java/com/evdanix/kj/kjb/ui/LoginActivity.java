/*
 * Shows a login form with email and password fields, a login button, a register link in the title
 * bar and a back button. The button, link and fields are each handled by a listener that receives
 * this activity. onCreate builds the views and then keeps the "isEvery" and "groupId" intent
 * extras in fields.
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

public class LoginActivity extends Activity
{
    public static final String TAG = LoginActivity.class.getSimpleName();

    Context context;

    private int retryCount = 0;

    private TextView titleView;

    private TextView registerView;

    LinearLayout emailLayout;

    LinearLayout passwordLayout;

    EditText emailEdit;

    EditText passwordEdit;

    String isEvery;

    int groupId;

    ProgressBar progressBar;

    /**
     * Created during construction and, like the click and focus listeners, given this activity.
     */
    Handler handler = new LoginHandler(this);

    private void initViews()
    {
        setContentView(LayoutRes.kjb_activity_login);
        titleView = (TextView) findViewById(IdRes.bar_title);
        titleView.setText(getResources().getString(StringRes.login));
        registerView = (TextView) findViewById(IdRes.bar_right);

        emailEdit = (EditText) findViewById(IdRes.email);
        emailLayout = (LinearLayout) findViewById(IdRes.email_ll);
        passwordEdit = (EditText) findViewById(IdRes.passwd);
        passwordLayout = (LinearLayout) findViewById(IdRes.passwd_ll);
        Button loginBt = (Button) findViewById(IdRes.login_bt);
        loginBt.setOnClickListener(new LoginClickListener(this));

        // This is the same bar_right view as registerView, so the register text set in initData
        // and this click handler belong to one view.
        TextView register = (TextView) findViewById(IdRes.bar_right);

        register.setOnClickListener(new RegisterClickListener(this));
        ImageView back = (ImageView) findViewById(IdRes.bar_back);
        back.setOnClickListener(new LoginBackClickListener(this));

        progressBar = (ProgressBar) findViewById(IdRes.login_pb);

    }

    private void initData()
    {

        registerView.setText("注册");
        registerView.setVisibility(View.VISIBLE);

        emailEdit.setOnFocusChangeListener(new EmailFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));

        // Null when the extra is absent.
        isEvery = getIntent().getStringExtra("isEvery");
        // Defaults to 1 when the extra is absent.
        groupId = getIntent().getIntExtra("groupId", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews must come before initData, which uses registerView and the edit fields looked
        // up here.
        initViews();
        context = this;
        initData();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
