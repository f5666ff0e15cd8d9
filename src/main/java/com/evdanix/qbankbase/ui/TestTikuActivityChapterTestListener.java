/*
 * Click handler that opens QbankPSCListActivity from the owning TestTikuActivity with 2 in the
 * "code" extra. The exam-point and special-practice handlers open the same activity with 10 and 8.
 * The start call sits between the NBS click-event enter and exit hooks.
 */
package com.evdanix.qbankbase.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入章节测试页面点击事件
 */
@NBSInstrumented
class TestTikuActivityChapterTestListener implements View.OnClickListener {
    final TestTikuActivity activity;

    TestTikuActivityChapterTestListener(TestTikuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, QbankPSCListActivity.class).putExtra("code", 2);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
