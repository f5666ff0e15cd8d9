/*
 * Binds side menu skus directly on RecyclerView.Adapter: every row inflates the one given layout,
 * and each bind looks up the name view, colours it by the sku's selected flag and sets a click
 * handler that reports the position and sku with 0 as the third argument. The list is held as
 * passed and exposed by getData.
 */
package com.evdanix.lorlevia.main.a;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.utils.OnItemClickListener;

import java.util.List;

import duia.lorlevia.core.model.SingleSkuEntity;

/** Rows of the side menu's skus: the sku's name, the chosen one in green; a tap reports the sku. */
public class MenuSkuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int layoutId;
    private final List<SingleSkuEntity> data;
    private final OnItemClickListener<SingleSkuEntity> listener;

    public MenuSkuAdapter(Context context, int layoutId, List<SingleSkuEntity> data, OnItemClickListener<SingleSkuEntity> listener) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
        this.listener = listener;
    }

    public List<SingleSkuEntity> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; inflating with
        // attachToRoot false gives the row the parent's layout params while RecyclerView does the
        // attaching.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SingleSkuEntity sku = data.get(position);
        TextView name = holder.itemView.findViewById(R.id.tv_item_menu_sku);
        name.setText(sku.getName());
        // Both colours are set on every bind so that a recycled row never keeps the green of an
        // earlier chosen sku.
        name.setTextColor(ContextCompat.getColor(context, sku.getIsSelect() ? R.color.cl_47c88a : R.color.cl_333333));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(position, sku, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
