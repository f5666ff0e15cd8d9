package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for the delete button; it forwards to the activity between analytics enter and
 * exit calls.
 */
@NBSInstrumented
class LivingCachaingActivity_$3
    implements View.OnClickListener
{

    final LivingCachaingActivity_ activity;

    LivingCachaingActivity_$3(LivingCachaingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view,this);

        // With nothing selected the handler only shows a toast and deletes nothing.
        activity.cacha_action_delete();
        NBSEventTraceEngine.onClickEventExit();
    }

}
