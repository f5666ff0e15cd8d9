/*
 * Binds a list of AbsServiceNew entries to a RecyclerView of service tiles, one inflated
 * ai_item_course_service_item row each. The ViewHolder caches the row's child views once, and
 * onBindViewHolder fills the icon and name. Tiles whose isShow() is false are hidden, and only
 * AbsHasStatusServiceNew entries may show the right icon and the state badge. A tap on the replace
 * view passes the bound position and entity to the shared OnItemClickListener with code 5.
 */
package com.evdanix.cyleria.ui_new.course_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.cyleria.ui_new.course_home.service_type.AbsHasStatusServiceNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.AbsServiceNew;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class CourseServiceAdapter extends RecyclerView.Adapter<CourseServiceAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied, so list indices are exactly the positions bound and reported
     * to the listener.
     */
    private List<AbsServiceNew> mDataArrayList;

    private OnItemClickListener itemListener;

    public CourseServiceAdapter(Context mContext, List<AbsServiceNew> mDataArrayList, OnItemClickListener itemListener) {
        this.mContext = mContext;
        this.itemListener = itemListener;
        this.mDataArrayList = mDataArrayList;
    }

    @Override
    public int getItemCount() {
        // When CommonUtils2.isNotEmpty rejects the list, the count is 0 and size() is not called;
        // hidden entries still count, so positions keep matching list indices.
        return CommonUtils2.isNotEmpty(mDataArrayList) ? mDataArrayList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it moves with an item whenever entries are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(CourseServiceAdapter.ViewHolder holder, int position) {
        // Captured at bind time, so a click reports the position the row had when it was last
        // bound.
        final int mPosition = position;
        final AbsServiceNew entity = mDataArrayList.get(position);
        if (entity.isShow()) {
            // Set back to visible because a recycled holder may have been hidden by the else
            // branch for an earlier entry.
            holder.ctl_service_item_root.setVisibility(View.VISIBLE);
            holder.iv_item_service.setImageResource(entity.getDrawableRes());
            holder.tv_item_service.setText(entity.getName());
            if (entity instanceof AbsHasStatusServiceNew) {
                AbsHasStatusServiceNew ahssn = (AbsHasStatusServiceNew) entity;
                if (ahssn.isRightIcon()) {
                    holder.iv_item_service_right_icon.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_item_service_right_icon.setVisibility(View.GONE);
                }
                // Only status 1 shows the state badge; any other value, such as 0 or 2, hides it.
                if (ahssn.getStatus() == 1) {
                    holder.iv_item_service_state.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_item_service_state.setVisibility(View.GONE);
                }
            } else {
                // Both icons are reset explicitly so a holder last bound to a status entry does
                // not carry its icons over.
                holder.iv_item_service_right_icon.setVisibility(View.GONE);
                holder.iv_item_service_state.setVisibility(View.GONE);
            }
            BindingClickHelper.bindClicks(holder.v_service_replace, new Callbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 5 marks a service tile click; CourseTcpAdapter passes 6 through the
                    // same listener type.
                    itemListener.OnItemClick(mPosition, entity,5);
                }
            });
        } else {
            // Only the root view is hidden; the row keeps its position, and no click is bound for
            // it in this branch.
            holder.ctl_service_item_root.setVisibility(View.GONE);
        }
    }

    @Override
    public CourseServiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_service_item, parent, false);
        return new CourseServiceAdapter.ViewHolder(view, viewType);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        int viewType;
        View view;
        View ctl_service_item_root;
        View v_service_replace;
        ImageView iv_item_service;
        ImageView iv_item_service_state;
        ImageView iv_item_service_right_icon;
        TextView tv_item_service;

        public ViewHolder(View view, int viewType) {
            super(view);
            this.view = view;
            this.viewType = viewType;
            // Looked up once per inflated row, so binding never searches the view tree again.
            ctl_service_item_root = view.findViewById(R.id.ctl_service_item_root);
            v_service_replace = view.findViewById(R.id.v_service_replace);
            iv_item_service = (ImageView) view.findViewById(R.id.iv_item_service);
            iv_item_service_state = (ImageView) view.findViewById(R.id.iv_item_service_state);
            iv_item_service_right_icon = (ImageView) view.findViewById(R.id.iv_item_service_right_icon);
            tv_item_service = (TextView) view.findViewById(R.id.tv_item_service);
        }
    }
}
