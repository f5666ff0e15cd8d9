/*
 * Builds each screen from a layout id and drives the subclass through the ViewLifecycle hooks in a
 * fixed order. onCreate runs resetWindowTheme before super.onCreate, inflates
 * getCreateViewLayoutId() with no parent and sets that view as the content. It then styles the
 * status bar if enabled, and calls initDataBeforeView, findView, initView, initDataAfterView and
 * initListener in turn. The inflated root is kept so FBIA can look up children by id until
 * onDestroy clears it.
 */
package com.evdanix.tool_core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.evdanix.tool_core.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 标准Activity
 */
public abstract class BaseActivity extends BaseLogActivity implements ViewLifecycle {
    private static final String TAG = "BaseActivity";
    private View inflateView;
    /**
     * 沉浸式状态栏管理类
     */
    public ImmersionBar mImmersionBar;
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the theme hook runs ahead of
        // super.onCreate and setContentView.
        resetWindowTheme(savedInstanceState);
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        inflateView = inflater.inflate(getCreateViewLayoutId(), null);
        setContentView(inflateView);
        // 沉浸式状态栏
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initDataBeforeView();
        findView(inflateView, savedInstanceState);
        initView(inflateView, savedInstanceState);
        initDataAfterView();
        initListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        inflateView = null;
        inflater = null;
        if (mImmersionBar != null) {
            mImmersionBar = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 获取布局中的View
     *
     * @param viewId View的资源id
     * @param <VIEW> View或继承自View的类型
     * @return View或继承自View的实例
     */
    @SuppressWarnings("unchecked")
    public final <VIEW extends View> VIEW FBIA(int viewId) {
        // Works only between onCreate and onDestroy, because inflateView is null outside that
        // span; the cast is unchecked, so a wrong VIEW type fails with ClassCastException where
        // the result is assigned.
        return (VIEW) inflateView.findViewById(viewId);
    }


    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Shared style for every subclass: content fits the system windows, the status bar uses
        // cl_ffffff with dark font, and the screen is not full screen; override this method to
        // change it.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cl_ffffff)
                .navigationBarEnable(false)
                .fullScreen(false)
                .init();
    }


    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        // A subclass returns false to skip initImmersionBar, which leaves mImmersionBar null.
        return true;
    }


}
