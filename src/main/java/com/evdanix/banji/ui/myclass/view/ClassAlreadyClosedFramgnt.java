/*
 * Shows the fragment_classalreadyclosed layout as a fixed page. The DFragment hooks for view
 * lookup, setup, listeners, data loading and clicks are all left empty, so nothing here reads or
 * changes the views.
 */
package com.evdanix.banji.ui.myclass.view;

import android.os.Bundle;
import android.view.View;

import com.evdanix.banji.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;

/**
 * Describe:班级管理界面“已结束”Fragment
 */
@NBSInstrumented
public class ClassAlreadyClosedFramgnt extends DFragment {

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_classalreadyclosed;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View view) {
    }
}
