/*
 * Shows a list of SKU names in which the selected entry is marked by a visible bottom line and
 * darker text. Appearance comes only from each entity's isSelect flag. Taps on a row are passed to
 * the ItemCallback's onItemInserted with the bound position and entity. The adapter changes no
 * selection state itself, so the callback side must update the flags and refresh the list for the
 * marking to move.
 */
package com.evdanix.integral.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.SkuEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;
import com.evdanix.tool_core.utils.CommonUtils2;
import app.integral.contract.IntegralContract;

public class SkuAdapter extends BaseRecyclerAdapter<SkuEntity, SkuAdapter.SkuViewHolder> {

    IntegralContract.ItemCallback listener;


    public SkuAdapter(Context context, IntegralContract.ItemCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onBindItem(SkuViewHolder holder, final int position) {
        final SkuEntity skuEntity = items.get(position);
        // Both branches set visibility and colour, so a recycled holder never keeps the look of an
        // item it showed before.
        if (skuEntity.isSelect()) {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(CommonUtils2.getColorValue(R.color.cl_333333));
        } else {
            holder.bottomLine.setVisibility(View.GONE);
            holder.nameText.setTextColor(CommonUtils2.getColorValue(R.color.cl_777777));
        }
        holder.nameText.setText(skuEntity.getName());
        // position and skuEntity are captured as final values from this bind, and those are what
        // the listener receives on a tap.
        BindingClickHelper.subscribeClicks(holder.contentLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemInserted(position, skuEntity);
            }
        });

    }

    class SkuViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        TextView nameText;
        View bottomLine;

        public SkuViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.rl_content);
            nameText = itemView.findViewById(R.id.tv_sku_name);
            bottomLine = itemView.findViewById(R.id.view_bottom);
        }
    }

    @NonNull
    @Override
    public SkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkuViewHolder(inflate(R.layout.intg_item_select_sku_right, parent));
    }
}
