package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener that calls view_back_ll on the activity with the clicked view, wrapped in the
 * paired analytics hooks.
 */
@NBSInstrumented
class DownVidChooseActivity_$1
    implements View.OnClickListener
{

    final DownVidChooseActivity_ activity;

    DownVidChooseActivity_$1(DownVidChooseActivity_ downvidchooseactivity_)
    {
        activity = downvidchooseactivity_;
    }

    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Runs between the trace enter and exit so the handler's time is recorded as part of this
        // click.
        activity.view_back_ll(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
