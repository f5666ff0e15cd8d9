/*
 * Click handler that opens QbankPSCListActivity from the owning TestTikuActivity with 8 in the
 * "code" extra. The chapter-test and exam-point handlers open the same activity with 2 and 10. The
 * start call sits between the NBS click-event enter and exit hooks, so the agent times the click.
 */
package com.evdanix.qbankbase.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入专项练习的页面点击事件
 */
@NBSInstrumented
class TestTikuActivitySpecialPracticeListener implements View.OnClickListener {
    final TestTikuActivity activity;

    TestTikuActivitySpecialPracticeListener(TestTikuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, QbankPSCListActivity.class).putExtra("code", 8);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
