/*
 * Sets up each screen's window in onCreate, shows and hides one shared loading dialog, and hides
 * the soft keyboard when a touch lands outside the focused EditText. onCreate removes the title
 * bar, applies the theme, and then applies three flags: an ImmersionBar status bar, full screen,
 * and landscape or portrait orientation. The flags are read only during onCreate, after
 * super.onCreate, so changing them later has no effect on the current window. The progressDialog
 * field tracks at most one dialog, and onDestroy dismisses it.
 */
package com.evdanix.qbankbase.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.evdanix.qbankbase.R;
import com.evdanix.qbank.view.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 功能模块：Activity基类
 */
public class QbankBaseActivity extends RxAppCompatActivity implements QbankBaseView {

    /**
     * The loading dialog currently tracked; null when none has been created or after a showing
     * dialog is dismissed.
     */
    private Dialog progressDialog;
    /**
     * Defaults to true, so the ImmersionBar setup runs unless a subclass turns it off before
     * onCreate reads it.
     */
    public boolean isSetStatusBar = true;
    protected ImmersionBar mImmersionBar;
    private boolean mAllowFullScreen = false; //是否全屏
    private boolean isAllowScreenRoate = false; //是否允许屏幕旋转
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during window setup is printed and swallowed, so the activity keeps
        // whatever setup finished before the failure.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Both the framework request and the AppCompat request are made, so the title bar is
            // removed under either window implementation.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setTheme(R.style.OlqbankTheme);
            if (isSetStatusBar) { //设置状态栏透明
                steepStatusBar();
            }
            if (mAllowFullScreen) { //设置全屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (isAllowScreenRoate) {//设置横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {//设置竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void steepStatusBar() {
        // The instance is kept in a protected field so subclasses can keep using the same
        // ImmersionBar configuration after init.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f) // 修改状态栏字体颜色，0.2f为更改状态栏的透明度
                .statusBarColor(R.color.qbank_daynight_group1)
                .navigationBarEnable(false)
                .fullScreen(false)// 有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) // 解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
                .init();
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(false);
    }

    /**
     * 显示加载等待状态
     *
     * @param cancelable 是否可以取消
     */
    public void showProgressDialog(final boolean cancelable) {

        // HOME and SEARCH key events are consumed by returning true. Every other key, BACK
        // included, returns false and is left to the dialog's own cancelable setting.
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !cancelable) {
                    //返回键交给对话框自身的cancelable处理
                }
                return false;
            }
        };

        // A dialog that is already showing is closed before the new one is made, so only one is
        // ever tracked. A dialog that exists but is not showing is simply replaced.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(keyListener);
        // With cancelable false, BACK cannot close the dialog, and neither can touching outside
        // it; only dismissProgressDialog or onDestroy can.
        progressDialog.setCancelable(cancelable);

        progressDialog.show();

    }

    /**
     * 取消加载等待状态
     */
    @Override
    public void dismissProgressDialog() {
        // The reference is cleared only if the dialog is showing; a dialog that was already closed
        // stays referenced until the next show replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy, while the activity's window still exists.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void setAllowFullScreen(boolean allowFullScreen) {
        mAllowFullScreen = allowFullScreen;
    }

    public void setSteepStatusBar(boolean steepStatusBar) {
        isSetStatusBar = steepStatusBar;
    }

    public void setScreenRoate(boolean allowScreenRoate) {
        isAllowScreenRoate = allowScreenRoate;
    }

    @Override
    public void noNetwork() {
        showToast(getString(R.string.qbank_no_network));
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch before child views see it. The keyboard is hidden first, and the
        // event is then passed on unchanged.
        View v = getCurrentFocus();
        if (isShouldHideInput(v, ev)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Turning focusable off and then on again drops focus from the field without
                // leaving it unfocusable.
                v.setFocusable(false);
                v.setFocusableInTouchMode(false);
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Returns true only when the focused view is an EditText and the touch's raw coordinates fall
     * outside its bounds. A null or non-EditText view gives false. The bounds are exclusive: for a
     * 300x80 field at (100,200), a touch at (150,250) is inside, while touches at (100,250) or
     * (150,300) are outside and give true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

}
