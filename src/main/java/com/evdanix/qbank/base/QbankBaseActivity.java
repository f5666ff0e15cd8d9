package com.evdanix.qbank.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import status.OnRetryListener;
import app.state.status.StatusManager;

import com.evdanix.qbank.R;
import com.evdanix.qbank.view.LoadingDialog;
import com.evdanix.qbank_transfer.init.QbankConfigHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.SpeechUtility;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 入口
 */
public abstract class QbankBaseActivity extends RxAppCompatActivity implements QbankBaseContract, OnRetryListener {

    protected Context context;
    protected StatusManager statusLayout;
    private Dialog progressDialog;
    // ViewModel
    private QbankBaseViewModel viewModel;
    protected boolean immersionEnabled = true;
    protected ImmersionBar immersionBar;
    protected boolean fullScreen = false;
    protected boolean landscape = false;
    protected boolean darkFont = true;
    protected String tag;

    /**
     * The tag falls back to a fixed name when getSimpleName is empty, which is the case for
     * anonymous subclasses.
     */
    public QbankBaseActivity() {
        String simpleName = getClass().getSimpleName();
        this.tag = TextUtils.isEmpty(simpleName) ? "QbankBaseActivity" : simpleName;
    }

    /**
     * 初始化沉浸式状态栏
     */
    private void initImmersionBar() {
        // 设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this);
        // The status bar icon style uses darkFont. onCreate sets darkFont from isStatusBarDark
        // before this runs.
        immersionBar
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(isNavigationBarDark(), 0.2f)
                .statusBarColor(getStatusBarColor())
                .keyboardEnable(false)
                .fullScreen(false)
                .statusBarDarkFont(this.darkFont)
                .keyboardMode(16)
                .init();
    }

    /**
     * Zero means the default empty layout is used.
     */
    protected int getEmptyLayoutId() {
        return 0;
    }

    protected int getErrorLayoutId() {
        return 0;
    }

    public int getStatusBarColor() {
        return R.color.qbank_c_ffffff;
    }

    protected boolean isStatusBarDark() {
        return true;
    }

    public boolean isNavigationBarDark() {
        return true;
    }

    public boolean useStatusLayout() {
        return true;
    }

    /**
     * @return 内容视图（本身 or 包裹有状态视图）
     */
    private View getContentView() {
        // A layout id of zero is rejected here, so subclasses must return a real layout.
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            throw new IllegalStateException("getLayoutId() 必须调用,且返回正常的布局ID");
        }
        // The view is inflated with no parent, so layout params from its root tag are dropped;
        // setContentView supplies MATCH_PARENT afterwards.
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        if (useStatusLayout()) {
            return wrapWithStatusLayout(contentView);
        }
        contentView.setVisibility(View.VISIBLE);
        return contentView;
    }

    private void applyWindowSettings() {
        if (immersionEnabled) {
            initImmersionBar();
        }
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void observeViewModel() {
        if (viewModel != null) {
            // The observers are bound only when createViewModel returned non-null. The handlers
            // below also rely on viewModel not being null when they run.
            viewModel.stateLiveData.observe(this, QbankBaseActivity.this::handleLoadingState);
            viewModel.toastLiveData.observe(this, QbankBaseActivity.this::handleToastState);
        }
    }

    private View wrapWithStatusLayout(View contentView) {
        statusLayout = StatusManager.Companion.createBuilder(this)
                .withContentView(contentView)
                .withEmptyLayout(getEmptyLayoutId() == 0 ? R.layout.nqbank_fragment_not_data : getEmptyLayoutId())
                .withErrorLayout(getErrorLayoutId() == 0 ? R.layout.nqbank_fragment_net_error_data : getErrorLayoutId())
                .withRetryViewId(R.id.qbank_status_retry)
                .withRetryListener(this)
                .build();
        return statusLayout.requireStatusLayout();
    }

    // 处理加载状态显示
    private void handleLoadingState(Integer state) {
        // -1 表示无状态
        if (state.intValue() != -1) {
            // -1 is the reset value and is skipped, so a state is not replayed when the observer
            // is attached again.
            switch (state) {
                case QbankBaseViewModel.STATE_SHOW_PROGRESS:
                    // 显示进度条
                    showProgressDialog();
                    break;
                case QbankBaseViewModel.STATE_SHOW_CANCELABLE_PROGRESS:
                    // 显示可取消的进度条
                    showCancelableProgressDialog();
                    break;
                case QbankBaseViewModel.STATE_DISMISS_PROGRESS:
                    // 隐藏进度条
                    dismissProgressDialog();
                    break;
                case QbankBaseViewModel.STATE_SHOW_CONTENT:
                    // 显示正常内容
                    if (statusLayout != null) {
                        statusLayout.showContent();
                    }
                    break;
                case QbankBaseViewModel.STATE_SHOW_EMPTY:
                    // 显示空数据
                    if (statusLayout != null) {
                        statusLayout.showEmpty();
                    }
                    break;
                case QbankBaseViewModel.STATE_SHOW_ERROR:
                    // 显示错误
                    if (statusLayout != null) {
                        statusLayout.showError();
                    }
                    break;
            }
            // 重置状态
            viewModel.stateLiveData.postValue(-1); // -1 表示无状态
        }
    }

    // 处理Toast消息显示
    private void handleToastState(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
            // Posting null clears the message so it is not shown again after an orientation
            // change; the empty check skips that null.
            viewModel.toastLiveData.postValue(null); // 重置消息
        }
    }

    private void showLoadingDialog(boolean cancelable) {
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Home and search are swallowed. Back falls through to the dialog's cancelable
                // setting.
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // 屏蔽Home键和搜索键
                    return true; // 已处理
                } else if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听返回键
                    if (event.getAction() == KeyEvent.ACTION_UP) {

                    }
                }
                return false;
            }

        };
        // Any dialog already showing is dismissed first, so only one loading dialog is open at a
        // time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new LoadingDialog(this, R.style.qbank_LoadingDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(onKeyListener);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // 移除标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // setTheme comes before the content view is inflated, so the inflated views take on the
        // qbank theme.
        setTheme(R.style.qbank_Theme);
        darkFont = isStatusBarDark();
        this.context = this;
        // 窗口设置
        applyWindowSettings();

        // 初始化视图
        View view = getContentView();
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 初始化ViewModel
        viewModel = createViewModel();
        observeViewModel();
        // The speech utility is created again on every activity creation, using the configured
        // speech app id.
        SpeechUtility.createUtility(this, "appid=" + QbankConfigHolder.Companion.getInstance().getConfig().getSpeechAppId());
        initData2(savedInstanceState);
        initView(view);
        initListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showProgressDialog() {
        showLoadingDialog(false);
    }

    public void showCancelableProgressDialog() {
        showLoadingDialog(true);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onRetry() {

    }
}
