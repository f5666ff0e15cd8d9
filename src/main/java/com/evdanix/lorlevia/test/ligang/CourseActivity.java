/*
 * Hosts a MyClassFragment in the fl_replace container of an otherwise empty layout, for testing
 * the class entry. On first creation it builds the fragment and commits a replace transaction. On
 * recreation it takes whatever fragment the manager restored instead of adding another. Other
 * setup hooks are empty, and the lifecycle overrides report to tracing.
 */
package com.evdanix.lorlevia.test.ligang;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.evdanix.banji.ui.myclass.view.MyClassFragment;
import com.evdanix.lorlevia.R;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DFragment;

//测试班级入口
@NBSInstrumented
public class CourseActivity extends DActivity implements TraceFieldInterface {

    /**
     * After recreation this holds the restored fragment cast to DFragment, so whatever sits in
     * fl_replace must be a DFragment.
     */
    private DFragment fragment;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

        // A null bundle means a fresh start; on recreation the fragment manager has already
        // restored the fragment, so replacing again would add a second instance and drop its
        // state.
        if (savedInstanceState == null) {
            fragment = new MyClassFragment();
            replaceFragment();
        } else {
            fragment = (DFragment) getSupportFragmentManager().findFragmentById(R.id.fl_replace);
        }

    }

    /**
     * Replace removes any fragment already in fl_replace; commit only schedules the change, so the
     * fragment is not attached when initView returns.
     */
    private void replaceFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_replace, fragment);
        transaction.commit();
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Only records click entry and exit for tracing.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Lifecycle events carry the class name to tracing before super is called.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
