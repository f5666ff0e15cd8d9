/*
 * Forwards a click to the activity's cacha_action_all_choose, which flips the select-all button
 * between its two texts and marks or unmarks every download. The click is first reported to
 * VdsAgent, and the NBSEventTraceEngine enter and exit calls wrap the forwarded call.
 */
package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AllChooseClickListener
        implements View.OnClickListener
{
    final DownVideoDetailActivity_ activity;

    AllChooseClickListener(DownVideoDetailActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.cacha_action_all_choose();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
