/*
 * Lists four feedback categories and opens the customer-service page for the tapped one. Each row
 * click first checks the network; when offline it shows an error toast and stops. Otherwise it
 * picks that row's source code and calls serviceByNet. The activity passes itself as the
 * HomeSectionListener, so the helper's loading callbacks show and hide a progress dialog here.
 */
package com.evdanix.lorlevia.me;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import listener.HomeSectionListener;

public class FeedBackActivity extends DActivity implements HomeSectionListener {

    private TitleView titleView;
    /**
     * Created on the first showShareLoading call and reused afterwards.
     */
    private ProgressDialog progressDialog;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        // All four rows are bound; onClick opens the service for each with the row's own source.
        BindingClickHelper.subscribeClicks(FBIA(R.id.rl_gnyc), this);
        BindingClickHelper.subscribeClicks(FBIA(R.id.rl_wtts), this);
        BindingClickHelper.subscribeClicks(FBIA(R.id.rl_gjyj), this);
        BindingClickHelper.subscribeClicks(FBIA(R.id.rl_qtwt), this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setBgRes(R.color.white).setMiddleTextRes("意见反馈", R.color.cl_333333).setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch repeats the same network check before choosing its source code, so no
        // request is made while offline.
        int itemId = v.getId();
        String kfStr = "";
        if (R.id.rl_gnyc == itemId) {
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils2.showMessage(getString(R.string.str_duia_d_net_error_tip));
                return;
            }
            kfStr = "gnyc";
        } else if (R.id.rl_wtts == itemId) {
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils2.showMessage(getString(R.string.str_duia_d_net_error_tip));
                return;
            }
            kfStr = "wtts";
        } else if (R.id.rl_gjyj == itemId) {
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils2.showMessage(getString(R.string.str_duia_d_net_error_tip));
                return;
            }
            kfStr = "gjyj";
        } else if (R.id.rl_qtwt == itemId) {
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils2.showMessage(getString(R.string.str_duia_d_net_error_tip));
                return;
            }
            kfStr = "qtwt";
        } else {
            return;
        }
        // kfStr names the tapped row ("gnyc", "wtts", "gjyj" or "qtwt"), because the else branch
        // returns first. The numeric argument is passed as it is.
        TormeVelFrameHelper.serviceByNet(this, 15855876, -1L, this, kfStr);
    }

    /**
     * The subscription handed to this listener is not stored.
     */
    @Override
    public void onShareSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void showShareLoading() {
        // The dialog is built once, dismissible and with a loading message. Later calls only show
        // it again.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog();
            progressDialog.setDismissible(true);
            progressDialog.setMessageText("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        // Hiding the loading before it was ever shown does nothing.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }
}
