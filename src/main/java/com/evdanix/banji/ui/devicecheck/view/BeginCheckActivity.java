/*
 * Entry screen of the device check: it adds itself to the shared DeviceCheckManager, sets up a
 * title bar whose right icon opens the help page and whose left icon closes the screen, and starts
 * DeciveCheckActivity when the start button is tapped. The views that initView and initListener
 * use are the ones bound in findView. The lifecycle overrides report each event to the tracing
 * agent and then hand off to the superclass.
 */
package com.evdanix.banji.ui.devicecheck.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.devicecheck.utils.DeviceCheckManager;
import com.evdanix.cyleria.ui.devicecheck.view.DeciveCheckActivity;
import com.evdanix.banji.ui.devicecheck.utils.DeviceCheckNavigator;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.view.TitleView;

@NBSInstrumented
public class BeginCheckActivity extends DActivity implements TraceFieldInterface {
    private TextView mTv_start_check;
    private TitleView mBegin_check_title;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_begin_check;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mBegin_check_title = FBIA(R.id.begin_check_title);
        mTv_start_check = FBIA(R.id.tv_start_check);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Adds this screen to the manager's list. CheckResultActivity walks getActivities() and
        // finishes every entry when its go-to-class button is tapped, so this screen closes with
        // the rest of the flow.
        DeviceCheckManager.getInstance().addActivity(this);
        mBegin_check_title
                .setBackgroundColorRes(R.color.cl_ffffff)
                .setMiddleText("设备检测", R.color.cl_333333)
                .setRightImage(R.drawable.v4_30_decive_right_icon, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click handler sits between the trace engine's enter and exit calls
                        // so the tap is recorded, so put any new click work between them.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        DeviceCheckNavigator.openHelpPage(BeginCheckActivity.this);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
    }

    @Override
    public void initListener() {
        // Passes this activity as the listener, so taps on the start button reach onClick below,
        // which dispatches by view id.
        ClickHelper.setOnClick(mTv_start_check, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // Only the start button is handled here; any other id just passes through the trace enter
        // and exit calls.
        if (R.id.tv_start_check == i) {
            // This screen is not finished, so the check screen opens on top of it and pressing
            // back there returns here.
            startActivity(new Intent(this, DeciveCheckActivity.class));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the lifecycle event to the tracing agent before calling the platform
        // implementation. onPostResume, onStart and onStop below do the same.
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
