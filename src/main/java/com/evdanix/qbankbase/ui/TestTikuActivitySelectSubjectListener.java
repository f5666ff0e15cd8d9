/*
 * Click handler that starts QBankHomeSelectSubjectActivity, with no extras, from the
 * TestTikuActivity given at construction. That activity serves as both the Intent's context and
 * the launcher. The NBS click-event enter and exit hooks bracket the start so the agent records
 * the click.
 */
package com.evdanix.qbankbase.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.qbank.ui.home.QBankHomeSelectSubjectActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 为题库选择科目的页面点击事件
 */
@NBSInstrumented
class TestTikuActivitySelectSubjectListener implements View.OnClickListener {
    final TestTikuActivity activity;

    TestTikuActivitySelectSubjectListener(TestTikuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, QBankHomeSelectSubjectActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
