package com.evdanix.qbankbase.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.qbankbase.ui.priravik.QbankSpecialPracticeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入专项练习的页面点击事件
 */
@NBSInstrumented
class TestTikuActivitySpecialPracticeListener implements View.OnClickListener {
    /**
     * Keeps the activity used to launch the special-practice screen.
     */
    final TestTikuActivity activity;

    TestTikuActivitySpecialPracticeListener(TestTikuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket startActivity so the agent can time the click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, QbankSpecialPracticeActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
