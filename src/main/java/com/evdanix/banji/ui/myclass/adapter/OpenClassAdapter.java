/*
 * Binds each SyteTroEntity to a row inflated from the given layout: the title, a start-end time
 * span and an action label chosen from the item's state and its subscription flag. Holder looks up
 * the three TextViews once for each inflated row. A tap on the action view goes to the
 * ItemClickListener with the row's current adapter position, the item and the tapped view's id.
 */
package com.evdanix.banji.ui.myclass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.tool_core.entity.SyteTroEntity;

import java.util.ArrayList;
import java.util.List;

import duia.lorlevia.core.impl.ItemClickListener;

/**
 * Today's open classes in the class tab's popup, one row each (title, time, action: subscribe or
 * cancel before the start, live, replay); a tap on the action hands the row to the listener.
 */
public class OpenClassAdapter extends RecyclerView.Adapter<OpenClassAdapter.Holder> {
    private final Context context;
    private final int layoutId;
    private final List<SyteTroEntity> data;
    private final ItemClickListener listener;

    public OpenClassAdapter(Context context, int layoutId, List<SyteTroEntity> data, ItemClickListener listener) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list is replaced by an empty one, so getData and getItemCount never see null. A
        // non-null list is kept as given, so the owner's later changes to it show here.
        this.data = data == null ? new ArrayList<SyteTroEntity>() : data;
        this.listener = listener;
    }

    public List<SyteTroEntity> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final SyteTroEntity item = data.get(position);
        holder.title.setText(item.getTitle());
        // The two values are joined with a hyphen, unformatted; a start "a" and end "b" show as
        // "a-b".
        holder.time.setText(item.getStartTime() + "-" + item.getEndTime());
        // State 1 shows the living label and state 2 the replay label. Any other value shows
        // cancel when the item is subscribed and subscribe when it is not.
        switch (item.getStates()) {
            case 1:
                holder.action.setText(R.string.class_open_class_living);
                break;
            case 2:
                holder.action.setText(R.string.class_open_class_replay);
                break;
            default:
                holder.action.setText(item.getIsSub() ? R.string.class_open_class_cancel : R.string.class_open_class_sub);
        }
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it follows inserts and removals
                // made after the bind; while the row is being removed it is
                // RecyclerView.NO_POSITION (-1). The view id tells the listener that the action
                // was tapped.
                listener.OnItemClick(holder.getAdapterPosition(), item, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the row's views so a bind needs no findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView action;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_open_class_title);
            time = itemView.findViewById(R.id.tv_open_class_time);
            action = itemView.findViewById(R.id.tv_open_class_action);
        }
    }
}
