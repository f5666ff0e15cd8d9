package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for the all-choose button; it forwards to the activity between analytics enter
 * and exit calls.
 */
@NBSInstrumented
class LivingCachaingActivity_$2
    implements View.OnClickListener
{

    final LivingCachaingActivity_ activity;

    LivingCachaingActivity_$2(LivingCachaingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view,this);

        // The handler reads the button's own text, so the label chosen at click time decides
        // select or cancel.
        activity.cacha_action_all_choose();
        NBSEventTraceEngine.onClickEventExit();
    }

}
