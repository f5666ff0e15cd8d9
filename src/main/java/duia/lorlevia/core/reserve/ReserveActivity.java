/*
 * Shows the reservation layout and nothing more: data loading, view lookup, view setup and
 * listener hooks are all empty. The lifecycle and click overrides only report events to the NBS
 * tracing agent and then hand off to the base activity.
 */
package duia.lorlevia.core.reserve;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.duiacore.R;

/**
 * 预约界面
 */
@NBSInstrumented
public class ReserveActivity extends DActivity implements TraceFieldInterface {
    @Override
    public int getCreateViewLayoutId() {
        // The base activity inflates this layout, and there are no view fields to bind from it.
        return R.layout.activity_reserve_layout;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        // Click handling is empty, so any view routed here only produces an enter/exit trace pair.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Trace calls in onPostCreate and onPostResume run before super, so the recorded event
        // comes before the base-class work.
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
        // Start and stop are reported to the application state monitor before super, keyed by the
        // class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
