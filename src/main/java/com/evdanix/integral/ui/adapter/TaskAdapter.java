/*
 * Binds integral task rows. A task with enabledShow 0 is hidden. Task type 1 shows a type tag, and
 * every shown row gets a name, a remark, and a reward button styled by userTaskStatus. onBindItem
 * decides visibility first, then calls bindTaskState to style the button and wire its click. Only
 * the reward button forwards taps to the UpdateCallback, not the whole row.
 */
package com.evdanix.integral.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.UserTaskEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.integral.contract.IntegralContract;

/**
 * 积分任务的适配器
 */
public class TaskAdapter extends BaseRecyclerAdapter<UserTaskEntity, TaskAdapter.TaskViewHolder> {

    /**
     * Receives the position and task when the reward button is tapped. It is called without a null
     * check.
     */
    private IntegralContract.UpdateCallback listener;

    /**
     * 积分任务适配器的构造方法
     */
    public TaskAdapter(Context context, IntegralContract.UpdateCallback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Status 0 shows a filled green background, a green coin and the integral count. Status 1
     * hides the coin and shows white "领取" text on a stroked background. Status 2 shows a gray
     * background, a gray coin and the count. Any other value leaves the previous styling, but the
     * click is still wired below.
     */
    private void bindTaskState(UserTaskEntity data, TaskViewHolder holder, int position) {
        int userTaskStatus = data.getUserTaskStatus();
        if(userTaskStatus == 0) {
            holder.integralStateLayout.setBackgroundResource(R.drawable.intg_shape_14_green_bg);
            holder.coinIcon.setVisibility(View.VISIBLE);
            holder.coinIcon.setImageResource(R.drawable.intg_integral_center_jinbi_green);
            holder.integralNumView.setText("" + data.getIntegralNum());
            holder.integralNumView.setTextColor(CommonUtils2.getColorValue(R.color.intg_center_bg));
        } else if(userTaskStatus == 1) {
            holder.integralStateLayout.setBackgroundResource(R.drawable.intg_shape_14_green_stroke_bg);
            holder.coinIcon.setVisibility(View.GONE);
            holder.integralNumView.setText("领取");
            holder.integralNumView.setTextColor(CommonUtils2.getColorValue(R.color.cl_ffffff));
        } else if(userTaskStatus == 2) {
            holder.integralStateLayout.setBackgroundResource(R.drawable.intg_shape_14_gray_bg);
            holder.coinIcon.setVisibility(View.VISIBLE);
            holder.coinIcon.setImageResource(R.drawable.intg_integral_center_jinbi_gray);
            holder.integralNumView.setText("" + data.getIntegralNum());
            holder.integralNumView.setTextColor(CommonUtils2.getColorValue(R.color.cl_909399));
        }
        // The click is registered for every status, including 2. The callback decides what a tap
        // on each state means.
        BindingClickHelper.subscribeClicks(holder.integralStateLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemChanged(position, data);
            }
        });
    }

    @Override
    protected void onBindItem(TaskViewHolder holder, int position) {
        UserTaskEntity data = items.get(position);
        //判断动态显示
        if(data.getEnabledShow() == 0) {
            // Returning here skips the tag, the text and the click wiring. Because the whole
            // content is gone, stale values from a recycled holder are not visible.
            holder.contentLayout.setVisibility(View.GONE);
            return;
        } else {
            // This must be reset explicitly, because a recycled holder may have been hidden by an
            // earlier binding.
            holder.contentLayout.setVisibility(View.VISIBLE);
        }
        //根据任务类型显示类型标签
        if(data.getTaskType() == 1) {
            // The tag visibility is set in both branches so recycled rows do not keep a stale tag.
            holder.taskTypeView.setVisibility(View.VISIBLE);
        } else {
            holder.taskTypeView.setVisibility(View.GONE);
        }
        //绑定任务的积分状态
        bindTaskState(data, holder, position);
        //填入任务名称
        holder.taskNameView.setText(data.getTaskName());
        //填入任务说明
        holder.taskRemarkView.setText(data.getRemark());
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(
                inflate(R.layout.intg_item_task, parent)
        );
    }


    class TaskViewHolder extends RecyclerView.ViewHolder {

        /**
         * The container that is hidden entirely when a task's enabledShow is 0.
         */
        RelativeLayout contentLayout;

        /**
         * 任务名称
         */
        TextView taskNameView;

        /**
         * 任务说明
         */
        TextView taskRemarkView;

        /**
         * 任务类型
         */
        TextView taskTypeView;

        /**
         * 积分数量
         */
        TextView integralNumView;

        /**
         * 积分状态的背景
         */
        LinearLayout integralStateLayout;

        /**
         * 金币ICON
         */
        ImageView coinIcon;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.rl_content_layout);
            taskNameView = itemView.findViewById(R.id.tv_task_name);
            taskRemarkView = itemView.findViewById(R.id.tv_task_remark);
            taskTypeView = itemView.findViewById(R.id.tv_task_type);
            integralNumView = itemView.findViewById(R.id.tv_integral_num);
            integralStateLayout = itemView.findViewById(R.id.rl_integral_state);
            coinIcon = itemView.findViewById(R.id.iv_jinbi);
        }
    }
}
