package com.evdanix.qbankbase.view.titleview.tiankong;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final TianKongDialogFragment fragment;

    DismissClickListener(TianKongDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.mOnTianKongDialogFragmentDismissListenner = null;
        fragment.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
