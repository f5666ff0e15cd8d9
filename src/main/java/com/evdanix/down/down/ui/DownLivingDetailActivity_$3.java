package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener that forwards to cacha_action_all_choose on the activity, wrapped in the two
 * analytics hooks; enter and exit must stay paired.
 */
@NBSInstrumented
class DownLivingDetailActivity_$3
    implements View.OnClickListener
{

    final DownLivingDetailActivity_ activity;

    DownLivingDetailActivity_$3(DownLivingDetailActivity_ downlivingdetailactivity_)
    {
        activity = downlivingdetailactivity_;
    }

    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Runs between the trace enter and exit so the handler's time is recorded as part of this
        // click.
        activity.cacha_action_all_choose();
        NBSEventTraceEngine.onClickEventExit();
    }
}
