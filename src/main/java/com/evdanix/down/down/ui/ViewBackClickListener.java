/*
 * Click listener for the back area: each tap calls view_back_ll on the activity, which finishes
 * it. The call is wrapped in the GrowingIO and tracing enter and exit hooks, so the click trace is
 * closed after the activity starts finishing.
 */
package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewBackClickListener
    implements android.view.View.OnClickListener
{

    ViewBackClickListener(DownLivingChooseActivity_ livingchooseactivity_)
    {
        activity = livingchooseactivity_;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.view_back_ll();
        NBSEventTraceEngine.onClickEventExit();
    }

    private final DownLivingChooseActivity_ activity;
}
