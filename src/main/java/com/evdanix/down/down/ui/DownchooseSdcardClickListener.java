/*
 * Click listener for the storage row: it forwards each tap to downchoose_sdcard_rl on the
 * activity, which opens the storage path chooser or the download page. The call is wrapped in the
 * GrowingIO and tracing enter and exit hooks.
 */
package com.evdanix.down.down.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DownchooseSdcardClickListener
    implements android.view.View.OnClickListener
{

    DownchooseSdcardClickListener(DownLivingChooseActivity_ livingchooseactivity_)
    {
        activity = livingchooseactivity_;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.downchoose_sdcard_rl();
        NBSEventTraceEngine.onClickEventExit();
    }

    private final DownLivingChooseActivity_ activity;
}
