package com.evdanix.video.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The older video screens' base: on create it sets the screen's layout, then its resources (extras, mContext), views,
 * listeners and the rest of its set-up, in that order; the screen hears its views' clicks. It shows a progress dialog
 * while a page loads (with the given words, or "加载中..."). Its requests end with it (bindToLifecycle); the screen's
 * size is the display's, in pixels.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout();
        initResources();
        initView();
        initListener();
        initOpration();
    }

    public abstract void setContentLayout();

    public abstract void initResources();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initOpration();

    @Override
    public void onClick(View v) {
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void showProgressDialog_SSX(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(message == null || message.isEmpty() ? "加载中..." : message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showProgressDialog() {
        showProgressDialog_SSX(null);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
