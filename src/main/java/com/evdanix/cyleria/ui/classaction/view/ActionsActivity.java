/*
 * Shows the list of class activities and reacts to taps on them, acting as the presenter's view.
 * Server time is read once before views are built and drives the status sorting. onResume
 * (re)creates the presenter lazily and reloads the list, and showItems sorts each result before
 * filling the adapter. A tap on an in-progress activity the user has not joined goes through the
 * presenter's join request; any other tap opens the detail web page directly.
 */
package com.evdanix.cyleria.ui.classaction.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.hepler.UrlHostHelper;
import com.evdanix.cyleria.ui.classaction.adapter.ClassActionAdapter;
import com.evdanix.cyleria.ui.classaction.presenter.ClassActionPresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;

import java.util.List;

import app.activity.entity.ActivityInfo;
import app.facade.UserInfoHelper;
import app.home.mvp.MvpContracts;

import pay.webview.PayWebActivity;

public class ActionsActivity extends DActivity implements MvpContracts.ViewContract,MvpContracts.OnItemClickListener2 {
    RecyclerView actionsRecyclerView;
    ClassActionPresenter presenter;
    ClassActionAdapter adapter;
    /**
     * Server time captured once in initDataBeforeView. Statuses are computed against this moment
     * on every reload, including later resumes.
     */
    long currentTime;
    private TitleView titleView;
    public ProgressFrameLayout stateLayout;


    @Override
    public void OnItemClick(int position, Object data, int code) {
        // Taps do nothing but show a toast while offline, so neither the join request nor the web
        // page starts without a connection.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showMessage("请检查网络状态");
            return;
        }
        ActivityInfo classActions = (ActivityInfo) data;
            //进行中且尚未参与的活动先报名
            if (classActions.getActionStatus() == 1 &&
                    !SharedPrefsHelper.isActivityShown(this,classActions.getId(), (int) UserInfoHelper.getUserId2())) {
                presenter.joinActivity(ActionsActivity.this,classActions);

            } else {
                // Ended, not-started or already-joined activities skip the join request and open
                // the detail page with the same extras the presenter uses after a successful join.
                Intent msg = new Intent(ActionsActivity.this, PayWebActivity.class);
                msg.putExtra("url", UrlHostHelper.getActivityDetailUrl(classActions.getId()));
                if (classActions.getAddressMark() == 1) {
                    msg.putExtra("isShowJSDZ", true);
                }
                msg.putExtra("activityId", classActions.getId());
                startActivity(msg);
            }
    }



    @Override
    public void onRefreshComplete() {
        // Also used by showItems when a result has no activities, and by the presenter when the
        // server returns an error envelope.
        stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无活动", "", null);
    }

    @Override
    public void showNetworkError() {
        // The retry action reruns the full cache-plus-network load.
        stateLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData();
                }
        });
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        titleView= (TitleView) FBIA(R.id.title_action);
        actionsRecyclerView = (RecyclerView) FBIA(R.id.rlv_class_actions);
        actionsRecyclerView.setLayoutManager(new LinearLayoutManager(ActionsActivity.this));
        actionsRecyclerView.setNestedScrollingEnabled(false);
        actionsRecyclerView.setHasFixedSize(true);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_banji_class_actions;
    }

    @Override
    public void hideWait() {
        stateLayout.hideLoading();
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {

        currentTime = ServerTimeHelper.getServerTime();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        titleView.setBgRes(R.color.white)
                .setMiddleTextRes("课间活动", R.color.cl_333333)
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // showWait, hideWait and the empty and error states all go through this layout, so it must
        // be assigned before the first loadData.
        stateLayout = (ProgressFrameLayout) FBIA(R.id.state_layout);

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter is built once, but the list reloads on every resume, so returning from the
        // detail page refreshes statuses and join counts.
        if (presenter == null) {
            presenter = new ClassActionPresenter(this);
        }
        presenter.loadData();
    }

    @Override
    public void showWait() {
        stateLayout.showLoading();
    }

    @Override
    public void showItems(List<ActivityInfo> items) {
        // Replaces items with the presenter's newly ordered list, whose statuses are set for the
        // adapter's badge.
        items = presenter.sortActionsByStatus(currentTime, items);
        if (items == null || items.size() == 0) {
            onRefreshComplete();
        } else {
            // The adapter is created on the first non-empty result. Later results, including the
            // network reply that follows a cached one, replace its backing list in place.
            if (adapter == null) {
                adapter = new ClassActionAdapter(ActionsActivity.this, R.layout.ai_item_banji_classaciton, items, this);
                actionsRecyclerView.setAdapter(adapter);
            } else {
                adapter.getDatas().clear();
                adapter.getDatas().addAll(items);
                adapter.notifyDataSetChanged();
            }
        }

    }
}
