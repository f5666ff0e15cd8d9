/*
 * Reuses the library's question-posting screen for the online question bank, changing only the
 * title text. Every lifecycle callback reports the class name to the NetworkBench agent; all but
 * onCreate report before calling the superclass.
 */
package com.evdanix.online_qbank.ui;

import android.os.Bundle;

import com.example.duia.olqbank.ui.find.OlqbankSendQuesActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class Online_qbankSendQuesActivity extends OlqbankSendQuesActivity implements TraceFieldInterface {

    @Override
    public void update_titile() {
        // Replaces the inherited title with a prompt asking the answer community for help when an
        // explanation cannot be understood.
        titleNameTV.setText("解析看不懂，求助答疑社区");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate, so the inherited setup has already run.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
