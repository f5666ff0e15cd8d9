/*
 * Base for these screens that fixes the set-up order. onCreate reads resources, adds the activity
 * to ActivityStack and requests a title-less window, full screen when isAllowFullScreen is true.
 * It then calls setContentLayout, initResources, initView and initOpration in that order;
 * onDestroy removes the activity from the stack. A single progressDialog field backs the show and
 * dismiss helpers, and each show first dismisses any dialog already showing.
 */
package com.evdanix.qbank.question_bank.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QbankStyles;
import com.evdanix.qbank.question_bank.manager.ActivityStack;

public abstract class BaseActivity extends FragmentActivity {

	/** 默认false */
	public boolean hasMenu = false;
	/** 是否使用全屏 */
	public boolean isAllowFullScreen = false;
	protected Resources resources;
	private ProgressDialog progressDialog;


    /**
     * Builds a dialog without showing or storing it, so dismissProgressDialog cannot close it.
     */
    public ProgressDialog createProgressDialog(String text) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(text);
        return dialog;
    }

	// 关闭加载窗口
	public void dismissProgressDialog() {
		// A dialog that exists but is not showing keeps its reference.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	// 获取屏幕高度
	public int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		// Returns the pixel size reported by the default display's metrics.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.heightPixels;
	}

	// 获取屏幕宽度
	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.widthPixels;
	}

	abstract public void initOpration();

	abstract public void initResources();

	abstract public void initView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        // Registered before any layout work and removed again in onDestroy.
        ActivityStack.getInstance().activities.add(this);
        // 判断当前界面是否使用全屏
        if (isAllowFullScreen) {
            setFullScreen(true);
        } else {
            setFullScreen(false);
        }
        // Content is set only after the window features, as Android requires, then the three init
        // hooks run in this order.
        setContentLayout();// 设置Activity的contentView
        initResources();
        initView();
        initOpration();
    }

	@Override
	protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().activities.remove(this);
    }

	/** 设置ContentView的布局资源 */
	public abstract void setContentLayout();

	/**
	 *
	 * 功能描述: 设置全屏显示
	 */

	public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        }
    }

	/** 显示加载窗口 */
    public void showProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        // BadTokenException is thrown when the activity's window is no longer valid; it is logged
        // and the dialog simply does not appear.
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

	public void showProgressDialog(String xml) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(xml);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    // 显示(qbank_dialog_loading_process)布局的对话框
    public void showProgressDialog2() {
        LoadingKeyListener listener = new LoadingKeyListener(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, QbankStyles.MyDialog);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setIndeterminate(false);
        // With setCancelable(false), key presses go to LoadingKeyListener instead of closing the
        // dialog.
        progressDialog.setOnKeyListener(listener);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The custom layout is set after show(), so it replaces the content the dialog installs
        // when it is first shown.
        progressDialog.setContentView(LayoutRes.qbank_dialog_loading_process);
    }

	/**
	 * 显示提示信息( 短)
	 *
	 * @param stringId
	 *            提示信息
	 */
	public void showToast(int stringId) {
		// Short toast shown with this activity as context.
		Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示提示信息( 短)
	 *
	 * @param msg
	 *            提示信息
	 */
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示提示信息( 长)
	 *
	 * @param stringId
	 *            提示信息
	 */
	public void showToastLong(int stringId) {
		Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示提示信息( 长)
	 *
	 * @param msg
	 *            提示信息
	 */
	public void showToastLong(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

}
