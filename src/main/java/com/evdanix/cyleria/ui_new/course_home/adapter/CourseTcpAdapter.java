/*
 * Binds TcpBean entries to a RecyclerView, one ai_item_course_home_tcp row each, and sends taps on
 * the row root to the shared OnItemClickListener with code 6. Each bind first restores the default
 * look: dark name, the yes icon and a gold tip bar. It then applies the bean: info text and state
 * text appear only when they are non-blank. The expired state switches to the no icon and turns
 * the tip bar and name grey.
 */
package com.evdanix.cyleria.ui_new.course_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.cyleria.ui_new.course_home.bean.TcpBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class CourseTcpAdapter extends RecyclerView.Adapter<CourseTcpAdapter.ViewHolder> {
    private Context mContext;
    private List<TcpBean> mDataArrayList;

    private OnItemClickListener itemListener;

    public CourseTcpAdapter(Context mContext, List<TcpBean> mDataArrayList, OnItemClickListener itemListener) {
        this.mContext = mContext;
        this.itemListener = itemListener;
        this.mDataArrayList = mDataArrayList;
    }

    @Override
    public int getItemCount() {
        // When CommonUtils2.isNotEmpty rejects the list, the count is 0 and size() is never called
        // on it.
        return CommonUtils2.isNotEmpty(mDataArrayList) ? mDataArrayList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever entries shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so the type is constant and onCreateViewHolder only stores
        // it.
        return 1;
    }

    @Override
    public void onBindViewHolder(CourseTcpAdapter.ViewHolder holder, int position) {
        // Captured at bind time, so a later tap reports the position this row had when it was
        // bound.
        final int mPosition = position;
        final TcpBean entity = mDataArrayList.get(position);
        holder.tv_tcp_name.setText(entity.getName());
        // These four resets undo everything the expired branch changes, because a recycled holder
        // may still carry the grey look of an earlier expired row.
        holder.tv_tcp_name.setTextColor(ContextCompat.getColor(mContext, R.color.cl_13110f));
        holder.iv_mock_tip_yes.setVisibility(View.VISIBLE);
        holder.iv_mock_tip_no.setVisibility(View.GONE);
        holder.v_item_tip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cl_C1A67D));
        if (CommonUtils2.isNotBlank(entity.getInfo())) {//如果”info”不为空，则显示描述文字，
            holder.tv_tcp_info.setVisibility(View.VISIBLE);
            holder.tv_tcp_info.setText(entity.getInfo());
        } else {//如果info为空则描述文字不显示
            holder.tv_tcp_info.setVisibility(View.GONE);
        }
        if (CommonUtils2.isNotBlank(entity.getState())) { //	如果”state”不为空显示状态文字
            //如果”state”为已失效，图标和字体为灰色
            if ("已失效".equals(entity.getState())) {
                // For example, the expired state hides the yes icon, shows the no icon and greys
                // both tip bar and name with cl_909399. Any other non-blank state keeps the
                // defaults and only shows its text.
                holder.iv_mock_tip_yes.setVisibility(View.GONE);
                holder.iv_mock_tip_no.setVisibility(View.VISIBLE);
                holder.v_item_tip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cl_909399));
                holder.tv_tcp_name.setTextColor(ContextCompat.getColor(mContext, R.color.cl_909399));
            }
            // Shown for every non-blank state, the expired one included.
            holder.tv_tcp_state.setVisibility(View.VISIBLE);
            holder.tv_tcp_state.setText(entity.getState());
        } else {//如果state为空，title显示状态不显示
            holder.tv_tcp_state.setVisibility(View.GONE);
        }
        BindingClickHelper.bindClicks(holder.ctl_item_tcp_root, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // Code 6 tags clicks from this list; CourseServiceAdapter passes 5 through the
                // same listener type.
                itemListener.OnItemClick(mPosition, entity, 6);
            }
        });
    }

    @Override
    public CourseTcpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still lets
        // the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_tcp, parent, false);
        return new CourseTcpAdapter.ViewHolder(view, viewType);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        int viewType;
        View view;
        View ctl_item_tcp_root;
        View v_item_tip;
        View iv_mock_tip_yes;
        View iv_mock_tip_no;
        TextView tv_tcp_name;
        TextView tv_tcp_info;
        TextView tv_tcp_state;

        public ViewHolder(View view, int viewType) {
            super(view);
            this.view = view;
            this.viewType = viewType;
            // Cached once per inflated row; the name, info and state views are cast to TextView,
            // so the layout must declare them as text views.
            ctl_item_tcp_root = view.findViewById(R.id.ctl_item_tcp_root);
            v_item_tip = view.findViewById(R.id.v_item_tip);
            iv_mock_tip_yes = view.findViewById(R.id.iv_mock_tip_yes);
            iv_mock_tip_no = view.findViewById(R.id.iv_mock_tip_no);
            tv_tcp_name = (TextView) view.findViewById(R.id.tv_tcp_name);
            tv_tcp_info = (TextView) view.findViewById(R.id.tv_tcp_info);
            tv_tcp_state = (TextView) view.findViewById(R.id.tv_tcp_state);
        }
    }
}
