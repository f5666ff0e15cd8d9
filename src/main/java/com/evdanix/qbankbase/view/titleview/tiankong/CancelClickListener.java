package com.evdanix.qbankbase.view.titleview.tiankong;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
    final TianKongDialogFragment fragment;

    CancelClickListener(TianKongDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
