package com.evdanix.banji.ui.myclass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.banji.R;

import java.util.List;

import duia.lorlevia.core.impl.ItemClickListener;
import duia.lorlevia.core.model.VipClassEntity;

/**
 * The classes of a class list tab, one row each (title, class number); a tap hands the row's class and the code of
 * entering it to the listener. The first tab (every class) passes showAll; a row is the same there.
 */
public class VipDataAdapter extends RecyclerView.Adapter<VipDataAdapter.Holder> {
    /** The list's code for a tap that enters the class (the class page, or the course center for a special course). */
    private static final int ENTER_CLASS = 16711937;
    private final Context context;
    private final List<VipClassEntity> data;
    private final ItemClickListener listener;

    public VipDataAdapter(Context context, List<VipClassEntity> data, ItemClickListener listener, boolean showAll) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public List<VipClassEntity> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.banji_item_vip_data, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final VipClassEntity item = data.get(position);
        holder.title.setText(item.getTitle());
        holder.classNo.setText(item.getClassNo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(holder.getAdapterPosition(), item, ENTER_CLASS);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView classNo;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_vip_data_title);
            classNo = itemView.findViewById(R.id.tv_vip_data_class_no);
        }
    }
}
