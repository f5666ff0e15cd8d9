package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for the back area; it forwards to the activity's back handling, with analytics
 * hooks.
 */
@NBSInstrumented
class LivingCachaingActivity_$5
    implements View.OnClickListener
{

    final LivingCachaingActivity_ activity;

    LivingCachaingActivity_$5(LivingCachaingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view,this);

        // Calls onBackPressed, so leaving this screen by this button or by the system back key
        // behaves the same.
        activity.view_back_ll();
        NBSEventTraceEngine.onClickEventExit();
    }

}
