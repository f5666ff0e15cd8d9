/*
 * Click handler that starts QbankHistoryActivity, with no extras, from the TestTikuActivity given
 * at construction. That activity serves as both the Intent's context and the launcher. The NBS
 * click-event enter and exit hooks bracket the start so the agent records the click.
 */
package com.evdanix.qbankbase.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.qbank.ui.list.QbankHistoryActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入真题库点击事件
 */
@NBSInstrumented
class TestTikuActivityRealQuestionsListener implements View.OnClickListener {
    final TestTikuActivity activity;

    TestTikuActivityRealQuestionsListener(TestTikuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, QbankHistoryActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
