/*
 * Specializes the library's second-level testing screen for the online question bank. It loads the
 * exam points under parent_id from OnlineExampointDao into the inherited exampoints list and gives
 * that list to Online_qbankSecondTestingAdapter. The remaining overrides report lifecycle events
 * to the NetworkBench agent by class name.
 */
package com.evdanix.online_qbank.ui;

import android.os.Bundle;

import com.evdanix.online_qbank.adapter.Online_qbankSecondTestingAdapter;
import com.evdanix.online_qbank.db.OnlineExampointDao;
import com.example.duia.olqbank.adapter.OlqbankSecondTestingAdapter;
import com.example.duia.olqbank.ui.OlqbankSecondTestingActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class Online_qbankSecondTestingActivity extends OlqbankSecondTestingActivity implements TraceFieldInterface {


    @Override
    public OlqbankSecondTestingAdapter get_OlqbankSecondTestingAdapter() {
        // The adapter receives whatever list exampoints refers to at this moment, so the list
        // should already be loaded by get_getExampointByParentid.
        return new Online_qbankSecondTestingAdapter(this, exampoints);
    }

    @Override
    public void get_getExampointByParentid() {
        // The raw ArrayList cast expects the DAO to return an ArrayList; any other List
        // implementation throws ClassCastException here.
        exampoints = (ArrayList) new OnlineExampointDao(this).getExampointByParentid(parent_id);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing begins only after the superclass onCreate has finished, unlike the other
        // callbacks, which report before delegating.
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
