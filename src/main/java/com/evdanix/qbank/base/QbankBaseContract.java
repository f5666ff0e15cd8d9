package com.evdanix.qbank.base;

import android.os.Bundle;
import android.view.View;

/**
 * Hooks that the base activity and base fragment call during creation, in declaration order from
 * initData2 to loadData.
 */
public interface QbankBaseContract {

    /**
     * 获取布局资源ID
     *
     * @return 布局资源ID
     */
    int getLayoutId();

    /**
     * 创建ViewModel
     *
     * @return 创建的ViewModel实例
     */
    QbankBaseViewModel createViewModel();

    /**
     * 初始化数据
     *
     * @param savedInstanceState Bundle对象，用于保存和恢复状态
     */
    void initData2(Bundle savedInstanceState);

    /**
     * 初始化视图
     *
     * @param view 根视图
     */
    void initView(View view);

    /**
     * 初始化监听器
     */
    void initListener();

    /**
     * 加载数据
     */
    void loadData();

    void showToast(String msg);
}
