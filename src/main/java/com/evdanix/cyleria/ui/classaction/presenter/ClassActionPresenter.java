/*
 * Connects ActionsActivity to ClassActionModel. It loads the list from cache and network, performs
 * the join request and its follow-up navigation, and orders activities by status. loadData starts
 * both data sources at once: a cached result can fill the screen early, and the network result
 * then replaces it. joinActivity keeps one ProgressDialog across calls and always dismisses it
 * when the request finishes.
 */
package com.evdanix.cyleria.ui.classaction.presenter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.cyleria.hepler.UrlHostHelper;
import com.evdanix.cyleria.ui.classaction.model.ClassActionModel;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.view.ProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.activity.entity.ActivityInfo;
import app.facade.UserInfoHelper;
import app.home.mvp.MvpContracts;

import pay.webview.PayWebActivity;

public class ClassActionPresenter {
    MvpContracts.ViewContract view;
    MvpContracts.DataSource model;
    /**
     * Created on the first join and reused afterward; null until then.
     */
    ProgressDialog progressDialog;
    public ClassActionPresenter(MvpContracts.ViewContract view) {
        this.view = view;
        model = new ClassActionModel();
    }


    /**
     * Both requests start without waiting for each other, so showItems may be called twice: once
     * from cache and once from the network. The loading view stays until one of them succeeds or
     * the network call fails.
     */
    public void loadData() {
        view.showWait();

        model.loadItems(new MVPModelCallbacks<List<ActivityInfo>>() {
            @Override
            public void onSuccess(List<ActivityInfo> classActionList) {
                view.hideWait();
                view.showItems(classActionList);
            }

            // Cache failures are ignored so that only the network outcome can show an error or
            // empty state.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
        model.refreshItems(new MVPModelCallbacks<List<ActivityInfo>>() {
            @Override
            public void onSuccess(List<ActivityInfo> classActionList) {
                view.hideWait();
                view.showItems(classActionList);
            }

            @Override
            public void onError(Throwable e) {
                view.hideWait();
                view.showNetworkError();
            }

            // A server error envelope is shown as the empty "no activities" state rather than the
            // network error page.
            @Override
            public void onException(BaseModel baseModel) {
                view.hideWait();
                view.onRefreshComplete();
            }
        });
    }

    public void joinActivity(final FragmentActivity activity, final ActivityInfo classActions) {
        // Creates the dialog only once; on later joins it is shown again only when it is not
        // already visible.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog()
                    .setMessage("加载中...");
            progressDialog.setDialogCancelable(true);
            progressDialog.show(activity.getSupportFragmentManager(), "action");

        } else if (progressDialog != null && !progressDialog.isVisible()) {
            progressDialog.show(activity.getSupportFragmentManager(), "action");
        }

        model.loadDetail(classActions.getId(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String classActionDetail) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                //记录该用户已参与此活动
                SharedPrefsHelper.setActivityShown(AppContext.getApplication(),classActions.getId(), (int) UserInfoHelper.getUserId2());
                Intent msg = new Intent(activity, PayWebActivity.class);
                msg.putExtra("url", UrlHostHelper.getActivityDetailUrl(classActions.getId()));
                // An addressMark of 1 adds the isShowJSDZ flag; the same extras are built in
                // ActionsActivity's direct-open path.
                if (classActions.getAddressMark() == 1) {
                    msg.putExtra("isShowJSDZ", true);
                }
                msg.putExtra("activityId", classActions.getId());
                activity.startActivity(msg);
                }

            @Override
            public void onError(Throwable e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils2.showMessage("请求失败");
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils2.showMessage("请求失败");
            }
        });

    }

    //按进行中、未开始、已结束的顺序排列活动
    public List<ActivityInfo> sortActionsByStatus(long currentTime, List<ActivityInfo> items) {
        // Sorts the caller's list in place by start time ascending. The loop below walks that
        // sorted order, so each status group keeps earliest-start first.
        Collections.sort(items, new Comparator<ActivityInfo>() {
            @Override
            public int compare(ActivityInfo classActionInfo, ActivityInfo classActionInfo2) {
                return Long.compare(Long.valueOf(classActionInfo.getStartDate()),Long.valueOf(classActionInfo2.getStartDate()));
            }
        });
        List<ActivityInfo> childrenData = new ArrayList<>();
        List<ActivityInfo> ing = new ArrayList<>();
        List<ActivityInfo> nostart = new ArrayList<>();
        List<ActivityInfo> end = new ArrayList<>();
        for (ActivityInfo actionList : items) {

            // The three branches cover every case, so each item lands in exactly one group. For
            // example, with currentTime 100: start 50 and end 150 is in progress (1); start 200 is
            // not started (2); start 50 and end 80 has ended (-1).
            if (Long.valueOf(actionList.getStartDate()) <= currentTime && currentTime <= Long.valueOf(actionList.getEndDate())) {
                actionList.setActionStatus(1);
                ing.add(actionList);
            } else if (Long.valueOf(actionList.getStartDate()) > currentTime) {
                actionList.setActionStatus(2);
                nostart.add(actionList);
            } else if (Long.valueOf(actionList.getEndDate()) < currentTime) {
                actionList.setActionStatus(-1);
                end.add(actionList);
            }
        }
        // The result is a new list: in progress first, then not started, then ended.
        childrenData.addAll(ing);
        childrenData.addAll(nostart);
        childrenData.addAll(end);
        return childrenData;
    }
}
