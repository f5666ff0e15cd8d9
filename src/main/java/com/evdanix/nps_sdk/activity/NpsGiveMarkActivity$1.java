package com.evdanix.nps_sdk.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler that just closes the rating screen.
 */
@NBSInstrumented
class NpsGiveMarkActivity$1 implements View.OnClickListener {
    
    final com.evdanix.nps_sdk.activity.NpsGiveMarkActivity activity;
    
    NpsGiveMarkActivity$1(com.evdanix.nps_sdk.activity.NpsGiveMarkActivity npsgivemarkactivity) {
        activity = npsgivemarkactivity;
    }
    
    /**
     * finish() runs between the trace enter and exit calls so the click is recorded.
     */
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
