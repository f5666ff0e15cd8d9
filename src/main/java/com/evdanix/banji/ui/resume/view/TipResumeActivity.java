/*
 * Shows a résumé prompt screen with a back button and a create button. Before the views exist it
 * asks ResumeHelper to load the current user's résumé. Tapping create opens ResumeActivity and
 * closes this screen when the network is available; otherwise an error toast is shown and the
 * screen stays.
 */
package com.evdanix.banji.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

/**
 * @类描述 简历列表提示页
 */
@NBSInstrumented
public class TipResumeActivity extends DActivity implements DialogListeners.DialogClickListener, TraceFieldInterface {
    private TitleView title_view;
    private TextView tv_create_resume;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume_tip_layout;
    }

    @Override
    public void initDataBeforeView() {
        // Runs before any view is looked up, passing this activity and the current user's id.
        ResumeHelper.loadResume(this, UserHelper2.getInstance().getUserId());
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        title_view = FBIA(R.id.title_view);
        tv_create_resume = FBIA(R.id.tv_create_resume);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setMiddleText("我的简历", 18, R.color.cl_333333);
        // The rounded green background, radius 5, is set in code rather than taken from the
        // layout.
        tv_create_resume.setBackground(StringUtils2.getRoundRectDrawable(5, R.color.cl_47c88a));
    }

    @Override
    public void initDataAfterView() {
        // The only click binding is made here, so initListener has nothing left to do.
        ClickHelper.bindClick(tv_create_resume, this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_create_resume) {
            // The network is checked before navigating. On success this screen finishes, so going
            // back from ResumeActivity does not return to it.
            if(NetworkUtils2.isNetworkAvailable(this)){
                startActivity(new Intent(this,ResumeActivity.class));
                finish();
            }else ToastHelper2.showError("网络连接异常，请检查您的网络");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * These overrides report lifecycle events to the tracing agent and then call the superclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
