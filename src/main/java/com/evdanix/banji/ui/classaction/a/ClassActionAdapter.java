/*
 * Shows each ActivityInfo of a caller-owned list as a row inflated from the layout id passed in,
 * filling title, date range and join count on bind, and sends taps to the contract's listener with
 * the row's position, the activity and flag 0. The list is kept by reference, so changes the
 * caller makes to it show once rows are bound again.
 */
package com.evdanix.banji.ui.classaction.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.classaction.b.ClassActionContract;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.List;

import app.activity.entity.ActivityInfo;

/** Rows of the class activities: title, dates (epoch milliseconds) and how many joined; a tap reports the activity. */
public class ClassActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int layoutId;
    private final List<ActivityInfo> data;
    private final ClassActionContract.ItemClickListener listener;

    public ClassActionAdapter(Context context, int layoutId, List<ActivityInfo> data, ClassActionContract.ItemClickListener listener) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
        this.listener = listener;
    }

    public List<ActivityInfo> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; it caches no views, so
        // each bind looks its views up by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ActivityInfo action = data.get(position);
        // Start and end dates are read as epoch milliseconds, each formatted as a yyyy.MM.dd day,
        // and joined with a spaced dash.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_classaction_title)).setText(action.getTitle());
        ((TextView) row.findViewById(R.id.tv_classaction_time)).setText(
                DateUtils.formatMillis(Long.valueOf(action.getStartDate()), "yyyy.MM.dd") + " - "
                        + DateUtils.formatMillis(Long.valueOf(action.getEndDate()), "yyyy.MM.dd"));
        ((TextView) row.findViewById(R.id.tv_action_joininfo)).setText("已有" + action.getPartakeNum() + "人参与");
        // Position and action are captured as finals at bind time, so a tap reports the row as it
        // was when last bound.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(position, action, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
