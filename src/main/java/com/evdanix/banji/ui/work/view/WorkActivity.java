/*
 * Hosts the class homework screen. It reads a class id and a class schedule id from the launching
 * intent, either inside a "work" bundle or as plain extras, and finishes when either is 0;
 * otherwise it looks up the sku id for the class. initView then sets up a white title bar with a
 * back button and adds a WorkFragment carrying the three ids and isShowTopChart=true. The
 * lifecycle overrides only add tracing calls around the superclass behavior.
 */
package com.evdanix.banji.ui.work.view;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.evdanix.banji.R;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.view.TitleView;

@NBSInstrumented
public class WorkActivity extends DActivity implements TraceFieldInterface {
    private TitleView title_view;
    private int classId=0;
    private int ClassScheduleId=0;
    private int skuId=0;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_work;
    }

    @Override
    public void initDataBeforeView() {
        Bundle bundle = getIntent().getBundleExtra("work");
        // A non-null "work" bundle takes precedence over plain extras, and a missing key in either
        // source yields 0.
        if(bundle!=null){
            classId = bundle.getInt("classId");
            ClassScheduleId = bundle.getInt("ClassScheduleId");
        }else{
            classId =getIntent().getIntExtra("classId",0);
            ClassScheduleId=getIntent().getIntExtra("ClassScheduleId",0);
        }
        // Both ids must be non-zero; otherwise the activity finishes and skuId stays 0.
        if(classId!=0&&ClassScheduleId!=0){
            skuId=VipClassHelper.getVipClass(classId).getSkuId();
        }else {
            finish();
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = FBIA(R.id.title_view);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // This relies on title_view from findView and the ids from initDataBeforeView already
        // being set.
        title_view
                .setBackgroundColorRes(R.color.white)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The trace enter and exit calls bracket the click handling, so the back
                        // click is recorded around finish().
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .setMiddleText(getString(R.string.work_title),R.color.cl_333333);
        // commit() schedules the transaction, so the fragment is attached asynchronously rather
        // than during this call.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        WorkFragment workFragment = new WorkFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isShowTopChart",true);
        bundle.putInt("classId",classId);
        bundle.putInt("ClassScheduleId",ClassScheduleId);
        bundle.putInt("skuId",skuId);
        workFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fl_fragment_container, workFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        // The activity-level click handler does nothing besides the trace markers.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle trace hook reports the activity class name before delegating to the
        // superclass.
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
