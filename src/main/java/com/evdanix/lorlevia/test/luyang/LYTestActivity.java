/*
 * Test screen with two buttons. One throws an arithmetic exception to exercise crash handling; the
 * other logs a fixed string through e() and shows a toast. The lifecycle overrides report each
 * event to the NBS monitoring agent before calling the superclass method.
 */
package com.evdanix.lorlevia.test.luyang;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evdanix.lorlevia.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ToastHelper2;

@NBSInstrumented
public class LYTestActivity extends DActivity {

    Button btn_test;
    Button bt_ly;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_app_test;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // FBIA looks up views from the layout set by getCreateViewLayoutId.
        btn_test = (Button) FBIA(R.id.btn_test);
        bt_ly = (Button) FBIA(R.id.bt_ly);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        // Both buttons route their taps to this activity's onClick.
        ClickHelper.setOnClickListener(btn_test,this);
        ClickHelper.setOnClickListener(bt_ly,this);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //--------系统点击事件--------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the click handling for the NBS trace engine.
        NBSEventTraceEngine.onClickEventEnter(v, LYTestActivity.this);
        int i = v.getId();
        if (i == R.id.btn_test) {
            // 故意触发除零异常，用于测试崩溃
            e(0 / 0);

        } else if (i == R.id.bt_ly) {
            // Integer division by zero throws ArithmeticException before e() is called.
            e("adfadsfasd");
            ToastHelper2.show((CharSequence) "bt_ly");

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //--------NBS性能 --------------------------------------------------------------------------
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override notifies the NBS agent with this class's name, then calls super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();

    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
