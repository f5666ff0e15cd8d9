package com.evdanix.tool_core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * View生命周期回调.
 */
public interface ViewLifecycle {
    /**
     * 获取布局文件id
     *
     * @return
     */
    @LayoutRes
    int getCreateViewLayoutId();

    /**
     * 设置本地数据（在View初始化前）
     */
    void initDataBeforeView();

    /**
     * 注册View
     *
     * @param view
     * @param savedInstanceState
     */
    void findView(View view, Bundle savedInstanceState);

    /**
     * 设置View
     *
     * @param view
     * @param savedInstanceState
     */
    void initView(View view, Bundle savedInstanceState);

    /**
     * 设置联网数据（在View显示后）
     */
    void initDataAfterView();

    /**
     * 设置监听
     */
    void initListener();

    /**
     * 设置界面容器主题
     * @param savedInstanceState
     */
    void resetWindowTheme(Bundle savedInstanceState);
}
