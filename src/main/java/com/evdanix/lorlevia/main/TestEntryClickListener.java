/*
 * Click listener that opens TestActivity from the given TabFragment, wrapping the launch in the
 * tracing engine's enter and exit calls.
 */
package com.evdanix.lorlevia.main;

import android.content.Intent;
import android.view.View;

import com.evdanix.lorlevia.test.TestActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

//跳转测试页面
@NBSInstrumented
class TestEntryClickListener implements View.OnClickListener {

    /**
     * Supplies both the context for the Intent and the fragment that starts the activity.
     */
    final TabFragment fragment;

    TestEntryClickListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        fragment.startActivity(new Intent(fragment.getActivity(),TestActivity.class));

        NBSEventTraceEngine.onClickEventExit();
    }
}
