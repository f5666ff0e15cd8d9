/*
 * Click handler that opens the test-record screen through an implicit ACTION_VIEW intent rather
 * than a named class. Any activity whose intent filter matches the qbank scheme, the host taken
 * from resources, and the path receives the intent.
 */
package com.evdanix.qbankbase.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evdanix.qbankbase.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入测试记录点击事件
 *
 */

@NBSInstrumented
class TestTikuActivityTestRecordListener implements View.OnClickListener {
    final TestTikuActivity activity;

    TestTikuActivityTestRecordListener(TestTikuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String host = activity.getResources().getString(R.string.qbank_scheme_host);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qbank://" + host + ":8888/testrecord"));
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
