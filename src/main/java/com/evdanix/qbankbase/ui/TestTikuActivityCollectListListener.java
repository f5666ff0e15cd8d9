/*
 * Click handler that starts QbankCollectSetActivity, with no extras, from the TestTikuActivity
 * passed to its constructor. That activity serves as both the Intent's context and the launcher.
 * The NBS enter and exit hooks bracket the start so the agent records the click.
 */
package com.evdanix.qbankbase.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入收藏列表的页面点击事件
 *
 */
@NBSInstrumented
class TestTikuActivityCollectListListener implements View.OnClickListener {
    final TestTikuActivity activity;

    TestTikuActivityCollectListListener(TestTikuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, QbankCollectSetActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
