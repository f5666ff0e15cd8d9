/*
 * Binds each class offer into a row of the given layout through CommonAdapter, which calls convert
 * for every row it shows; each bind fills three text views and sets a new click handler that
 * reports the offer to the listener.
 */
package com.evdanix.lorlevia.home.adapter;

import android.content.Context;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.mock.entity.SollezoEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import duia.lorlevia.core.impl.ItemClickListener;

/** The older home tab's class offers (two columns): name, price and buyers; a tap hands the offer to the listener. */
public class SollezoAdapter extends CommonAdapter<SollezoEntity> {
    private final ItemClickListener listener;

    public SollezoAdapter(Context context, int layoutId, List<SollezoEntity> datas, ItemClickListener listener) {
        super(context, layoutId, datas);
        // The listener is not checked here, so it must be non-null before any row is tapped.
        this.listener = listener;
    }

    public List<SollezoEntity> getData() {
        return mDatas;
    }

    @Override
    protected void convert(ViewHolder holder, final SollezoEntity entity, final int position) {
        holder.setText(R.id.tv_sollezo_name, entity.getName());
        holder.setText(R.id.tv_sollezo_price, "¥" + entity.getRealPrice());
        holder.setText(R.id.tv_sollezo_sales, String.valueOf(entity.getSales()));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the row's root view, so the third argument is its id, View.NO_ID when the
                // layout sets none.
                listener.OnItemClick(position, entity, v.getId());
            }
        });
    }
}
