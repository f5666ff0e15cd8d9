/*
 * Hosts the integral center fragment supplied by IntegralAExportHelper in a page with a
 * transparent status bar. initView puts the fragment into its container. Each onResume asks the
 * helper to refresh it, passing true only on the first resume after a launch with the
 * m_punch_clock extra set.
 */
package com.evdanix.integral.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.integral.R;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.tool_core.base.DActivity;
import com.gyf.immersionbar.ImmersionBar;

public class IntegralCenterActivity extends DActivity {

    private FragmentManager fragmentManager;

    Fragment centerFragment;

    boolean punch_clock_flag = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is transparent with light icons, the layout is not fitted to system
        // windows, and top_view is given to the library as the status bar view.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.intg_centernew_bg)
                .keyboardEnable(true)
                .addTag("PicAndColor")
                .init();
    }

    private void addCenterFragment(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace drops any fragment already in the container. commitAllowingStateLoss lets the
        // commit run even after state was saved, and accepts that the change may be lost on
        // restore.
        transaction.replace(R.id.fl_intg_content,centerFragment,"integral");
        transaction.show(centerFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.intg_activity_integral_centernew;
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initDataBeforeView() {
        punch_clock_flag = getIntent().getBooleanExtra("m_punch_clock", false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        centerFragment = IntegralAExportHelper.getInstance().getIntegralCenterFragment(true);
        addCenterFragment();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 签到后跳转需要从新刷新
        if (punch_clock_flag){
            IntegralAExportHelper.getInstance().reFreshIntegralCenterFragment(punch_clock_flag);
            punch_clock_flag = false;
        }else {
            IntegralAExportHelper.getInstance().reFreshIntegralCenterFragment(false);
        }

    }
}
