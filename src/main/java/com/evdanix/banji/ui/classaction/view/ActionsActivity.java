/*
 * Shows the list of class activities. Each time the screen resumes, the presenter created in
 * onResume reloads the list. The presenter then calls back into the view methods, which move the
 * loading layout between waiting, content, empty and no-network states. Loaded items are filtered
 * against the time captured when the screen was created, then shown in a vertical list. Tapping an
 * item needs a network connection and either hands the item to the presenter or opens its detail
 * page in a web view.
 */
package com.evdanix.banji.ui.classaction.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.classaction.a.ClassActionAdapter;
import com.evdanix.banji.ui.classaction.b.ClassActionContract;
import com.evdanix.banji.ui.classaction.d.ClassActionPresenter;
import app.activity.entity.ActivityInfo;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.core.webview.NormalWebViewActivity;

import java.util.List;

/**
 * 班级活动页
 * */

@NBSInstrumented
public class ActionsActivity extends DActivity implements ClassActionContract.ClassActionView, ClassActionContract.ItemClickListener, TraceFieldInterface {


    RecyclerView rlv_class_actions;
    ClassActionPresenter presenter;
    ClassActionAdapter adapter;
    private TitleView titleview;


    /**
     * Captured once before the views exist, so every reload filters against the creation time
     * rather than the time of the latest resume.
     */
    long currentTime;



    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_class_actions;
    }

    @Override
    public void initDataBeforeView() {
        currentTime = TimeHelper.getCurrentTime();
    }

    @Override
    public void findView(View mView, Bundle savedInstanceState) {
        titleview = (TitleView) FBIA(R.id.title_action);
        rlv_class_actions = (RecyclerView) FBIA(R.id.rlv_class_actions);
        // Nested scrolling is turned off and a fixed size is declared, so the list scrolls as a
        // single block and item changes don't trigger a full re-measure.
        rlv_class_actions.setLayoutManager(new LinearLayoutManager(this));
        rlv_class_actions.setNestedScrollingEnabled(false);
        rlv_class_actions.setHasFixedSize(true);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is built only once, but loadClassActions runs on every resume, so the list
        // is refetched whenever the user comes back from a detail page.
        if (presenter == null) {
            presenter = new ClassActionPresenter(this);
        }
        presenter.loadClassActions();
    }

    @Override
    public void initView(View mView, Bundle savedInstanceState) {

        titleview.setBackgroundColorRes(R.color.white).setMiddleText(getString(R.string.learning_class_actions), R.color.cl_333333).setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Registers the state layout that the showWait, hideWait, nullClassActions and
        // noNetClassActions callbacks switch through setLoadingLayoutState.
        initLoadingView(R.id.state_layout);


    }

    @Override
    public void initListener() {

    }

    @Override
    public void resetClassActions(List<ActivityInfo> list) {
        //按当前时间过滤。
        List<ActivityInfo> cacts = presenter.filterClassActions(currentTime, list);
        // A result that filters down to nothing gets the same state 2 as nullClassActions, so an
        // empty and a fully filtered list look alike.
        if (cacts == null || cacts.size() == 0) {
            setLoadingLayoutState(2);
            return;
        }
        // The adapter is made only on the first load. Later loads replace the contents of the list
        // returned by getData in place and then notify, which keeps the same adapter attached to
        // the RecyclerView.
        if (adapter == null) {
            adapter = new ClassActionAdapter(this, R.layout.item_banji_classaciton, cacts, this);
            rlv_class_actions.setAdapter(adapter);
        }else{
            adapter.getData().clear();
            adapter.getData().addAll(cacts);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void nullClassActions() {
        setLoadingLayoutState(2);
    }

    @Override
    public void noNetClassActions() {
        setLoadingLayoutState(3);
    }

    @Override
    public void showWait() {

        setLoadingLayoutState(0);
    }


    @Override
    public void hideWait() {
        setLoadingLayoutState(1);
    }


    @Override
    public void OnItemClick(int pos, Object indexObject, int flag) {
        // Without a network connection a tap only shows a toast and does nothing else.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastHelper2.showToast("请检查网络状态");
        } else {
            // This cast assumes the adapter always passes an ActivityInfo as indexObject.
            ActivityInfo cact = (ActivityInfo) indexObject;
            // Only items with status 1 that ResumeHelper has not yet recorded for their id go to
            // the presenter. For example, a status-1 item already recorded for its id, or any item
            // with another status, opens the detail page instead.
            if (cact.getActionStatus()==1&&!ResumeHelper.hasResumed(this,cact.getId())){
                presenter.openAction(this,cact);
            }else{
                Intent it = new Intent(this, NormalWebViewActivity.class);
                it.putExtra("url", IntentUtils.getActivityDetailUrl(cact.getId()));
                // The isShowJSDZ flag is added only when the address mark equals 1. For other
                // values the extra is simply absent.
                if (cact.getAddressMark() == 1 ){
                    it.putExtra("isShowJSDZ",true);
                }
                it.putExtra("activityId", cact.getId());
                startActivity(it);
            }

        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The instrumentation hooks report each lifecycle event by class name before the
        // superclass handles it.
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
