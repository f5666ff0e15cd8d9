package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener bound to the bottom start-all/stop-all layout; it wraps the call with analytics
 * enter and exit hooks.
 */
@NBSInstrumented
class LivingCachaingActivity_$1
    implements View.OnClickListener
{

    final LivingCachaingActivity_ activity;

    LivingCachaingActivity_$1(LivingCachaingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view,this);

        // The exit hook runs after the handler returns, so time spent in the handler is inside the
        // traced span.
        activity.down_main_action_layout();
        NBSEventTraceEngine.onClickEventExit();
    }

}
