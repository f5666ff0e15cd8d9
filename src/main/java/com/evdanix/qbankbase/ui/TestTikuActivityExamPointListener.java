/*
 * Click handler that opens QbankPSCListActivity from the owning TestTikuActivity with 10 in the
 * "code" extra. The chapter-test and special-practice handlers open the same activity with 2 and
 * 8. The start call sits between the NBS click-event enter and exit hooks.
 */
package com.evdanix.qbankbase.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 *
 * 进入考点页面的点击事件
 */
@NBSInstrumented
class TestTikuActivityExamPointListener implements View.OnClickListener {
    final TestTikuActivity activity;

    TestTikuActivityExamPointListener(TestTikuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, QbankPSCListActivity.class).putExtra("code", 10);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
