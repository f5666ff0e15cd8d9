/*
 * Presenter for integral tasks. It loads the user's task list through the model and keeps only
 * tasks whose enabledShow is not 0 and whose id is not in a comma-separated hidden list from
 * IntgHelper's callback. The kept tasks are shown on the TaskView. completeTask sends the task id
 * through the model's loadSkuStatus call. On success it shows a centered custom toast with the
 * task name and integral count and tells the view which item to update.
 */
package com.evdanix.integral.ui.presenter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.UserTaskEntity;
import com.evdanix.integral.ui.model.IntegralModelImpl;
import com.evdanix.module_frame.integral.IntgHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.integral.contract.IntegralContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分任务相关presenter
 */
public class TaskPresenter {

    IntegralContract.IntegralModel model;
    IntegralContract.TaskView view;

    public TaskPresenter(IntegralContract.TaskView view) {
        this.model = new IntegralModelImpl();
        this.view = view;
    }

    /**
     * 获取用户任务列表  可见的
     */
    public void loadVisibleTasks() {
        model.loadTasks(new MVPModelCallbacks<List<UserTaskEntity>>() {

            @Override
            public void onSuccess(List<UserTaskEntity> list) {
                if (view != null && CommonUtils2.isNotEmpty(list)) {
                    // The hidden ids are read on every success, e.g. "3,8" splits to ["3", "8"]
                    // and task 8 is dropped. Parts are not trimmed, so "3, 8" yields " 8", which
                    // matches no id.
                    String uselessTaskIds = IntgHelper.getInstance().getIntgCallBack().getUselessTaskIds();
                    String[] uselessTasks = null;
                    if (CommonUtils2.isNotBlank(uselessTaskIds)) {
                        uselessTasks = uselessTaskIds.split(",");
                    }
                    List<UserTaskEntity> taskEntities = new ArrayList<>();
                    for (UserTaskEntity userTaskBean : list) {
                        // Tasks with enabledShow 0 are always skipped, before the hidden-id check.
                        if (userTaskBean.getEnabledShow() == 0)
                            continue;
                        // 跳过需要隐藏的任务
                        if (CommonUtils2.isNotBlank(uselessTaskIds) && uselessTasks != null) {
                            boolean flag = false;
                            // Ids are compared as strings by appending "" to the task id. The
                            // whole array is scanned even after a match.
                            for (String id : uselessTasks) {
                                if (id.equals(userTaskBean.getId() + "")) {
                                    flag = true;
                                }
                            }
                            if (flag)
                                continue;
                        }
                        taskEntities.add(userTaskBean);
                    }
                    // The filtered list may be empty if every task was skipped.
                    view.showTasks(taskEntities);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * 完成任务
     */
    public void completeTask(int itemClickViewId, UserTaskEntity bean) {
        // The callback is raw, so the result is an Object and is ignored. Only the captured bean
        // supplies the toast text.
        model.loadSkuStatus(bean.getId(), new MVPModelCallbacks() {

            @Override
            public void onSuccess(Object o) {
                // The layout is inflated with the application context and no parent, because it
                // only serves as the toast's custom view.
                View view = View.inflate(AppContext.getApplication(), R.layout.intg_toast, null);
                ((TextView) view.findViewById(R.id.tv_intg_title)).setText(bean.getTaskName() + " 任务完成");
                ((TextView) view.findViewById(R.id.tv_intg_num)).setText(bean.getIntegralNum() + "");
                // Gravity and the custom view are set before showText. The text is empty because
                // all content comes from the inflated view.
                ToastUtils2.setGravityOffsets(Gravity.CENTER, 0, 0);
                ToastUtils2.setCustomView(view);
                ToastUtils2.showText("", 0);
                // TaskPresenter.this is needed because the local variable named view hides the
                // field.
                if (TaskPresenter.this.view != null) {
                    TaskPresenter.this.view.setTaskStatus(itemClickViewId);
                }
            }

            // A failure leaves the task status unchanged and shows no toast.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }
}
