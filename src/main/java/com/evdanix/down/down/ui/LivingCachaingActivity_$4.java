package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for the right title button, which switches between edit and normal mode, with
 * analytics hooks.
 */
@NBSInstrumented
class LivingCachaingActivity_$4
    implements View.OnClickListener
{

    final LivingCachaingActivity_ activity;

    LivingCachaingActivity_$4(LivingCachaingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view,this);

        // The handler decides the mode from the button's current label, then swaps that label.
        activity.view_right();
        NBSEventTraceEngine.onClickEventExit();
    }

}
