/*
 * Forwards a click on the select-all view to the activity's cacha_action_all_choose handler,
 * wrapped in the two analytics libraries' click tracing.
 */
package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoCachaingActivity_AllChooseClickListener implements View.OnClickListener {

    private final VideoCachaingActivity_ activity;
    
    VideoCachaingActivity_AllChooseClickListener(VideoCachaingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The handler runs between the trace enter and exit calls, so the traced click event
        // covers all of its work.
        activity.cacha_action_all_choose();
        NBSEventTraceEngine.onClickEventExit();
    }

}
