package com.example.duia.olqbank.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.resources.AppResources;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 这是所有Fragment的基类Fragment: a page builds its view in initView() and fills it in
 * initData() once its activity is there; http_getdata() and initData_homework() are the pages'
 * hooks for loading from the server, empty here.
 */
public abstract class OlqbankBaseFragment extends Fragment {

    public Context context;
    public View view;
    private ProgressDialog progressDialog;

    public abstract View initView();

    public abstract void initData();

    public void http_getdata() {
    }

    public void initData_homework() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 展示正在加载对话框; one at a time, as BaseActivity's.
     */
    public void fragment_showProgressDialog(Context ctx) {
        fragment_dismissProgressDialog();
        progressDialog = new ProgressDialog(ctx, AppResources.StyleRes.ActionSheetDialogStyle);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        VdsAgent.showDialog(progressDialog);
        progressDialog.setContentView(AppResources.LayoutIds.olqbank_progress_dialog);
    }

    /**
     * 关闭正在加载对话框
     */
    public void fragment_dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
