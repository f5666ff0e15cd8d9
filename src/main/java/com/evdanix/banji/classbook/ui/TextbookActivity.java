/*
 * Hosts a textbook fragment under a back bar with a fixed title. It reads skuId, classTypeId,
 * classId and vipStatus from the intent in initDataBeforeView and then passes them to a
 * TextbookFragment in fragment_container. If a fragment was restored into the container, that
 * fragment is reused and given the values instead of a new one being added.
 */
package com.evdanix.banji.classbook.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;

@NBSInstrumented
/**
* 教材
*
*/
public class TextbookActivity extends DActivity {
    private String skuId;
    private int classId;
    private String classTypeId;
    private LinearLayout view_back_ll;//返回
    private TextView subject_title;//标题
    private int vipStatus;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.classdown_activity_textbook;
    }

    @Override
    public void initDataBeforeView() {
        // A missing string extra gives null, and a missing int extra gives 0.
        skuId = getIntent().getStringExtra("skuId");
        classTypeId = getIntent().getStringExtra("classTypeId");
        classId = getIntent().getIntExtra("classId", 0);
        vipStatus = getIntent().getIntExtra("vipStatus", 0);
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        view_back_ll = (LinearLayout) findViewById(R.id.view_back_ll);
        subject_title= (TextView) findViewById(R.id.subject_title);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        view_back_ll.setVisibility(View.VISIBLE);
        // The title is a fixed label and does not depend on the extras.
        subject_title.setText("\u6559\u6750");
    }

    @Override
    public void initDataAfterView() {
        // For a new fragment, all setters run before it is added, so its values are present when
        // it attaches. A fragment restored by the fragment manager is reused and given the values.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The check is false both for an empty container and for a fragment of another type; in
        // both cases a new TextbookFragment is created.
        boolean restored = existing instanceof TextbookFragment;
        TextbookFragment fragment = restored ? (TextbookFragment) existing : TextbookFragment.newInstance();
        fragment.setClassTypeId(classTypeId);
        fragment.setClassId(classId);
        fragment.setSkuId(skuId);
        fragment.setVipStatus(vipStatus);
        // add is used, not replace. A fragment is placed in the container only when none was
        // restored.
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void initListener() {
        // Tapping the back bar closes the activity.
        view_back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the tracing hooks run here; no view id triggers an action.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
        // The stop is reported to the state monitor before the superclass runs, as the start is in
        // onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
