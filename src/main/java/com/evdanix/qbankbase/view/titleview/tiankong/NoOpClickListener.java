package com.evdanix.qbankbase.view.titleview.tiankong;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Consumes the click without doing anything.
 */
@NBSInstrumented
class NoOpClickListener implements View.OnClickListener {
    final TianKongDialogFragment fragment;

    NoOpClickListener(TianKongDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
