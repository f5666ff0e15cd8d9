/*
 * Forwards a click to the activity's view_right, which switches edit mode on or off, choosing by
 * the button's current text. The click is first reported to VdsAgent, and the NBSEventTraceEngine
 * enter and exit calls wrap the forwarded call.
 */
package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RightClickListener
        implements View.OnClickListener
{
    final DownVideoDetailActivity_ activity;

    RightClickListener(DownVideoDetailActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.view_right();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
