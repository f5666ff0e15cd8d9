/*
 * Click handler that closes the live-stream dialog activity it was built with. The finish call is
 * wrapped in the NBS click-event enter and exit hooks so the agent records the click.
 */
package com.evdanix.puwmanager.test;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击后关闭直播Activity
 */
@NBSInstrumented
class ZhiBoAlertDialogActivityFinishListener implements View.OnClickListener {
    final ZhiBoAlertDialogActivity activity;

    ZhiBoAlertDialogActivityFinishListener(ZhiBoAlertDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
