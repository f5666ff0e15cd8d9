/*
 * Forwards a click to the activity's view_back_ll, which calls onBackPressed so the tap acts like
 * the system back key. The click is first reported to VdsAgent, and the NBSEventTraceEngine enter
 * and exit calls wrap the forwarded call.
 */
package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener
        implements View.OnClickListener
{
    final DownVideoDetailActivity_ activity;

    BackClickListener(DownVideoDetailActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.view_back_ll();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
