/*
 * Forwards a click on the delete view to the activity's cacha_action_delete handler, wrapped in
 * the two analytics libraries' click tracing.
 */
package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoCachaingActivity_DeleteClickListener implements View.OnClickListener {

    private final VideoCachaingActivity_ activity;
    
    VideoCachaingActivity_DeleteClickListener(VideoCachaingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The handler runs between the trace enter and exit calls, so the traced click event
        // covers the deletion work.
        activity.cacha_action_delete();
        NBSEventTraceEngine.onClickEventExit();
    }

}
