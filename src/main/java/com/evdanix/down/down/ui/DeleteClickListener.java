/*
 * Forwards a click to the activity's cacha_action_delete, which deletes every marked download or
 * shows a toast when nothing is marked. The click is first reported to VdsAgent, and the
 * NBSEventTraceEngine enter and exit calls wrap the forwarded call.
 */
package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteClickListener
        implements View.OnClickListener
{
    final DownVideoDetailActivity_ activity;

    DeleteClickListener(DownVideoDetailActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.cacha_action_delete();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
