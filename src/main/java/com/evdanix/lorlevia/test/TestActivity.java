/*
 * A test hub screen whose four public methods each start one test activity. Their single View
 * parameter is the signature used by click handlers declared in a layout. The base class's setup
 * hooks are left empty. The lifecycle overrides only report post-create, post-resume, start and
 * stop to tracing before calling super.
 */
package com.evdanix.lorlevia.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.test.duanmengqi.DMQTestActivity;
import com.evdanix.lorlevia.test.ligang.LGTestActivity;
import com.evdanix.lorlevia.test.luyang.LYTestActivity;
import com.evdanix.lorlevia.test.zhouwenhao.ZWHTestActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class TestActivity extends DActivity implements TraceFieldInterface {

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void lgTest(View view) {
        startActivity(new Intent(this, LGTestActivity.class));
    }

    public void lyTest(View view) {
        startActivity(new Intent(this, LYTestActivity.class));
    }

    public void dmqTest(View view) {
        startActivity(new Intent(this, DMQTestActivity.class));
    }

    public void zwhTest(View view) {
        startActivity(new Intent(this, ZWHTestActivity.class));
    }

    /**
     * Only records click entry and exit for tracing; no view is handled here.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * Empty: this screen loads no data, finds no views and binds no listeners in code.
     */
    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these overrides reports the class name to tracing first and then calls through
        // to super.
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
        // Start and stop go to the application state monitor with the class name, again before
        // super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
